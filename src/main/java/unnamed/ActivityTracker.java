package unnamed;

import android.app.Activity;

import java.util.List;

/** The scanner screens that are alive, shared across them. */
public final class ActivityTracker {
    public static ActivityTracker instance;
    public List<Activity> activities;
}
