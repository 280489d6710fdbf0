/*
 * Fetches the open-country list through HelperDao and shows each country in a grid with
 * FilterClientAdreesAdapter.
 */
package com.elvirio.eruiMall.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.bean.api.supplydemand.CountryListRes;
import com.elvirio.base.bean.api.supplydemand.OpenCountry;
import com.elvirio.base.util.BaseCallBack;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.adapter.FilterClientAdreesAdapter;
import com.elvirio.eruiMall.dao.HelperDao;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_select_client)
public class SelectClientNewActivity extends BaseActivity {

    @ViewInject(R.id.client_gridview)
    private GridView client_gridview;

    private FilterClientAdreesAdapter adapter;

    /**
     * Set from the response; when it is null no adapter is attached and the grid stays empty.
     */
    List<OpenCountry> countryList;

    @Override
    protected String initTitle() {
        return getString(R.string.title_select_client);
    }

    @Override
    protected void init() {

        client_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    @Override
    protected void loadData() {
        // The grid is filled only inside onSuccess.
        HelperDao.helperCountryList(this, new BaseCallBack<CountryListRes>() {
            @Override
            public void onSuccess(CountryListRes res) {
                countryList = res.getCountry();
                if (countryList != null) {
                    adapter = new FilterClientAdreesAdapter(SelectClientNewActivity.this, countryList);
                    client_gridview.setAdapter(adapter);
                }
            }
        });
    }
}
