/*
 * Home screen for notes. It creates one NoteHomeFragment per entry in a string array and shows
 * them in a ViewPager with fixed tabs. initTitle styles the title bar, hides its left button and
 * puts a search icon on the right. init builds the pager; loadData, the page listener and the
 * write/message click cases have empty bodies.
 */
package com.elvirio.eruiMall.activity;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.adapter.FragmentPagerAdapter;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.fragment.NoteHomeFragment;
import com.elvirio.eruiMall.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_note_home)
public class NoteHomeActivity extends BaseActivity {
    public String[] titleList;
    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragmentsList;
    @ViewInject(R.id.my_view_pager)
    private ViewPager view_pager;
    @ViewInject(R.id.vp_tab)
    private TabLayout vp_tab;

    @Event({R.id.iv_write, R.id.iv_message})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.iv_message:

                break;
            case R.id.iv_write:

                break;
        }
    }

    @Override
    protected String initTitle() {
        getTitleBar().setRightImg(R.mipmap.sousuo);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.jumpToSearch(NoteHomeActivity.this);
            }
        });
        // The back/left button is hidden and the bar gets the main colour with white title text.
        getTitleBar().hideLeft();
        getTitleBar().setBg(R.color.main_color);
        getTitleBar().setTitleTextColor(Color.WHITE);
        return getString(R.string.my_app_name);
    }

    @Override
    protected void init() {

        initViewPager();
    }

    @Override
    protected void loadData() {

    }

    private void initViewPager() {
        fragmentsList = new ArrayList<>();
        // Each title gets its own fragment, created with the title's index, so tab i shows
        // NoteHomeFragment.newInstance(i).
        titleList = getResources().getStringArray(R.array.note_module_options);
        for (int i = 0; i < titleList.length; i++) {
            fragmentsList.add(NoteHomeFragment.newInstance(i));
        }
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentsList, titleList);
        view_pager.setAdapter(pagerAdapter);
        view_pager.setCurrentItem(0);
        // ViewPager raises any limit below 1 to 1, so the pages next to the current one are still
        // kept.
        view_pager.setOffscreenPageLimit(0);
        // setupWithViewPager builds the tabs from the adapter's page titles. Fixed mode spreads
        // all tabs across the width instead of scrolling.
        vp_tab.setupWithViewPager(view_pager);
        vp_tab.setTabMode(TabLayout.MODE_FIXED);
        // setOnPageChangeListener sets ViewPager's single legacy listener. It does not remove the
        // listener TabLayout added through setupWithViewPager, so tabs still follow swipes.
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int index) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


}
