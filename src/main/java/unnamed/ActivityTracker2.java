package unnamed;

import android.app.Activity;

import java.lang.ref.Reference;

/** The app's activity counts and the last resumed activity, kept by ActivityLifecycleListener (kind 0). */
public final class ActivityTracker2 {
    private static final ActivityTracker2 INSTANCE = new ActivityTracker2();
    public static int activityCount;
    public boolean registered;
    public Reference<Activity> currentActivityRef;
    public int startedCount;

    public static ActivityTracker2 getInstance() {
        return INSTANCE;
    }
}
