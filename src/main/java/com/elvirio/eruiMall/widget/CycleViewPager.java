/*
 * Shows a list of image views as swipeable banner pages with one indicator dot per info, and maps
 * every pager position back to an info index for clicks and the dot. setData and onCreateView both
 * end in bind, which rebuilds click handlers, the adapter, the dots and the start page. Data set
 * before the view exists is kept and bound when onCreateView runs. wheelRunnable advances the page
 * on the main-thread handler, and restartWheel, the lifecycle callbacks and user drags reset or
 * stop that loop. setCycle is read by bind, so it has to come before setData or view creation to
 * affect the start page and click indexes.
 */
package com.elvirio.eruiMall.widget;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvirio.base.bean.api.goodsinfo.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner fragment: a ViewPager over the given image views with indicator dots, optional endless
 * cycling and automatic paging. For cycling the caller pads the views as last, 1..n, first, so
 * there are two more views than infos.
 */
public class CycleViewPager extends Fragment {

    /**
     * Called when a banner image is tapped; position is the index in the infos list.
     */
    public interface ImageCycleViewListener {
        void onImageClick(ImageInfo info, int position, View imageView);
    }

    /**
     * Main-looper handler that runs the auto-paging loop; every start goes through restartWheel,
     * which removes any pending run first so only one loop is queued.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> views = new ArrayList<>();
    private List<ImageInfo> infos = new ArrayList<>();
    private ImageCycleViewListener listener;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private boolean isCycle;
    private boolean isWheel;
    private int time = 5000;
    private int currentPosition;

    /**
     * Moves one page forward and queues itself again; (current + 1) % size wraps from the last
     * view to 0, and with cycling the trailing padding view is then turned into page 1 by the idle
     * jump. When the pager is gone, paging is off or there is at most one view, it does not
     * requeue and stays stopped until restartWheel.
     */
    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null && isWheel && views.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size(), true);
                handler.postDelayed(this, time);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        viewPager = new ViewPager(inflater.getContext());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(inflater.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        lp.setMargins(0, 0, dp(12), dp(8));
        root.addView(indicatorLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Example with 3 infos and 5 views: settling on 0 jumps to 3 (the real last page),
                // and settling on 4 jumps to 1 (the real first page), both without animation.
                if (state == ViewPager.SCROLL_STATE_IDLE && isCycle && views.size() > 2) {
                    // On the padding views jump silently to the real page they copy.
                    if (currentPosition == 0) {
                        viewPager.setCurrentItem(views.size() - 2, false);
                    } else if (currentPosition == views.size() - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // A drag starts the interval over, so an automatic turn does not come right
                    // after the user's swipe.
                    restartWheel();
                }
            }
        });
        bind();
        return root;
    }

    /**
     * Sets the pages. listener may be null.
     */
    public void setData(List<ImageView> views, List<ImageInfo> infos, ImageCycleViewListener listener) {
        this.views.clear();
        if (views != null) {
            this.views.addAll(views);
        }
        this.infos = infos != null ? infos : new ArrayList<ImageInfo>();
        this.listener = listener;
        bind();
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    /** Turns automatic paging on or off. */
    public void setWheel(boolean wheel) {
        isWheel = wheel;
        restartWheel();
    }

    /** Interval of automatic paging in milliseconds. */
    public void setTime(int time) {
        this.time = time;
        restartWheel();
    }

    /** Puts the indicator dots in the bottom centre. */
    public void setIndicatorCenter() {
        if (indicatorLayout != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.setMargins(0, 0, 0, dp(8));
            indicatorLayout.setLayoutParams(lp);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        restartWheel();
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(wheelRunnable);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(wheelRunnable);
        super.onDestroyView();
    }

    private void restartWheel() {
        handler.removeCallbacks(wheelRunnable);
        if (isWheel && viewPager != null) {
            handler.postDelayed(wheelRunnable, time);
        }
    }

    private void bind() {
        if (viewPager == null) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            // The index is fixed when bind runs; the check below drops taps on views that have no
            // matching info.
            final int index = toInfoIndex(i);
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && index >= 0 && index < infos.size()) {
                        listener.onImageClick(infos.get(index), index, v);
                    }
                }
            });
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = views.get(position);
                // The same ImageView objects are handed to each new adapter, and a view can have
                // only one parent, so it is detached from its old container before being added.
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicatorLayout.removeAllViews();
        // Dots follow infos, not views, so the padding views get no dot of their own.
        for (int i = 0; i < infos.size(); i++) {
            View dot = new View(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.setMargins(dp(3), 0, dp(3), 0);
            indicatorLayout.addView(dot, lp);
        }
        // With cycling the first real page is position 1, after the leading padding view.
        currentPosition = isCycle && views.size() > 2 ? 1 : 0;
        viewPager.setCurrentItem(currentPosition, false);
        updateIndicator();
        restartWheel();
    }

    /** Index in infos of the page at this pager position. */
    private int toInfoIndex(int position) {
        // Example with 3 infos and 5 views: positions 0 to 4 give 2, 0, 1, 2, 0, so both padding
        // views point at the info they copy. Without cycling the position is the index.
        if (!isCycle || views.size() <= 2 || infos.isEmpty()) {
            return position;
        }
        return (position - 1 + infos.size()) % infos.size();
    }

    private void updateIndicator() {
        int selected = toInfoIndex(currentPosition);
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicatorLayout.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, e.g. 7 dp at density 2.75 gives 19.25 + 0.5, truncated to
        // 19.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
