/*
 * Hosts three inquiry fragments in a swipeable pager: all inquiries, not yet quoted, and quotation
 * finished. A sliding tab strip is linked to the pager. All setup happens in init, and loadData
 * does nothing because the fragments are created here and given to the pager adapter.
 */
package com.elvirio.eruiMall.activity;

import android.support.v4.app.Fragment;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.adapter.FragmentPagerAdapter;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.widget.SYViewPager;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.fragment.myinquiry.AllInquiryFragment;
import com.elvirio.eruiMall.fragment.myinquiry.NoQuotesFragment;
import com.elvirio.eruiMall.fragment.myinquiry.QuotationFinishedFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_inquiry)
public class MySaleInqiryActivity extends BaseActivity {

    @ViewInject(R.id.tab_FindFragment_title)
    public SlidingTabLayout tab_FindFragment_title;
    @ViewInject(R.id.viewPager)
    public SYViewPager viewPager;

    @Override
    protected String initTitle() {
        BaseUtil.setMessageBarColor(this);
        return getString(R.string.my_inquiry_item);
    }

    @Override
    protected void init() {
        // The titles are matched to the fragments by position, so the title array order must
        // follow the add order: all, no quotes, finished.
        String[] my_inquiry_title = getResources().getStringArray(R.array.my_inquiry_title);
        List<Fragment> allFragment = new ArrayList<>();
        allFragment.add(new AllInquiryFragment());
        allFragment.add(new NoQuotesFragment());
        allFragment.add(new QuotationFinishedFragment());
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), allFragment, my_inquiry_title);
        viewPager.setAdapter(fragmentPagerAdapter);
        // The tab strip is linked only after the pager has its adapter, because SlidingTabLayout
        // builds its tabs from that adapter.
        tab_FindFragment_title.setViewPager(viewPager);
    }

    @Override
    protected void loadData() {

    }
}
