/*
 * Stand-in for RongCloud IM's io.rong.imageloader.utils.L: the kit's debug log, written through
 * android.util.Log.
 */
package io.rong.imageloader.utils;

import android.util.Log;

/** Debug log of the IM kit. */
public final class L {

    private static final String TAG = "RongIM";

    private L() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
