/*
 * Lets the user pick a country or a port from a sectioned, searchable list and hands the choice
 * back to the caller as a result. initTitle reads the mode from "select_intent" (1 or 11 for
 * countries, anything else for ports) and the port's country from "select_country_bn". loadData
 * branches on that mode, so initTitle must run before it. Countries arrive through toSearch, are
 * rebuilt with section letters by filledData, sorted by pinyinComparator and filtered locally by
 * filterData as the user types. Ports come from a direct xUtils POST handled by MyRequestCallback,
 * and a click returns an entry from listTalls or filterDateList depending on ifSearch.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.main.CountryListReq;
import com.elvirio.base.bean.api.main.CountryListTall;
import com.elvirio.base.bean.api.main.DictCountryListRes;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.ServerHost;
import com.elvirio.base.widget.sortlistview.ClearEditText;
import com.elvirio.base.widget.sortlistview.Cn2Spell;
import com.elvirio.base.widget.sortlistview.SideBar;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.SortCountryAdapter;
import com.elvirio.eruiMall.dao.InquiryDao;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.app.RequestInterceptListener;
import org.xutils.http.request.UriRequest;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_sort_list)
public class SelectorCountryActivity extends BaseActivity {
    @ViewInject(R.id.lv_sort_list)private ListView sortListView;
    @ViewInject(R.id.sidrbar)private SideBar sideBar;
    @ViewInject(R.id.dialog)private TextView dialog;
    @ViewInject(R.id.et_search_topic)private ClearEditText et_search_topic;

    private SortCountryAdapter adapter;
    @ViewInject(R.id.search_topic_layout)private RelativeLayout search_topic_layout;
    /**
     * The full list the adapter shows when no text is typed; each successful server response
     * replaces it, and clicks index into it while ifSearch is false.
     */
    private List<CountryListTall> listTalls = new ArrayList<>();
    /**
     * Holds the filtered subset shown while typing; when the filter is empty it is the same object
     * as listTalls, not a copy.
     */
    private List<CountryListTall> filterDateList;
    private boolean ifSearch;                            //判断搜索框中有无值
    private Comparator<CountryListTall> pinyinComparator;
    /**
     * Selection mode from the intent: 1 and 11 load countries and answer with result code 1, and
     * any other value loads ports and answers with 2.
     */
    private int seletIntent;
    /**
     * Country code sent as the "country" field of the port request; it is only read in port mode.
     */
    private String select_country_bn;
    private int requestCode;

    @Override
    protected String initTitle() {
        BaseUtil.setMessageBarColor(this);
        seletIntent = getIntent().getIntExtra("select_intent", 0);
        select_country_bn = getIntent().getStringExtra("select_country_bn");
        // 1是 国家的目的国
        String title;
        if (seletIntent == 1 ) {
            title = "Destination country";
        } else if (seletIntent == 11) {
            title = getString(R.string.tv_country);
        } else {
            title = "Destination port";
        }
        return title;
    }

    @Override
    protected void init() {
        // 设置右侧触摸监听
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // The sidebar can be touched before loadData creates the adapter, and there is
                // nothing to scroll then.
                if (adapter == null) return;
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no row falls under that letter, so the list stays where it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });
        // 根据a-z进行排序源数据
        pinyinComparator = new Comparator<CountryListTall>() {

            @Override
            public int compare(CountryListTall o1, CountryListTall o2) {
                // A null on either side returns -1 whatever the order of the arguments.
                if (o1 == null || o2 == null) {
                    return -1;
                }
                // "@" always sorts first and "#" always last; e.g. compare("#", "B") returns 1, so
                // "#" rows land after "B", while two letters fall through to compareTo, which puts
                // "A" before "C".
                if (o1.getSort().equals("@")
                        || o2.getSort().equals("#")) {
                    return -1;
                } else if (o1.getSort().equals("#")
                        || o2.getSort().equals("@")) {
                    return 1;
                } else {
                    return o1.getSort().compareTo(o2.getSort());
                }
            }
        };
        et_search_topic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框中文字改变时触发
                filterData(s.toString());
                // Set after filtering, so any typed text makes clicks index filterDateList until
                // cancel or a server search resets it.
                ifSearch = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected void loadData() {
        filterDateList = new ArrayList<>();
        adapter = new SortCountryAdapter(this);
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CountryListTall countryListTall = null;
                // The adapter shows filterDateList after any typing, so the position has to be
                // read from the same list, or the wrong entry would be returned.
                if (ifSearch) {
                    countryListTall = filterDateList.get(position);
                } else {
                    countryListTall = listTalls.get(position);
                }
                Intent mIntent = new Intent();
                mIntent.putExtra("select_country", countryListTall.getName());
                mIntent.putExtra("select_country_code", countryListTall.getInt_tel_code());
                mIntent.putExtra("select_bn", countryListTall.getCountry_bn());
                mIntent.putExtra("select_port_bn", countryListTall.getBn());
                // The caller tells a country answer from a port answer by result code 1 or 2, not
                // by RESULT_OK.
                if (seletIntent == 1 || seletIntent == 11) {
                    setResult(1, mIntent);
                } else {
                    setResult(2, mIntent);
                }
                finish();
            }
        });

        if (seletIntent == 1 || seletIntent == 11) {
            // 1 国家选择
            toSearch(false);
        } else {
            // 港口选择
            sideBar.setVisibility(View.GONE);
            // Port rows carry no section letters and are never filtered, so the sidebar and the
            // search box are hidden. With no typing, ifSearch stays false and clicks read
            // listTalls.
            showProgress();
            search_topic_layout.setVisibility(View.GONE);
            CountryListReq portListTallReq = new CountryListReq();
            portListTallReq.setCountry(select_country_bn);
            sendPortMain(portListTallReq);
        }

        // Any editor action, not only a search key, sends the typed text to the server. Returning
        // false leaves the action unconsumed, so the default keyboard handling still runs.
        et_search_topic.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                toSearch(true);
                return false;
            }
        });
        // Clearing the box reloads the full country list from the server rather than reusing
        // listTalls.
        et_search_topic.setCanCelListener(new ClearEditText.CancelListener() {

            @Override
            public void canCel() {
                toSearch(false);
                ifSearch = false;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.requestCode = requestCode;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * byKeyword true sends the typed text as a name filter; false fetches every country. The
     * language is always "en".
     */
    private void toSearch(boolean byKeyword) {
        CountryListReq countryListTallReq = new CountryListReq();
        countryListTallReq.setLang("en");
        if (byKeyword) {
            countryListTallReq.setName(et_search_topic.getText().toString());
        }
        showProgress();
        InquiryDao.dictCountryList(SelectorCountryActivity.this, countryListTallReq, new BaseCallBack<DictCountryListRes>() {
            @Override
            public void onSuccess(DictCountryListRes res) {
                hideProgress();
                // listTalls becomes the sorted copy from filledData, and a new adapter replaces
                // the old one, so clicks read listTalls again. Null data leaves the previous list
                // showing.
                listTalls = res.getData();
                if (listTalls != null) {
                    // 根据a-z进行排序源数据
                    listTalls = filledData();
                    Collections.sort(listTalls, pinyinComparator);
                    adapter = new SortCountryAdapter(SelectorCountryActivity.this, listTalls);
                    sortListView.setAdapter(adapter);
                    ifSearch = false;
                }
            }

            @Override
            public void onFailure(BaseActivity baseActivity, int code, String errorMsg) {
                super.onFailure(baseActivity, code, errorMsg);
                hideProgress();
                // Only code -1 gets a toast here; other failure codes are left to the base
                // callback.
                if (code == -1) {
                    SelectorCountryActivity.this.showToast("No Data");
                }
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private List<CountryListTall> filledData() {
        // Builds fresh entries that carry only name, bn and telephone code, plus a one-letter sort
        // key used by the comparator and the sidebar sections.
        List<CountryListTall> mSortList = new ArrayList<>();
        for (int i = 0; i < listTalls.size(); i++) {
            CountryListTall sortModel = new CountryListTall();
            CountryListTall country = listTalls.get(i);
            sortModel.setName(country.getName());
            sortModel.setBn(country.getBn());
            sortModel.setInt_tel_code(country.getInt_tel_code());
            // The key is the first character, uppercased, of Cn2Spell's first-letter string for
            // bn; a result starting with a digit or symbol fails the [A-Z] test and is grouped
            // under "#".
            String sortString = Cn2Spell.getPinYinFirstLetter(country.getBn()).substring(0, 1).toUpperCase();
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
        if (TextUtils.isEmpty(filterStr)) {
            // Because this aliases listTalls, the sort below reorders listTalls in place.
            filterDateList = listTalls;
        } else {
            filterDateList = new ArrayList<>();
            for (CountryListTall country : listTalls) {
                String name = country.getName().toLowerCase();
                filterStr = filterStr.toLowerCase();
                // Matching ignores case: typing "CH" becomes "ch", which matches the name "China"
                // through contains; the first-letter string of the name is also checked with
                // startsWith.
                if (name.contains(filterStr) || Cn2Spell.getPinYinFirstLetter(name).startsWith(filterStr)) {
                    filterDateList.add(country);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // Typing can happen before the adapter exists, so the update is skipped then.
        if (adapter != null) {
            adapter.updateListView(filterDateList, SortCountryAdapter.TYPE_COUNTRY);
        }
    }

    private void sendPortMain(CountryListReq portListTallReq) {
        // The URL is the resolved server host, File.separator ("/" on Android) and the port-list
        // path, posted with the request object serialized as a JSON body.
        String url = ServerHost.of("http://api.mall.example") + File.separator + "Api2/dict/portlist";
        RequestParams requestParams = new RequestParams(url);
        requestParams.setAsJsonContent(true);
        String reqJson = BaseUtil.objectToJson(portListTallReq);
        requestParams.setBodyContent(reqJson);
        Callback.Cancelable request = x.http().request(HttpMethod.POST, requestParams, new MyRequestCallback());
        // The cancelable request is passed to the base activity through setRequest.
        setRequest(request);
    }

    /**
     * Handles the port-list response. Only onSuccess, onError and onCancelled do any work; the
     * progress and intercept hooks are left empty.
     */
    private class MyRequestCallback implements Callback.ProgressCallback<String>,
            RequestInterceptListener {

        @Override
        public void onSuccess(final String result) {
            hideProgress();
            Logger.d(result);
            try {
                Gson gson = new Gson();
                DictCountryListRes fromJson = gson.fromJson(result, DictCountryListRes.class);
                // Port data goes straight to the adapter, unsorted and without filledData, which
                // is why the sidebar is hidden in this mode.
                listTalls = fromJson.getData();
                adapter.updateListView(listTalls, SortCountryAdapter.TYPE_PORT);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                setEmptyView(adapter);
            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            hideProgress();
            setEmptyView(adapter);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            // Cancellation is only logged; hideProgress is not called here.
            Logger.i("Request cancelled");
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void beforeRequest(UriRequest request) throws Throwable {

        }

        @Override
        public void afterRequest(UriRequest request) throws Throwable {

        }

    }
}
