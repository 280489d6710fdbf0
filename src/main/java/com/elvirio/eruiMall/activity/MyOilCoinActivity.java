/*
 * Shows oil coin records as two swipeable pages, income and expenditure, each a MyOilFragment
 * created with its index. init builds the fragment list and title array and hands both to the
 * pager adapter. A page change listener asks each newly selected fragment to refresh its data.
 */
package com.elvirio.eruiMall.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.adapter.FragmentPagerAdapter;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.fragment.MyOilFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * title : 我的油币
 */
@ContentView(R.layout.activity_my_oil_coin)
public class MyOilCoinActivity extends BaseActivity {

    @ViewInject(R.id.tv_titail)
    public TextView tv_titail;
    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;
    private List<Fragment> fragmentsList;
    private FragmentPagerAdapter pagerAdapter;

    @Override
    protected String initTitle() {
        return getString(R.string.my_oil_coin);
    }


    @Override
    protected void init() {
        initViewPager();
    }

    private void initViewPager() {
        fragmentsList = new ArrayList<>();
        String[] titleList = new String[]{getString(R.string.tv_income), getString(R.string.tv_expenditure)};
        // Index 0 creates the income fragment and index 1 the expenditure fragment, matching the
        // title order.
        for (int i = 0; i < titleList.length; i++) {
            fragmentsList.add(MyOilFragment.newInstance(i));
        }
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentsList, titleList);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(0);
        // ViewPager treats values below 1 as 1, so with two pages both fragments are kept alive.
        viewpager.setOffscreenPageLimit(0);
        // The listener is attached after setCurrentItem(0), so the first page is not refreshed
        // through it when the screen opens.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            //自定义刷新
            @Override
            public void onPageSelected(int position) {
                refreshFragmentData(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The position must be 0 or 1, and the entry must be a MyOilFragment; the cast and list lookup
     * throw otherwise.
     */
    public void refreshFragmentData(int position) {
        MyOilFragment fragment = (MyOilFragment) fragmentsList.get(position);
        fragment.refreshData();
    }

    @Override
    protected void loadData() {

    }


}
