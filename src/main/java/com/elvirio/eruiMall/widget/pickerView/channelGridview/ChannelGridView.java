package com.elvirio.eruiMall.widget.pickerView.channelGridview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.elvirio.eruiMall.R;

/**
 * Grid of labels the user can reorder: a long press starts edit mode; in edit mode a tap picks a
 * label and a tap on another place moves it there.
 */
public class ChannelGridView extends GridView {
    private static final int COLUMNS = 4;

    public ChannelGridView(Context context) {
        super(context);
    }

    public ChannelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sizes the columns from the screen width.
     */
    public void init(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int spacing = (int) (8 * metrics.density);
        setNumColumns(COLUMNS);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
        setColumnWidth((metrics.widthPixels - spacing * (COLUMNS + 1)) / COLUMNS);
        setStretchMode(STRETCH_COLUMN_WIDTH);
    }

    /**
     * Wires the edit button text and the adapter to the touch handling.
     */
    public void setParams(Activity activity, final TextView textEdit, final GridAdapter adapter) {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!adapter.isEditable()) {
                    adapter.setEditable(true);
                    textEdit.setText(R.string.finish);
                }
                adapter.moveNotifyDataSetChanged(true, position);
                return true;
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!adapter.isEditable()) {
                    return;
                }
                int moving = adapter.getMovingPosition();
                if (moving < 0) {
                    adapter.moveNotifyDataSetChanged(true, position);
                } else {
                    adapter.move(moving, position);
                }
            }
        });
    }
}
