package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hihonor.hncloud.base.activitystack.ActivityStackManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screens that show one dialog at a time: a screen adds its class in onCreate and is removed in
 * onDestroy; each such screen keeps the record of the dialog it shows.
 */
public final class ActivityStack {
    public static final List<Class<?>> activityClasses = new ArrayList<>();
    public static final List<Class<?>> ACTIVITY_CLASSES = activityClasses;
    private static final Map<Context, MutexRecord> RECORDS = new HashMap<>();
    public static boolean isRunning;

    public static boolean supportsMutex(Context context) {
        return activityClasses.contains(context.getClass());
    }

    public static boolean isMutexEnabled(Context context) {
        return supportsMutex(context);
    }

    /** A record without a dialog (e.g. the updater's) counts as showing until removed. */
    public static synchronized boolean hasShowingDialog(Context context) {
        MutexRecord record = RECORDS.get(context);
        return record != null && (record.dialog == null || record.dialog.isShowing());
    }

    public static synchronized void register(Context context, MutexRecord record) {
        RECORDS.put(context, record);
    }

    public static void pushDialog(Context context, MutexRecord record) {
        register(context, record);
    }

    public static void addRecord(Context context, MutexRecord record) {
        register(context, record);
    }

    public static synchronized void unregister(Context context) {
        RECORDS.remove(context);
    }

    public static void remove(Activity activity) {
        activityClasses.remove(activity.getClass());
        unregister(activity);
    }

    public static void removeActivity(Activity activity) {
        remove(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isTopActivity(Activity activity) {
        List<?> list = ActivityStackManager.INSTANCE.mActivities;
        return !list.isEmpty() && list.get(list.size() - 1) == activity;
    }

    /** Shows the launcher, as the home key does. */
    public static void exitToHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static synchronized MutexRecord getRecord(Context context) {
        return RECORDS.get(context);
    }
}
