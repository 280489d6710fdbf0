package com.elvirio.standin.host;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric host set-up (listed in robolectric.properties): Robolectric's own TabHost, TabSpec
 * and TabActivity shadows replace the framework's tabs with a model that starts no child screen.
 * These empty shadows let the real framework code run instead, so the main screen's tabs start
 * their screens through LocalActivityManager as on a device. The one thing that needs the
 * system context Robolectric's ActivityThread lacks, the SDK-sandbox check of an embedded
 * activity's intent, answers "not a sandbox activity", as it does for every app activity.
 */
public class RealTabs {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivityGroup {
    }

    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
            isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
