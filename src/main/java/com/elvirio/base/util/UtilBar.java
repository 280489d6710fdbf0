package com.elvirio.base.util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of an activity (Android 5.0 and later; older systems keep theirs).
 */
public class UtilBar {
    private final Activity activity;

    public UtilBar(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param color the colour value (not a resource id)
     */
    public void setColorBar(int color) {
        // A screen hosted in a tab has no window of its own; its host's window holds the bar.
        Activity target = activity.getParent() != null ? activity.getParent() : activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = target.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
