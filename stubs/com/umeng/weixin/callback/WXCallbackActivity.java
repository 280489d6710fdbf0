/*
 * Stand-in for Umeng share's com.umeng.weixin.callback.WXCallbackActivity: the activity WeChat
 * returns to after a share or login.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/** WeChat's callback screen; with no WeChat here there is nothing to hand on, so it closes. */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
