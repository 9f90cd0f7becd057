package unnamed;

import android.app.Activity;

import java.lang.ref.Reference;

/** The app's activity counts and the last resumed activity, kept by ActivityLifecycleListener (kind 0). */
public final class AppActivityTracker {
    private static final AppActivityTracker INSTANCE = new AppActivityTracker();
    public static int activityCount;
    public boolean registered;
    public Reference<Activity> currentActivityRef;
    public int startedCount;

    public static AppActivityTracker getInstance() {
        return INSTANCE;
    }
}
