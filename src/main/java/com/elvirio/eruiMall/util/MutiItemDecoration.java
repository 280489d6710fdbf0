package com.elvirio.eruiMall.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvirio.eruiMall.adapter.HeaderAndFooterWrapper;

/**
 * Spacing between RecyclerView items for list and grid layouts. Header rows of a
 * HeaderAndFooterWrapper get no spacing.
 */
public class MutiItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * ALL spaces rows and columns, VERTICAL only rows, HORIZONTAL only columns.
     */
    public enum Type {
        ALL, VERTICAL, HORIZONTAL
    }

    private final Type type;
    private final int space;
    private final boolean includeEdge;

    /**
     * @param space       gap in pixels
     * @param includeEdge also put the gap along the outer edges of the list
     */
    public MutiItemDecoration(Type type, int space, boolean includeEdge) {
        this.type = type;
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder == null || holder.getItemViewType() >= HeaderAndFooterWrapper.BASE_ITEM_TYPE_HEADER) {
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (parent.getLayoutManager() instanceof GridLayoutManager && lp instanceof GridLayoutManager.LayoutParams) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        }
        if (type != Type.VERTICAL) {
            if (includeEdge) {
                outRect.left = space - spanIndex * space / spanCount;
                outRect.right = (spanIndex + 1) * space / spanCount;
            } else {
                outRect.left = spanIndex * space / spanCount;
                outRect.right = space - (spanIndex + 1) * space / spanCount;
            }
        }
        if (type != Type.HORIZONTAL) {
            outRect.bottom = space;
            if (includeEdge && holder.getAdapterPosition() < spanCount) {
                outRect.top = space;
            }
        }
    }
}
