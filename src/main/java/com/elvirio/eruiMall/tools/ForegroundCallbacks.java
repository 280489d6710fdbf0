package com.elvirio.eruiMall.tools;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elvirio.eruiMall.MyApplication;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app goes to the background (every activity is stopped, a configuration
 * change aside) and when it comes back to the foreground (an activity resumes after that, and at a
 * cold start). Moving between screens never stops them all, and a dialog or a see-through screen
 * on top only pauses them, so neither counts. It also keeps weak references to the live
 * activities, so that finishActivities can close the lock screens.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static ForegroundCallbacks instance;

    private final Application application;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<WeakReference<Activity>> activities = new CopyOnWriteArrayList<>();
    private boolean foreground;
    private int started;

    private ForegroundCallbacks(Application application) {
        this.application = application;
    }

    /**
     * Registers an instance with the application; later calls for the same application return
     * that one.
     */
    public static ForegroundCallbacks init(MyApplication application) {
        if (instance == null || instance.application != application) {
            instance = new ForegroundCallbacks(application);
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
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!foreground) {
            foreground = true;
            for (Listener l : listeners) {
                l.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
        if (started == 0 && foreground && !activity.isChangingConfigurations()) {
            foreground = false;
            for (Listener l : listeners) {
                l.onBecameBackground();
            }
        }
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
    public void onActivityPaused(Activity activity) {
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
