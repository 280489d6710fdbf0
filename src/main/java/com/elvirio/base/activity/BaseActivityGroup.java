package com.elvirio.base.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.elvirio.base.R;
import com.elvirio.base.widget.RedPointView;

import java.util.ArrayList;
import java.util.List;

/**
 * Host of the main tabs. Tab i shows the screen initTargetClass()[i] (started in the tab through
 * an Intent) under an indicator made of the image initTabImgId()[i] (a selector: the selected tab
 * shows its selected state) and the text initTabText()[i], with a count badge
 * (setTabRedPointCount). Tab tags are "0", "1", ... so an OnTabChangeListener set on
 * getTabHost() gets the index as text. Above the tabs sits a title (getTitleView()).
 */
public abstract class BaseActivityGroup extends TabActivity {
    private View titleView;
    private final List<View> indicators = new ArrayList<>();

    public abstract String[] initTabText();

    public abstract int[] initTabImgId();

    public abstract Class[] initTargetClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_group);
        titleView = findViewById(R.id.base_group_title);
        TabHost tabHost = getTabHost();
        TabWidget tabWidget = tabHost.getTabWidget();
        tabWidget.setDividerDrawable(null);
        tabWidget.setStripEnabled(false);
        String[] texts = initTabText();
        int[] images = initTabImgId();
        Class[] targets = initTargetClass();
        ColorStateList textColors = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{getResources().getColor(R.color.base_tab_text_selected),
                        getResources().getColor(R.color.base_tab_text_normal)});
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < targets.length; i++) {
            View indicator = inflater.inflate(R.layout.base_tab_indicator, tabWidget, false);
            if (images != null && i < images.length) {
                ((ImageView) indicator.findViewById(R.id.base_tab_img)).setImageResource(images[i]);
            }
            TextView text = indicator.findViewById(R.id.base_tab_text);
            text.setTextColor(textColors);
            text.setText(texts != null && i < texts.length ? texts[i] : "");
            indicators.add(indicator);
            tabHost.addTab(tabHost.newTabSpec(String.valueOf(i))
                    .setIndicator(indicator)
                    .setContent(new Intent(this, targets[i])));
        }
    }

    /** The title above the tabs (holds layout_search_title, iv_top_left, tv_im_count). */
    public View getTitleView() {
        return titleView;
    }

    /** Shows count on the badge of tab index (hidden at 0, "99+" above 99). */
    public void setTabRedPointCount(int index, int count) {
        if (index >= 0 && index < indicators.size()) {
            ((RedPointView) indicators.get(index).findViewById(R.id.base_tab_red_point)).setCount(count);
        }
    }
}
