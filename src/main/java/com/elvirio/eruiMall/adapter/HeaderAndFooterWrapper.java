/*
 * Puts header views in front of an inner RecyclerView adapter. Each header gets its own view type,
 * starting at 100000 and stored in headerViews. Positions below the header count are headers, and
 * every other position is passed to the inner adapter minus that count. onAttachedToRecyclerView
 * makes headers span a full row when the layout is a GridLayoutManager.
 */
package com.elvirio.eruiMall.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a RecyclerView adapter and shows header views above its items. In a grid the headers span
 * the whole width. Item positions given to the inner adapter are shifted by the header count.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View types from here up are headers. */
    public static final int BASE_ITEM_TYPE_HEADER = 100000;

    /**
     * Keys are view types, and addHeaderView adds them in increasing order, so keyAt(i) is the
     * i-th header.
     */
    private final SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter innerAdapter;

    @SuppressWarnings("rawtypes")
    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        // The first header gets 100000, the second 100001, and so on. The inner adapter's view
        // types must not use these values, or onCreateViewHolder would treat them as a header.
        headerViews.put(headerViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    private boolean isHeader(int position) {
        return position < getHeadersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return headerViews.keyAt(position);
        }
        // With two headers, position 5 asks the inner adapter about its position 3.
        return innerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View header = headerViews.get(viewType);
        if (header != null) {
            // A View can have only one parent, so the header is detached from its old parent
            // before it goes into a new holder.
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            // A header without layout params gets full width and wrapped height.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers have nothing to bind; they show whatever their view already holds.
        if (!isHeader(position)) {
            innerAdapter.onBindViewHolder(holder, position - getHeadersCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + innerAdapter.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is read when the adapter is attached, so it has to be set on the
        // RecyclerView before this adapter. This lookup replaces any span lookup set earlier.
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers take the grid's whole span count, and every other item takes one
                    // span.
                    return isHeader(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
