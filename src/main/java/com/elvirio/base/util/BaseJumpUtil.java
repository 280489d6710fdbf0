package com.elvirio.base.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvirio.base.R;

/**
 * Navigation shared by the base screens. The app has no picture viewer of its own, so a picture
 * is shown by whichever app views its address (the browser for http addresses).
 */
public class BaseJumpUtil {

    /** Shows the picture at url; index is ignored for a single address. */
    public static void jumpToBigImg(Activity activity, int index, String url) {
        jumpToBigImg(activity, index, new String[]{url});
    }

    /** Shows picture number index of urls (clamped into range). */
    public static void jumpToBigImg(Activity activity, int index, String[] urls) {
        if (activity == null || urls == null || urls.length == 0) {
            return;
        }
        String url = urls[Math.max(0, Math.min(index, urls.length - 1))];
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = url.trim();
        Uri uri = url.startsWith("/") ? Uri.parse("file://" + url) : Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // No app for it (ActivityNotFoundException), or a local file Android will not share.
            Toast.makeText(activity, R.string.fail_no_app, Toast.LENGTH_SHORT).show();
        }
    }
}
