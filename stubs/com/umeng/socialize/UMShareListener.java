/*
 * Stand-in for Umeng share's com.umeng.socialize.UMShareListener: hears how a share went.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Callbacks of a ShareAction: onStart, then one of onResult, onError, onCancel. */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
