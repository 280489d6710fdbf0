package com.elvirio.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvirio.base.R;
import com.elvirio.base.adapter.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment of pages with a tab strip of their titles: setTitles() gives the titles (one page
 * each), setFragment(position) the page fragments, setActionBar() adjusts the host's bar.
 */
public abstract class BasePagerFragment extends BaseFragment {
    protected ViewPager viewPager;

    protected abstract Fragment setFragment(int position);

    protected abstract String[] setTitles();

    protected abstract void setActionBar();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = (ViewPager) inflater.inflate(R.layout.base_pager_fragment, container, false);
        return viewPager;
    }

    @Override
    protected void init() {
        String[] titles = setTitles();
        if (titles == null) {
            titles = new String[0];
        }
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(setFragment(i));
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
        setActionBar();
    }

    @Override
    protected void loadData() {
        // The pages load their own data.
    }
}
