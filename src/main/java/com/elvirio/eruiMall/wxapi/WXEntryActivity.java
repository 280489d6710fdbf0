/*
 * Adds no members, so all its callback behavior comes from WXCallbackActivity.
 */
package com.elvirio.eruiMall.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
