/*
 * Settings screen. It shows the cache size and the app version and routes taps to change password,
 * unlock settings, cache clearing, the upgrade check and logout. init builds a reusable
 * confirmation dialog and reads the cache size, and loadData fills in the version name. The dialog
 * is shared between the logout handler and onDestroy, which closes it if it is still showing.
 */
package com.elvirio.eruiMall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elvirio.base.BaseApplication;
import com.elvirio.base.activity.BaseActivity;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.base.widget.MyDialog;
import com.elvirio.base.widget.SelectDialog;
import com.elvirio.eruiMall.R;
import com.elvirio.eruiMall.util.DataCleanManager;
import com.elvirio.eruiMall.util.MyUtils;
import com.tencent.bugly.beta.Beta;

import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置
 */
@ContentView(R.layout.activity_setting)
public class MySettingActivity extends BaseActivity {
    @ViewInject(R.id.tv_cleancache_text)
    private TextView tv_cleancache_text;
    @ViewInject(R.id.tv_version_number)
    private TextView tv_version_number;

    private MyDialog myDialog;

    @Override
    protected String initTitle() {
        return getString(R.string.tv_mysetting);
    }

    @Override
    protected void init() {
        BaseUtil.setMessageBarColor(this);
        // One dialog instance is reused for every logout prompt. onDestroy also relies on it being
        // non-null.
        myDialog = new MyDialog(this);
        // Reading the cache size can throw. In that case the stack trace is printed and the label
        // keeps its layout text.
        try {
            tv_cleancache_text.setText(DataCleanManager.getTotalCacheSize(BaseApplication.getInstance()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SystemPreferences.getInt(BaseConstants.LANGUAGE_INDEX, 0);
    }

    @Override
    protected void loadData() {
        tv_version_number.setText(BaseApplication.getInstance().getVersionName());
    }

    /**
     * xUtils binds this handler to the listed view ids. The method declares Exception because
     * clearing and measuring the cache can throw.
     */
    @Event({R.id.tv_logout, R.id.tv_changepassword, R.id.tv_cleancache, R.id.tv_version, R.id.tv_language, R.id.tv_fingerprint_gesture})
    private void click(View v) throws Exception {
        switch (v.getId()) {
            case R.id.tv_changepassword:
                Intent intent = new Intent();
                intent.putExtra("Change", "change");
                intent.setClass(this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_fingerprint_gesture:
                startActivity(new Intent(MySettingActivity.this, UnlockSettingActivity.class));
                break;
            case R.id.tv_cleancache:
                // The cache is cleared first and then measured again, so the label shows the size
                // left after clearing.
                DataCleanManager.clearAllCache(BaseApplication.getInstance());
                tv_cleancache_text.setText(DataCleanManager.getTotalCacheSize(BaseApplication.getInstance()));
                break;
            case R.id.tv_version:
                // Both literal comparisons are false, so both negations are true and the upgrade
                // check runs on every tap. Bugly's arguments here ask for a manual, non-silent
                // check.
                if (!"debug".equals("release") && !"spd".equals("release")) {
                    Beta.checkUpgrade(true,false);
                }
                break;
            case R.id.tv_aboutour:
                startActivity(new Intent(MySettingActivity.this, AboutOursActivity.class));
                break;
            case R.id.tv_logout:
                myDialog.setMessage(R.string.confirm_logout);
                // Logout happens only through the dialog's right button. It calls MyUtils.logout
                // with false as its flag.
                myDialog.setRightButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyUtils.logout(MySettingActivity.this, false);
                    }
                });
                myDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here after super.onDestroy.
        if (myDialog.isShowing()) {
            myDialog.dismiss();
        }
    }

    /**
     * Maps the chosen list row to a language value. Row 0 means the device's default language, and
     * any other row indexes BaseConstants.LANGUAGE_VALUE at the same position. The dialog is
     * dismissed before the mapping.
     */
    private void showLanguageDialog() {
        final String[] languageDta = getResources().getStringArray(R.array.language_options);
        final SelectDialog dialog = new SelectDialog(this, languageDta);
        dialog.show(null).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                dialog.dismiss();
                String value = languageDta[position];
                if (position == 0) {
                    value = Locale.getDefault().getLanguage();
                } else {
                    value = BaseConstants.LANGUAGE_VALUE[position];
                }
            }
        });
    }
}
