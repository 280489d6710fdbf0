/*
 * Shows a tab bar and a pager of note lists, one NoteListFragment per module in moduleList.
 * moduleList is only set when the sort screen returns a list, and each such result rebuilds the
 * whole pager. The sort and publish buttons both pass the current module list to the screen they
 * open; until a sort result arrives, that list is null.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.adapter.FragmentPagerAdapter;
import com.elvirio.base.bean.api.user.ModuleList;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.fragment.NoteListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_note_list)
public class NoteListActivity extends BaseActivity {
    /**
     * Request codes for the sort and publish screens; onActivityResult compares against them.
     */
    public static int TO_SORTFLAG = 10;
    public static int TO_CREATION = 11;
    @ViewInject(R.id.note_view_pager)
    private ViewPager view_pager;
    @ViewInject(R.id.note_tab)
    private TabLayout vp_tab;
    private List<ModuleList> moduleList;
    private List<Fragment> fragmentsList;
    private FragmentPagerAdapter pagerAdapter;

    /**
     * xUtils binds both buttons to this method, which dispatches on the view id.
     */
    @Event({R.id.img_sort, R.id.iv_publish_note})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.img_sort:
                Intent intent = new Intent(this, SortFlagActivty.class);
                // moduleList is sent as a Serializable extra; before the first sort result it is
                // still null.
                intent.putExtra(BaseIntentFlag.OBJ_LIST, (Serializable) moduleList);
                startActivityForResult(intent,
                        TO_SORTFLAG);
                break;
            case R.id.iv_publish_note:
                Intent intent_creation = new Intent(this, CreationActivity.class);
                intent_creation.putExtra(BaseIntentFlag.OBJ_LIST, (Serializable) moduleList);
                startActivityForResult(intent_creation, TO_CREATION);
                break;
        }
    }

    @Override
    protected String initTitle() {
        getTitleBar().setRightImg(R.mipmap.sousuo);
        getTitleBar().setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        getTitleBar().hideLeft();
        getTitleBar().setBg(R.color.main_color);
        getTitleBar().setTitleTextColor(Color.WHITE);
        return getString(R.string.my_app_name);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void loadData() {
    }


    /**
     * Builds one fragment and one tab title per module, in list order, so tab i shows fragment i.
     * Each module id is narrowed to int for the fragment. A new adapter replaces the old one on
     * every call.
     */
    private void initViewPager() {
        fragmentsList = new ArrayList<>();
        String[] titleList = new String[moduleList.size()];
        for (int i = 0; i < moduleList.size(); i++) {
            ModuleList module = moduleList.get(i);
            fragmentsList.add(NoteListFragment.newInstance(module.getId().intValue()));
            titleList[i] = module.getName();
        }
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentsList, titleList);
        view_pager.setAdapter(pagerAdapter);
        view_pager.setCurrentItem(0);
        // ViewPager raises any limit below 1 to 1, so one page on each side is still kept alive.
        view_pager.setOffscreenPageLimit(0);
        // The tabs take their titles from the adapter's page titles, built from titleList above.
        vp_tab.setupWithViewPager(view_pager);
        vp_tab.setTabMode(TabLayout.MODE_FIXED);

        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Looks up a freshly created ModuleList in moduleList with indexOf, so the match depends on
     * ModuleList.equals. The page changes only when a match is found and it is not already shown;
     * with no modules the method returns at once.
     */
    public void switchToBuyModule() {
        if (moduleList == null || moduleList.isEmpty()) {
            return;
        }
        ModuleList module = new ModuleList();
        int index = moduleList.indexOf(module);
        if (index != -1 && index != view_pager.getCurrentItem()) {
            view_pager.setCurrentItem(index);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == TO_SORTFLAG) {
                // The sorted list from the sort screen replaces moduleList, and the pager is
                // rebuilt from it.
                moduleList = (List<ModuleList>) data.getSerializableExtra(BaseIntentFlag.OBJ_LIST);
                initViewPager();
            } else if (requestCode == TO_CREATION) {
                data.getIntExtra(BaseIntentFlag.FLAG, 0);
            }
        }
    }
}
