/*
 * Application class that sets up app-wide services at startup and guards the app each time it
 * returns to the foreground. onCreate first registers a foreground/background listener. When the
 * app comes to the front, the listener opens a fingerprint or gesture check screen, based on two
 * saved preference flags. After that, onCreate sets the login screen class, the app language and
 * the instant messaging setup. It then registers a message template and configures Bugly with
 * localized upgrade strings. attachBaseContext installs MultiDex before any of this runs.
 */
package com.elvirio.eruiMall;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.elvirio.base.BaseApplication;
import com.elvirio.base.bean.api.user.MyInfoRes;
import com.elvirio.base.util.BaseConstants;
import com.elvirio.base.util.BaseUtil;
import com.elvirio.base.util.SystemPreferences;
import com.elvirio.eruiMall.activity.FingerPrintVerifyActivity;
import com.elvirio.eruiMall.activity.GestureVerifyChActivity;
import com.elvirio.eruiMall.activity.LoginActivity;
import com.elvirio.eruiMall.activity.MainActivity;
import com.elvirio.eruiMall.provider.ContactNotificationMessageProvider;
import com.elvirio.eruiMall.tools.ForegroundCallbacks;
import com.elvirio.eruiMall.util.IMManager;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import io.rong.imageloader.utils.L;
import io.rong.imkit.RongIM;

public class MyApplication extends BaseApplication {
    public MainActivity mainActivity;
    public MyInfoRes myInfoRes;

    /**
     * Casts the INSTANCE field inherited from BaseApplication to this subclass, so callers can
     * reach the public mainActivity and myInfoRes fields.
     */
    public static MyApplication getInstance() {
        return (MyApplication) INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ForegroundCallbacks must be initialised here before get() is called on the next line.
        ForegroundCallbacks.init(this);
        
        ForegroundCallbacks.get().addListener(
                new ForegroundCallbacks.Listener() {
                    @Override
                    public void onBecameForeground() {
                        L.d("当前程序切换到前台");
                        // Both flags are read fresh from preferences on every return to the
                        // foreground, so a changed setting takes effect the next time the app is
                        // resumed.
                        boolean is_save_gesture_pwd = SystemPreferences.getBoolean(BaseConstants.IS_SAVE_GESTURE_PWD);
                        boolean is_finger_checked = SystemPreferences.getBoolean(BaseConstants.FINGERPRINT_CHECKED_STATUS);
                        // A saved fingerprint setting wins: fingerprint is shown whenever it is
                        // checked, gesture only when a gesture password is saved without
                        // fingerprint, and nothing when neither flag is set.
                        if (is_save_gesture_pwd && is_finger_checked) {
                            L.d("开启指纹验证");
                            Intent it = new Intent(MyApplication.this.getApplicationContext(), FingerPrintVerifyActivity.class);
                            // NEW_TASK is needed because the activity is started from the
                            // application context rather than from an activity. CLEAR_TOP removes
                            // any activities above an existing instance of the check screen.
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.this.startActivity(it);
                        } else if (is_save_gesture_pwd && !is_finger_checked) {
                            L.d("开启手势验证");
                            Intent it = new Intent(MyApplication.this.getApplicationContext(), GestureVerifyChActivity.class);
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.this.startActivity(it);
                        } else if (!is_save_gesture_pwd && is_finger_checked) {
                            L.d("开启指纹验证");
                            Intent it = new Intent(MyApplication.this.getApplicationContext(), FingerPrintVerifyActivity.class);
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.this.startActivity(it);
                            Logger.e("111111111111111111111111.....MyApplication...........");
                        }
                    }

                    @Override
                    public void onBecameBackground() {
                        L.d("当前程序切换到后台");
                        // Resets the stored "isOne" flag to false each time the app moves to the
                        // background.
                        SystemPreferences.save("isOne", false);
                    }
                });

        // Sets the inherited loginClass field to LoginActivity before the messaging and
        // crash-report setup below.
        loginClass = LoginActivity.class;
        BaseUtil.changeAppLanguage(this);
        IMManager.init(this);
        // A failure to register the template is printed and swallowed, so Bugly is still
        // initialised after it.
        try {
            RongIM.registerMessageTemplate(new ContactNotificationMessageProvider());
        } catch (Exception e) {
            e.printStackTrace();
        }
        initBugly();
    }

    /**
     * Every Beta text field is assigned before Bugly.init, so the upgrade toasts, notifications
     * and dialogs use the app's current language resources.
     */
    private void initBugly() {
        // 升级提示文案使用本地化字符串资源
        Beta.strToastYourAreTheLatestVersion = getString(R.string.strToastYourAreTheLatestVersion);
        Beta.strToastCheckUpgradeError = getString(R.string.strToastCheckUpgradeError);
        Beta.strToastCheckingUpgrade = getString(R.string.strToastCheckingUpgrade);
        Beta.strNotificationDownloading = getString(R.string.strNotificationDownloading);
        Beta.strNotificationClickToView = getString(R.string.strNotificationClickToView);
        Beta.strNotificationClickToInstall = getString(R.string.strNotificationClickToInstall);
        Beta.strNotificationClickToContinue = getString(R.string.strNotificationClickToContinue);
        Beta.strNotificationClickToRetry = getString(R.string.strNotificationClickToRetry);
        Beta.strNotificationDownloadSucc = getString(R.string.strNotificationDownloadSucc);
        Beta.strNotificationDownloadError = getString(R.string.strNotificationDownloadError);
        Beta.strNotificationHaveNewVersion = getString(R.string.strNotificationHaveNewVersion);
        Beta.strNetworkTipsMessage = getString(R.string.strNetworkTipsMessage);
        Beta.strNetworkTipsTitle = getString(R.string.strNetworkTipsTitle);
        Beta.strNetworkTipsConfirmBtn = getString(R.string.strNetworkTipsConfirmBtn);
        Beta.strNetworkTipsCancelBtn = getString(R.string.strNetworkTipsCancelBtn);

        // Labels and buttons for the upgrade dialog itself.
        Beta.strUpgradeDialogVersionLabel = getString(R.string.strUpgradeDialogVersionLabel);
        Beta.strUpgradeDialogFileSizeLabel = getString(R.string.strUpgradeDialogFileSizeLabel);
        Beta.strUpgradeDialogUpdateTimeLabel = getString(R.string.strUpgradeDialogUpdateTimeLabel);
        Beta.strUpgradeDialogFeatureLabel = getString(R.string.strUpgradeDialogFeatureLabel);
        Beta.strUpgradeDialogUpgradeBtn = getString(R.string.strUpgradeDialogUpgradeBtn);
        Beta.strUpgradeDialogInstallBtn = getString(R.string.strUpgradeDialogInstallBtn);
        Beta.strUpgradeDialogRetryBtn = getString(R.string.strUpgradeDialogRetryBtn);
        Beta.strUpgradeDialogContinueBtn = getString(R.string.strUpgradeDialogContinueBtn);
        Beta.strUpgradeDialogCancelBtn = getString(R.string.strUpgradeDialogCancelBtn);

        if ("debug".equals("release") || "spd".equals("release")) {
            Beta.autoCheckUpgrade = false;
        }
        // The third argument turns off Bugly's debug mode.
        Bugly.init(this.getApplicationContext(), "BUGLY_APP_ID", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, which comes before onCreate, so classes in secondary dex
        // files can be loaded by the time the startup code above uses them.
        MultiDex.install(base);
    }
}
