/*
 * Lets the user pick a country or region and returns its phone country code to the caller as a
 * string extra. loadData fetches the code list, filledData copies each entry with a sort letter
 * from the pinyin initial of the country name, and the list is then sorted and bound to a
 * PhoneCodeAdapter. A side letter bar jumps to a letter's first row. The filter field narrows the
 * shown rows through filterData, which works on phoneCodeList and does nothing until the fetch has
 * filled it.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.adapter.PhoneCodeAdapter;
import com.elvirio.base.bean.api.PhoneCode;
import com.elvirio.base.bean.api.login.PhoneCodeListReq;
import com.elvirio.base.bean.api.login.PhoneCodeListRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.widget.sortlistview.ClearEditText;
import com.elvirio.base.widget.sortlistview.Cn2Spell;
import com.elvirio.base.widget.sortlistview.SideBar;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.dao.LoginDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 国家地区选择
 */
@ContentView(R.layout.activity_select_phone_code)
public class SelectPhoneCodeActivity extends BaseActivity {

    @ViewInject(R.id.country_lvcountry)
    private ListView sortListView;

    @ViewInject(R.id.sidrbar)
    private SideBar sideBar;

    @ViewInject(R.id.dialog)
    private TextView dialog;

    private PhoneCodeAdapter adapter;

    @ViewInject(R.id.filter_edit)
    private ClearEditText mClearEditText;

    /**
     * Null until the fetch succeeds; afterwards it holds the sorted copies with sort letters and
     * is the full list the filter starts from.
     */
    private List<PhoneCode> phoneCodeList;

    /**
     * 排序的比较器
     */
    private Comparator<PhoneCode> pinyinComparator;

    @Override
    protected String initTitle() {
        return getString(R.string.select_area);
    }

    @Override
    protected void init() {
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (adapter != null) {
                    // Returns -1 when no row starts with the touched letter, in which case the
                    // list does not move.
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }

                }

            }
        });

        pinyinComparator = new Comparator<PhoneCode>() {
            @Override
            public int compare(PhoneCode o1, PhoneCode o2) {

                // '@' sorts first and '#' last, and other letters sort alphabetically, so 'C' vs
                // '#' returns -1 and '#' vs 'A' returns 1; a null on either side returns -1.
                if (o1 != null && o2 != null) {

                    if (o1.getSort().equals("@") || o2.getSort().equals("#")) {
                        return -1;

                    } else if (o1.getSort().equals("#") || o2.getSort().equals("@")) {
                        return 1;

                    } else {

                        return o1.getSort().compareTo(o2.getSort());
                    }

                } else {
                    return -1;
                }
            }
        };

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The raw position is used without subtracting header rows, and only the country
                // code is returned under BaseIntentFlag.STR.
                PhoneCode code = adapter.getItem(position);
                setResult(RESULT_OK, new Intent().putExtra(BaseIntentFlag.STR, (code.getCountryCode())));
                finish();
            }
        });

        mClearEditText = findViewById(R.id.filter_edit);
        // 根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }

    /**
     * 为ListView填充数据
     */
    private List<PhoneCode> filledData() {
        List<PhoneCode> mSortList = new ArrayList<PhoneCode>();
        // Each copy keeps only name and code plus the sort letter. An initial of 'f' gives 'F',
        // and anything outside A-Z, such as a digit, gives '#'. Every name needs a non-empty
        // pinyin initial, because its first character is taken.
        for (int i = 0; i < phoneCodeList.size(); i++) {
            PhoneCode sortModel = new PhoneCode();
            PhoneCode phoneCode = phoneCodeList.get(i);
            sortModel.setCountryName(phoneCode.getCountryName());
            sortModel.setCountryCode(phoneCode.getCountryCode());
            // 汉字转换成拼音
            String pinyin = Cn2Spell.getPinYinFirstLetter(phoneCode.getCountryName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSort(sortString.toUpperCase());
            } else {
                sortModel.setSort("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // 列表尚未加载完成
        if (phoneCodeList == null) {
            return;
        }
        List<PhoneCode> filterDateList = new ArrayList<PhoneCode>();

        // An empty filter shows the full list itself rather than a copy, so the sort below
        // reorders phoneCodeList in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = phoneCodeList;
        } else {
            filterDateList.clear();
            for (PhoneCode sortModel : phoneCodeList) {
                // Matching ignores case. A name matches if it contains the filter, or if the
                // pinyin initials of the lowercased name begin with it; a filter of 'ch' keeps any
                // name containing 'ch'.
                String name = sortModel.getCountryName().toLowerCase();
                filterStr = filterStr.toLowerCase();
                if (name.contains(filterStr) || Cn2Spell.getPinYinFirstLetter(name).startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        if (adapter != null) {
            adapter.updateListView(filterDateList);
        }
    }

    @Override
    protected void loadData() {
        PhoneCodeListReq req = new PhoneCodeListReq();
        LoginDao.phoneCodeList(this, req, new BaseCallBack<PhoneCodeListRes>() {
            @Override
            public void onSuccess(PhoneCodeListRes res) {
                // A null list in the response leaves no adapter, and filterData keeps returning
                // early.
                phoneCodeList = res.getPhoneCodeList();
                if (phoneCodeList != null) {
                    // Replaced by the copies, so filtering works on entries that carry sort
                    // letters.
                    phoneCodeList = filledData();
                    // 根据a-z进行排序源数据
                    Collections.sort(phoneCodeList, pinyinComparator);
                    adapter = new PhoneCodeAdapter(SelectPhoneCodeActivity.this, phoneCodeList);
                    sortListView.setAdapter(adapter);
                }
            }
        });
    }
}
