package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.UUID;

/**
 * Activity lifecycle id manager (kind 0, registered once by InitTask 21): each time the app comes
 * to the foreground, HiAnalyticsUtil.lifecycleId, sent with every report, gets a new value.
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public static boolean lifecycleRegistered;
    public final int kind;
    private int startedCount;

    public ActivityCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            HiAnalyticsUtil.lifecycleId = UUID.randomUUID().toString();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
