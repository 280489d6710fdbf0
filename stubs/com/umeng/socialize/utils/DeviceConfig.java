/*
 * Stand-in for Umeng share's com.umeng.socialize.utils.DeviceConfig: the context the share kit
 * works in.
 */
package com.umeng.socialize.utils;

import android.content.Context;

/** Shared state of the share kit. */
public class DeviceConfig {

    /** Context of the share kit; the stand-in never sets it, so it stays null unless the app does. */
    public static Context context;
}
