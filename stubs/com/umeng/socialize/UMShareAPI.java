/*
 * Stand-in for Umeng share's com.umeng.socialize.UMShareAPI: the share kit's entry point that
 * activities hand their results to.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Share kit entry point. The stand-in finishes every share at once (see ShareAction), so no
 * share waits for an activity result: onActivityResult only logs it.
 */
public class UMShareAPI {

    /**
     * Umeng's common SDK (UMConfigure.init) takes a declared field of this name as the sign of a share
     * kit it supports; without it, the first start in a process warns with a toast.
     */
    private static boolean isZyb;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("UMShareAPI", "activity result " + requestCode + "/" + resultCode + ": no share is waiting for it");
    }
}
