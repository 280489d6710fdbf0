package com.elvirio.eruiMall.util.core;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The device lock screen: whether a PIN, pattern or password is set, and the system screen that
 * confirms it.
 */
public class KeyguardLockScreenManager {

    private final Activity activity;
    private final KeyguardManager keyguardManager;

    public KeyguardLockScreenManager(Activity activity) {
        this.activity = activity;
        keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
    }

    /** A secure lock screen (PIN, pattern or password) is set. */
    public boolean isOpenLockScreenPwd() {
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }

    /**
     * Opens the system screen that asks for the lock screen credential; the result comes back to
     * the activity under requestCode. Returns false when no lock screen is set or the system has no
     * such screen (before Android 5.0).
     */
    public boolean showAuthenticationScreen(int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !isOpenLockScreenPwd()) {
            return false;
        }
        Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(null, null);
        if (intent == null) {
            return false;
        }
        activity.startActivityForResult(intent, requestCode);
        return true;
    }
}
