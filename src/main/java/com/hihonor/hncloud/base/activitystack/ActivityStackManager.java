/*
 * Tracks the app's open activities in one shared list so they can be looked up by class or
 * finished together. Callers register activities with addActivity and unregister them with
 * removeActivity, and the list-touching methods lock on the instance. finishAll closes everything,
 * while finishAllExceptKeepActivity can spare one activity. hasExistActivity asks whether any
 * registered class still has a live, non-finishing activity.
 */
package com.hihonor.hncloud.base.activitystack;

import android.app.Activity;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ShareCloudTools;

/**
 * 记录已打开的 Activity，便于查找和统一关闭
 */
public class ActivityStackManager {


    private static final String TAG = "ActivityStackManager";

    /**
     * Activities in the order addActivity received them, which is also the order lookups and
     * finishes walk them.
     */
    public final ArrayList<FragmentActivity> mActivities = new ArrayList<>();

    /**
     * Classes that hasExistActivity checks. This is a list, so the same class can be added more
     * than once.
     */
    public final ArrayList<Class<?>> mActivityClasses = new ArrayList<>();

    /**
     * When non-null, finishAllExceptKeepActivity finishes every other tracked activity and leaves
     * this one in the list.
     */
    public FragmentActivity mKeepTopActivity = null;

    public boolean mKeepTopOnly = false;

    /**
     * Single shared instance. hasExistActivity always queries this instance, not the receiver.
     */
    public static final ActivityStackManager INSTANCE = new ActivityStackManager();

    public final synchronized void addActivity(FragmentActivity activity) {
        ShareCloudTools.logInfo(TAG, "addActivity ".concat(activity.getClass().getSimpleName()));
        mActivities.add(activity);
    }

    public final void addActivityClass(Class<?> clazz) {
        mActivityClasses.add(clazz);
    }

    public final synchronized void removeActivity(Activity activity) {
        ShareCloudTools.logInfo(TAG, "removeActivity ".concat(activity.getClass().getSimpleName()));
        mActivities.remove(activity);
    }

    public final synchronized void finishAll() {
        // Entries are not removed inside the for-each loop, which would break its iterator. The
        // list is emptied once at the end instead.
        for (Activity activity : mActivities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
            ShareCloudTools.logInfo(TAG, "finishAll activity class" + activity.getClass().getSimpleName());
        }
        mActivities.clear();
    }

    public final synchronized void finishAllExceptKeepActivity() {
        if (mKeepTopActivity != null) {
            // An explicit iterator is used so finished entries can be removed during the walk. The
            // kept activity is skipped and stays tracked.
            for (final Iterator<FragmentActivity> iterator = mActivities.iterator(); iterator.hasNext(); ) {
                final Activity act = iterator.next();
                if (act == mKeepTopActivity) {
                    continue;
                }
                if (!act.isFinishing()) {
                    act.finish();
                }
                iterator.remove();
                ShareCloudTools.logInfo(TAG, "finishAndRemoveTask1 activity class: " + act.getClass().getSimpleName());
            }
        } else {
            for (Activity activity : mActivities) {
                if (!activity.isFinishing()) {
                    // Without a kept activity, each activity also has its task removed, not just
                    // finished.
                    activity.finishAndRemoveTask();
                }
                ShareCloudTools.logInfo(TAG, "finishAndRemoveTask2 activity class: " + activity.getClass().getSimpleName());
            }
            mActivities.clear();

        }
    }

    /**
     * Matches the exact runtime class, so subclasses do not count, and skips activities already
     * finishing. Returns the first match in list order, or null.
     */
    public final Activity findActivity(Class<?> cls) {
        synchronized (this) {
            for (Activity ac : mActivities) {
                if (ac.getClass() == cls && !ac.isFinishing()) {
                    return ac;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same test as findActivity but reports only whether a match exists.
     */
    public final boolean isActivityExist(Class<?> clazz) {
        synchronized (this) {
            for (Activity act : mActivities) {
                if (act.getClass() == clazz && !act.isFinishing()) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Returns true as soon as any registered class has a live activity. With no registered
     * classes, the loop never runs and the result is false.
     */
    @Keep
    public boolean hasExistActivity() {
        boolean hasExistActivity = false;
        for (final Class<?> aClass : mActivityClasses) {
            if (INSTANCE.isActivityExist(aClass)) {
                hasExistActivity = true;
                break;
            }
        }
        return hasExistActivity;
    }

}
