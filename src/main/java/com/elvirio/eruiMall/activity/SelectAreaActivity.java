/*
 * Lets the user drill down from country to province to city, with one instance of this activity
 * per level. Each instance reads its level and parent id from the launching intent and asks
 * LoginDao for that level's areas. It tags each area with a sort letter, sorts them and shows them
 * in a list with a letter side bar and a text filter. Picking an entry either returns the
 * comma-joined path of names (at city level) or opens the next level for a result. Any RESULT_OK
 * that comes back is passed upward and the instance finishes, so the chain unwinds to the first
 * caller.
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
import com.elvirio.base.bean.api.Area;
import com.elvirio.base.bean.api.login.GlobalAreaListReq;
import com.elvirio.base.bean.api.login.GlobalAreaListRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.widget.sortlistview.ClearEditText;
import com.elvirio.base.widget.sortlistview.Cn2Spell;
import com.elvirio.base.widget.sortlistview.SideBar;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.AreaAdapter;
import com.elvirio.eruiMall.dao.LoginDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_select_phone_code)
public class SelectAreaActivity extends BaseActivity {

    /**
     * Holds the server list until filledData replaces it with sorted copies that carry sort
     * letters; filterData reads from it, and with an empty filter hands this same list to the
     * adapter.
     */
    private List<Area> areaList = new ArrayList<>();
    /**
     * Request code for the next-level instance; onActivityResult does not check it and reacts only
     * to the result code.
     */
    private static final int REQ_CODE_TO_SELECT_AREA = 2;

    @ViewInject(R.id.filter_edit)
    private ClearEditText mClearEditText;

    @ViewInject(R.id.country_lvcountry)
    private ListView sortListView;
    @ViewInject(R.id.sidrbar)
    private SideBar sideBar;
    @ViewInject(R.id.dialog)
    private TextView dialog;
    private AreaAdapter areaAdapter;

    /**
     * 排序
     */
    private Comparator<Area> pinyinComparator;
    /**
     * Level of this instance as an AreaType ordinal (0 country, 1 province, 2 city), read in
     * loadData and used both for the request type and in the click handler.
     */
    private int currentType = 0;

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
                // The adapter is null until the first successful load, so side bar touches before
                // then are ignored.
                if(areaAdapter != null) {
                    int position = areaAdapter.getPositionForSection(s
                            .charAt(0));
                    // -1 means no entry has the touched letter, so the list stays where it is.
                    if (position != -1) {
                        sortListView.setSelection(position);
                    }
                }
            }
        });
        pinyinComparator = new Comparator<Area>() {
            @Override
            public int compare(Area o1, Area o2) {
                // Lettered entries compare alphabetically by sort letter and "#" entries go after
                // them. For "B" against "#" the outer check fails on o2 and -1 keeps "B" first.
                // For "#" against "A" the inner check fails and 1 moves "#" after "A". A null on
                // either side yields -1.
                if (o1 != null && o2 != null) {
                    if (!o1.getName().equals("@") && !o2.getSort().equals("#")) {
                        if (!o1.getSort().equals("#") && !o2.getSort().equals("@")) {
                            return o1.getSort().compareTo(o2.getSort());
                        }
                        return 1;
                    }

                }

                return -1;
            }
        };

        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter data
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void loadData() {
        // A missing TYPE defaults to the country level, and a missing ID gives -1, in which case
        // no id is sent.
        currentType = getIntent().getIntExtra(BaseIntentFlag.TYPE, AreaType.COUNTRY.ordinal());
        int areaId = getIntent().getIntExtra(BaseIntentFlag.ID, -1);
        GlobalAreaListReq req = new GlobalAreaListReq();
        if(areaId > -1) {
            req.setId(areaId);
        }
        // The server's area type is the level ordinal plus 2, so country, province and city are
        // requested as 2, 3 and 4.
        req.setType(currentType + 2);
        LoginDao.globalAreaList(this, req, new BaseCallBack<GlobalAreaListRes>() {
            @Override
            public void onSuccess(GlobalAreaListRes res) {
                areaList = res.getAreaList();

                // If this level has no areas, the launching intent, which still holds the STR path
                // built so far, is returned as the result, so the selection ends at the previous
                // level.
                if (areaList == null || areaList.isEmpty()) {
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    // Sorting has to come after filledData because the comparator reads the sort
                    // letters that filledData sets.
                    areaList = filledData();
                    Collections.sort(areaList, pinyinComparator);
                    areaAdapter = new AreaAdapter(SelectAreaActivity.this, areaList);
                    sortListView.setAdapter(areaAdapter);
                }

            }
        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long l) {
                Area area = areaAdapter.getItem(position);

                Integer id = area.getId();
                String str = getIntent().getStringExtra(BaseIntentFlag.STR);
                // Appends the picked name to the caller's path. With "China" passed in and
                // "Beijing" picked, str becomes "China,Beijing"; with no STR extra it is just the
                // name.
                str = (TextUtils.isEmpty(str) ? "" : str + ",") + area.getName();
                // Only the city level returns directly. Other levels start a new instance one
                // level deeper with this area's id as parent, and its result arrives through
                // onActivityResult.
                if(currentType == AreaType.CITY.ordinal()) {
                    setResult(RESULT_OK, new Intent().putExtra(BaseIntentFlag.STR, str));
                    finish();
                } else {
                    Intent intent = new Intent(SelectAreaActivity.this, SelectAreaActivity.class);
                    intent.putExtra(BaseIntentFlag.STR, str);
                    intent.putExtra(BaseIntentFlag.ID, id);
                    intent.putExtra(BaseIntentFlag.TYPE, currentType + 1);
                    startActivityForResult(intent, REQ_CODE_TO_SELECT_AREA);
                }
            }
        });
    }
    private void filterData(final String filterStr) {
        List<Area> areaArrayList = new ArrayList<>();

        // An empty filter shows the full list. Otherwise an area matches if its lowercased name
        // contains the lowercased filter, or if the Cn2Spell first-letter string of that name
        // starts with it.
        if (TextUtils.isEmpty(filterStr)) {
            areaArrayList = areaList;
        } else {
            areaArrayList.clear();
            for (Area a : areaList) {
                String name = a.getName().toLowerCase();
                String filter = filterStr.toLowerCase();

                if (name.contains(filter) || Cn2Spell.getPinYinFirstLetter(name).startsWith(filter)) {
                    areaArrayList.add(a);
                }
            }
        }

        // sort
        Collections.sort(areaArrayList, pinyinComparator);
        // Filtering before the first load finishes only sorts; nothing is shown until the adapter
        // exists.
        if(areaAdapter != null) {
            areaAdapter.updateListView(areaArrayList);
        }
    }


    /**
     * @return List<Area>
     * @Title: filledData
     * @Description: 为ListView填充数据
     */
    private List<Area> filledData() {
        List<Area> mSortList = new ArrayList<>();
        for (int i = 0; i < areaList.size(); i++) {
            Area sortModel = new Area();
            Area area = areaList.get(i);
            sortModel.setName(area.getName());
            sortModel.setId(area.getId());

            // Only the first character of the Cn2Spell result is kept, in upper case, and anything
            // outside A to Z is grouped under "#".
            String sortString = Cn2Spell.getPinYinFirstLetter(area.getName()).substring(0, 1).toUpperCase();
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
     * Declaration order matters because ordinals travel in the TYPE extra, go up by one per level
     * and are offset by 2 for the request.
     */
    public enum AreaType {
        COUNTRY, PROVINCE, CITY
    }
}
