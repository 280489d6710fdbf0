/*
 * Stand-in for Umeng share's com.umeng.socialize.media.UMImage: an image to share (a resource or
 * a URL).
 */
package com.umeng.socialize.media;

import android.content.Context;

/** Holds the shared image: a drawable resource id, or a URL. */
public class UMImage {

    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }

    /** Drawable resource id, 0 when the image is a URL. */
    public int getResId() {
        return resId;
    }

    /** URL, null when the image is a resource. */
    public String getUrl() {
        return url;
    }
}
