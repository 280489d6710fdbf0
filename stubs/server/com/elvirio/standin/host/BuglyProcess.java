package com.elvirio.standin.host;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric host set-up (listed in robolectric.properties): Bugly reads the process name from
 * /proc/&lt;pid&gt;/cmdline, which Robolectric's pid 0 lacks, so the name came out as "0" and Beta
 * (the upgrade module) declined to start outside the app's main process. On a device the app's
 * main process is named after its package; this answers that name.
 */
@Implements(className = "com.tencent.bugly.crashreport.common.info.AppInfo", isInAndroidSdk = false)
public class BuglyProcess {

    @Implementation
    protected static String a(Context context, int pid) {
        return context.getPackageName();
    }
}
