/*
 * Shows an about-us screen whose title and body text both come from string resources. It has no
 * data to load.
 */
package com.elvirio.eruiMall.activity;

import android.widget.TextView;

import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.eruiMall.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_aboutours)
public class AboutOursActivity extends BaseActivity {

    @ViewInject(R.id.tv_about_content)
    private TextView tv_about_content;

    @Override
    protected String initTitle() {
        return getString(R.string.tv_aboutour);
    }

    @Override
    protected void init() {
        BaseUtil.setMessageBarColor(this);
        tv_about_content.setText(getString(R.string.about_us_text));

    }

    /**
     * Left empty because the page fetches nothing.
     */
    @Override
    protected void loadData() {

    }
}
