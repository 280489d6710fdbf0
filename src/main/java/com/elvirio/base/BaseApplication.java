package com.elvirio.base;

import android.app.Application;
import android.content.pm.PackageManager;

import com.elvirio.base.util.BaseConstants;
import com.orhanobut.logger.Logger;
import com.umeng.commonsdk.UMConfigure;

import org.xutils.x;

/**
 * Base application: keeps the running instance for code that has no Context at hand, initialises
 * xUtils, Logger and Umeng analytics, and names the login screen that a logout or an expired token leads to.
 */
public class BaseApplication extends Application {
    /** The running application, set first thing in onCreate. */
    protected static BaseApplication INSTANCE;

    /** Screen shown when the session ends (set by the app's application class). */
    public Class loginClass;

    public static BaseApplication getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        // Set before anything else: classes such as NetUtil read strings through it when loaded.
        INSTANCE = this;
        super.onCreate();
        x.Ext.init(this);
        Logger.init(BaseConstants.LOG_TAG);
        // Umeng analytics, with the app key (UMENG_APPKEY) from the manifest's meta-data
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    /**
     * The versionName of the installed package, or "" when the package manager does not know it.
     */
    public String getVersionName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
