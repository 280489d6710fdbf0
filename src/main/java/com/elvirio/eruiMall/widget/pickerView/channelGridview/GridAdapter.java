package com.elvirio.eruiMall.widget.pickerView.channelGridview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels of a ChannelGridView. In edit mode one label can be picked and then moved to another
 * position.
 */
public class GridAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<String> list;
    private boolean editable;
    /** Position of the label being moved, -1 for none. */
    private int movingPosition = -1;
    private GridAdapter mineAdapter;
    private GridAdapter otherAdapter;

    /**
     * @param list a List of label strings (copied); anything else gives an empty grid
     */
    public GridAdapter(Activity activity, Object list) {
        this.activity = activity;
        this.list = new ArrayList<>();
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                this.list.add(String.valueOf(o));
            }
        }
    }

    /** The labels in their current order. */
    public ArrayList<String> getList() {
        return list;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        if (!editable) {
            movingPosition = -1;
        }
    }

    /**
     * Marks the label at position as being moved (isMoving true) or clears the mark, then redraws.
     */
    public void moveNotifyDataSetChanged(boolean isMoving, int position) {
        movingPosition = isMoving ? position : -1;
        notifyDataSetChanged();
    }

    public int getMovingPosition() {
        return movingPosition;
    }

    /** Moves the label at from to position to and redraws. */
    public void move(int from, int to) {
        if (from < 0 || from >= list.size() || to < 0 || to >= list.size()) {
            return;
        }
        list.add(to, list.remove(from));
        moveNotifyDataSetChanged(false, -1);
    }

    /** Links this adapter with the user's list and the other (recommended) list. */
    public void setParams(GridAdapter mineAdapter, GridAdapter otherAdapter) {
        this.mineAdapter = mineAdapter;
        this.otherAdapter = otherAdapter;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setText(list.get(position));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(pad / 2f);
        bg.setStroke(1, position == movingPosition ? Color.parseColor("#057DFF") : Color.LTGRAY);
        bg.setColor(editable ? Color.parseColor("#F5F5F5") : Color.WHITE);
        tv.setBackground(bg);
        tv.setTextColor(position == movingPosition ? Color.parseColor("#057DFF") : Color.DKGRAY);
        return tv;
    }
}
