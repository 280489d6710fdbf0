package com.elvirio.eruiMall.widget.pickerView.channelGridview;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder of the user's ordered label list.
 */
public class ListHolder {
    private static ListHolder instance;
    private ArrayList<String> mineList = new ArrayList<>();

    public static synchronized ListHolder getInstance() {
        if (instance == null) {
            instance = new ListHolder();
        }
        return instance;
    }

    /** Stores a copy of the labels. */
    public void setMineList(List<String> list) {
        mineList = list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    public ArrayList<String> getMineList() {
        return mineList;
    }
}
