/*
 * Lets the user reorder label strings passed in the intent inside a channel grid and returns the
 * new order to the caller. initTitle reads the labels and sets a close button that returns
 * mineAdapter.getList() as OBJ_LIST with RESULT_OK. loadData copies the labels into the shared
 * ListHolder singleton and builds the adapter from it. The edit text switches the adapter between
 * normal and editable mode. The close handler and the edit toggle both use mineAdapter, so they
 * depend on loadData having run.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.util.BaseIntentFlag;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.widget.pickerView.channelGridview.ChannelGridView;
import com.elvirio.eruiMall.widget.pickerView.channelGridview.GridAdapter;
import com.elvirio.eruiMall.widget.pickerView.channelGridview.ListHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 排序标签
 */
@ContentView(R.layout.activity_channel_gridview)
public class SortFlagActivty extends BaseActivity {

    @ViewInject(R.id.grid_mine)
    private ChannelGridView grid_mine;
    @ViewInject(R.id.text_edit)
    private TextView text_edit;
    @ViewInject(R.id.tv_note)
    private TextView tv_note;
    private GridAdapter mineAdapter;
    private GridAdapter recommendAdapter;
    /**
     * A process-wide holder whose mine list loadData replaces with this screen's labels.
     */
    private ListHolder listHolder = ListHolder.getInstance();
    /**
     * Must be present in the intent, because loadData iterates it directly.
     */
    private String[] mineList;

    @Override
    protected String initTitle() {
        mineList = getIntent().getStringArrayExtra(BaseIntentFlag.OBJ_LIST);
        getTitleBar().setLeftImage(R.mipmap.guanbi);
        getTitleBar().setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Closing returns the current adapter order as OBJ_LIST with RESULT_OK.
                intent.putStringArrayListExtra(BaseIntentFlag.OBJ_LIST, mineAdapter.getList());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        return "";
    }

    @Override
    protected void init() {
        // Gives the grid the window manager before loadData sets its adapter.
        grid_mine.init(getWindowManager());
        text_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isAble = mineAdapter.isEditable();
                // Leaving edit mode restores the edit label and channel note and refreshes with
                // moveNotifyDataSetChanged(false, -1). Entering edit mode shows the finish label
                // and sort note in the third colour.
                if (isAble) {
                    text_edit.setText(R.string.edit);
                    tv_note.setTextColor(getResources().getColor(R.color.default_text_color));
                    tv_note.setText(R.string.in_channel);
                    mineAdapter.setEditable(false);
                    mineAdapter.moveNotifyDataSetChanged(false, -1);
                } else {
                    text_edit.setText(R.string.finish);
                    tv_note.setTextColor(getResources().getColor(R.color.default_third_color));
                    tv_note.setText(R.string.sort);
                    mineAdapter.setEditable(true);
                    mineAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        List<String> labels = new ArrayList<>();
        for (String object : mineList) {
            labels.add(object);
        }
        // The holder's list is set first and the adapter reads it back, so the adapter works on
        // the list the holder returns.
        listHolder.setMineList(labels);
        mineAdapter = new GridAdapter(this, listHolder.getMineList());
        mineAdapter.setParams(mineAdapter, recommendAdapter);
        grid_mine.setAdapter(mineAdapter);
        grid_mine.setParams(this, text_edit, mineAdapter);
    }

}
