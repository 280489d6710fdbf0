package com.elvirio.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.x;

/**
 * Base of the app's fragments: inflates the subclass's xUtils @ContentView layout and injects its
 * annotations, then calls init() and loadData(). isLoad tells loadData whether the fragment is
 * shown now: true at once for a plain fragment; in a ViewPager only for the current page, and
 * loadData is called again (with isLoad true) when another page is first shown.
 */
public abstract class BaseFragment extends Fragment {
    /** The hosting activity when it is a BaseActivity (set before init), else null. */
    protected BaseActivity activity;
    /** Whether loadData should fetch now (the fragment is or has been visible). */
    protected boolean isLoad;
    private boolean viewReady;

    protected abstract void init();

    protected abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof BaseActivity) {
            activity = (BaseActivity) getActivity();
        }
        viewReady = true;
        isLoad = getUserVisibleHint();
        init();
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewReady && !isLoad) {
            isLoad = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        super.onDestroyView();
    }
}
