package com.elvirio.eruiMall.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.supplydemand.GoodsListReq;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.SearchHistoryAdapter;
import com.elvirio.eruiMall.util.JumpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * Product search: a keyword (typed, or a history entry tapped) opens GoodsListActivity in search
 * mode ("OBJ" GoodsListReq with the keyword, "NAME" the keyword). The last
 * BaseConstants.SEARCH_HISTORY_COUNT keywords, newest first and without repeats, are kept in
 * SystemPreferences under getSaveHistoryKey(); entries can be removed one by one or all at once.
 */
@ContentView(R.layout.activity_search)
public class SearchActivity extends BaseActivity {

    @ViewInject(R.id.et_search_keyword)
    private EditText et_search_keyword;
    @ViewInject(R.id.lv_search_history)
    private ListView lv_search_history;
    /** "Clear all", hidden while there is no history (SearchHistoryAdapter hides it too). */
    @ViewInject(R.id.tv_clear_all)
    public TextView tv_clear_all;

    /** The saved history. */
    public List<String> searchHistories = new ArrayList<>();
    /** The history shown in the list. */
    public List<String> tempList = new ArrayList<>();
    private SearchHistoryAdapter historyAdapter;

    /** Preference key of the search history. */
    public String getSaveHistoryKey() {
        return BaseConstants.KEY_SEARCH_HISTORY;
    }

    @Override
    protected String initTitle() {
        return getString(R.string.search_title);
    }

    @Override
    protected void init() {
        BaseUtil.setMessageBarColor(this);
        historyAdapter = new SearchHistoryAdapter(this, tempList);
        lv_search_history.setAdapter(historyAdapter);
        lv_search_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String keyword = tempList.get(position);
                et_search_keyword.setText(keyword);
                et_search_keyword.setSelection(keyword.length());
                search(keyword);
            }
        });
        et_search_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search(et_search_keyword.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void loadData() {
        searchHistories.clear();
        searchHistories.addAll(SystemPreferences.getList(getSaveHistoryKey()));
        showHistory();
    }

    @Event({R.id.tv_search_go, R.id.tv_clear_all})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.tv_search_go:
                search(et_search_keyword.getText().toString());
                break;
            case R.id.tv_clear_all:
                searchHistories.clear();
                SystemPreferences.remove(getSaveHistoryKey());
                showHistory();
                break;
        }
    }

    /**
     * Saves the keyword at the top of the history and opens the results; an empty keyword only
     * shows the field's hint.
     */
    private void search(String text) {
        String keyword = text == null ? "" : text.trim();
        if (TextUtils.isEmpty(keyword)) {
            showToast(et_search_keyword.getHint());
            return;
        }
        searchHistories.remove(keyword);
        searchHistories.add(0, keyword);
        while (searchHistories.size() > BaseConstants.SEARCH_HISTORY_COUNT) {
            searchHistories.remove(searchHistories.size() - 1);
        }
        SystemPreferences.save(getSaveHistoryKey(), searchHistories);
        showHistory();
        BaseUtil.hideSoftKeyboard(this);

        GoodsListReq req = new GoodsListReq();
        req.setKeyword(keyword);
        JumpUtil.jumpToGoodsList(this, req, keyword, keyword);
    }

    private void showHistory() {
        tempList.clear();
        tempList.addAll(searchHistories);
        historyAdapter.notifyDataSetChanged();
        tv_clear_all.setVisibility(tempList.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
