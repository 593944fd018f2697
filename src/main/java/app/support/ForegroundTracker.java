/*
 * Tracks whether any of the app's activities is visible and tells weakly held listeners when the
 * app moves to the foreground or background. Lifecycle callbacks count started activities; when
 * the count reaches zero, a background notice is posted to the main thread one second later, and
 * it is cancelled if another activity starts first. Each resume records that activity weakly as
 * the current one. Nothing is tracked until registerCallbacks has run.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForegroundTracker {
    /**
     * Static, so the lifecycle callbacks are registered at most once per process.
     */
    public static boolean registered;
    public static ForegroundTracker instance = new ForegroundTracker();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WeakReference currentActivity;
    /**
     * Counts activities between onStart and onStop; the guard in onActivityStopped keeps it from
     * going negative.
     */
    public int startedCount = 0;
    public boolean foreground = false;
    /**
     * Holds weak references, so registering never keeps a listener alive; cleared entries are
     * skipped but stay in the list.
     */
    public List listeners = new ArrayList();
    public Runnable backgroundRunnable = new Runnable() {
        public void run() {
            foreground = false;
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                WeakReference listener = (WeakReference) it.next();
                if (listener.get() != null) {
                    ((ForegroundListener)listener.get()).onBackground();
                }
            }
        }
    };
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityStarted(Activity activity) {
            // Cancels any pending background notice, so stopping one activity and starting another
            // within one second never reports background.
            handler.removeCallbacks(backgroundRunnable);
            startedCount++;
        }

        public void onActivityResumed(final Activity activity) {
            currentActivity = new WeakReference(activity);
            String model = Build.MODEL;

            // Fire TV devices are always reported as coming to the foreground
            if (!foreground || model.matches("AFTN") || activity.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) {
                foreground = true;
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    WeakReference listener = (WeakReference) it.next();
                    if (listener.get() != null) {
                        ((ForegroundListener)listener.get()).onForeground();
                    }
                }
            }
        }

        public void onActivityStopped(Activity activity) {
            if (startedCount > 0) {
                startedCount--;
            }
            // If no activity has been resumed, foreground is still false and no notice is posted.
            if (startedCount == 0 && foreground) {
                handler.postDelayed(backgroundRunnable, 1000);
            }
        }

        public void onActivityPaused(Activity activity) {
            // Identity check, so a pause never clears a reference recorded for a different
            // activity.
            if (getCurrentActivity() == activity) {
                currentActivity = null;
            }
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityDestroyed(Activity activity) {
        }

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }
    };

    public interface ForegroundListener {
        void onBackground();

        void onForeground();
    }

    public static ForegroundTracker getInstance() {
        return instance;
    }

    public void addListener(ForegroundListener listener) {
        // Skips a listener already registered, compared by identity against live referents.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            if (((WeakReference) it.next()).get() == listener) {
                return;
            }
        }
        this.listeners.add(new WeakReference(listener));
    }

    public Activity getCurrentActivity() {
        return this.currentActivity != null ? (Activity) this.currentActivity.get() : null;
    }

    public boolean hasCurrentActivity() {
        return getCurrentActivity() != null;
    }

    public void registerCallbacks(final Context context) {
        if (!registered) {
            // The application context must be an Application, or the cast throws.
            registered = true;
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }
}
