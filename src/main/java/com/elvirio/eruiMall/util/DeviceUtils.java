/*
 * Converts using the activity's display density, rounding to the nearest int.
 */
package com.elvirio.eruiMall.util;

import android.app.Activity;

/**
 * Conversions between density-independent pixels and screen pixels.
 */
public class DeviceUtils {

    public static int dp2px(Activity activity, float dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds non-negative values: 10dp at density 1.5 gives 15.5,
        // so 15px.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dp(Activity activity, int px) {
        float density = activity.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
