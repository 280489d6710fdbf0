/*
 * Stand-in for the PullToRefresh fork's com.handmark.pulltorefresh.library.PullToRefreshRecyclerView
 * (not in the served Android-PullToRefresh 2.1.1): a PullToRefreshBase around a support
 * RecyclerView, written like the library's PullToRefreshScrollView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Pull-to-refresh RecyclerView: pulling starts at the top when the list can't scroll further up,
 * and at the bottom when it can't scroll further down. While the header is pulled out, the
 * PullHeaderHeightListener is told its visible height in pixels (0 once it is back in).
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    /** Hears the visible height of the pull header. */
    public interface PullHeaderHeightListener {
        void pullHeaderHeight(int value);
    }

    private PullHeaderHeightListener pullHeaderHeightListener;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullHeaderScrollListener(PullHeaderHeightListener listener) {
        pullHeaderHeightListener = listener;
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        // attrs carry this layout's own id; the inner list gets the framework list id instead.
        recyclerView.setId(android.R.id.list);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    /** The base pulls by scrolling this layout: a negative y shows that much of the header. */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (pullHeaderHeightListener != null && (t < 0 || oldt < 0)) {
            pullHeaderHeightListener.pullHeaderHeight(Math.max(0, -t));
        }
    }
}
