/*
 * Stand-in for Umeng share's com.umeng.socialize.ShareAction: shares text or a web card to a
 * platform. No platform app or SDK is reachable here, so a share reports success at once.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * One share: platform (or display list), content and listener. share() and open() call the
 * listener on the calling thread: onStart(platform), then onResult(platform); with no platform
 * at all, onError(null, IllegalStateException).
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMShareListener listener;
    private UMWeb media;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    /** Shares to the set platform. Whether its app is installed can't be checked here. */
    public void share() {
        shareTo(platform);
    }

    /** Opens the share board of the display list; the stand-in shares to its first platform. */
    public void open() {
        shareTo(displayList != null && displayList.length > 0 ? displayList[0] : platform);
    }

    private void shareTo(SHARE_MEDIA target) {
        if (target == null) {
            if (listener != null) {
                listener.onError(null, new IllegalStateException("no share platform"));
            }
            return;
        }
        if (listener != null) {
            listener.onStart(target);
        }
        Log.i("ShareAction", activity.getClass().getSimpleName() + " shares to " + target + ": "
                + (media != null ? media.getUrl() + " (" + media.getTitle() + ")" : text));
        if (listener != null) {
            listener.onResult(target);
        }
    }
}
