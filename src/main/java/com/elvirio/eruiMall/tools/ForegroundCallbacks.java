package com.elvirio.eruiMall.tools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.elvirio.eruiMall.MyApplication;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app comes to the foreground (the first activity resumes, including at
 * a cold start) and when it goes to the background (no activity is resumed any more, checked a
 * short delay after the last pause so that moving between screens does not count). It also keeps
 * weak references to the live activities, so that finishActivities can close the lock screens.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    /** Delay after the last pause before the app counts as in the background. */
    public static final long CHECK_DELAY = 500;

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static ForegroundCallbacks instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<WeakReference<Activity>> activities = new CopyOnWriteArrayList<>();
    private boolean foreground;
    private boolean paused = true;
    private Runnable check;

    /**
     * Registers the single instance with the application; later calls return the same one.
     */
    public static ForegroundCallbacks init(MyApplication application) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * The instance created by init; throws when init has not run.
     */
    public static ForegroundCallbacks get() {
        if (instance == null) {
            throw new IllegalStateException("ForegroundCallbacks is not initialised, call init() first");
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        boolean wasBackground = !foreground;
        foreground = true;
        if (check != null) {
            handler.removeCallbacks(check);
            check = null;
        }
        if (wasBackground) {
            for (Listener l : listeners) {
                l.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        check = new Runnable() {
            @Override
            public void run() {
                check = null;
                if (foreground && paused) {
                    foreground = false;
                    for (Listener l : listeners) {
                        l.onBecameBackground();
                    }
                }
            }
        };
        handler.postDelayed(check, CHECK_DELAY);
    }

    /**
     * Finishes every live activity of the given classes (used to close the lock screens once the
     * app is unlocked another way).
     */
    public void finishActivities(Class<?>... classes) {
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a == null || a.isFinishing()) {
                continue;
            }
            for (Class<?> c : classes) {
                if (c == a.getClass()) {
                    a.finish();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (WeakReference<Activity> ref : activities) {
            if (ref.get() == null || ref.get() == activity) {
                activities.remove(ref);
            }
        }
    }
}
