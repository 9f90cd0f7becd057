/*
 * Keeps per-app sync switch states in one static concurrent map shared by all instances. turnOn
 * stores 1 and turnOff stores 0, and isEnabled is true only for a stored 1. A null or empty app
 * name is ignored by all three methods. Instances only wrap a context for string lookup and hold a
 * callback.
 */
package unnamed;

import android.content.ContextWrapper;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class SyncSwitchController {

    /**
     * Keyed by app name; an app that is absent counts as disabled.
     */
    public static final ConcurrentHashMap<String, Integer> switches = new ConcurrentHashMap<>(10);

    public final ContextWrapper context;

    public SyncSwitchController(ContextWrapper context) {
        this.context = context;
    }

    public static boolean isEnabled(String appName) {
        boolean res = false;
        if (!TextUtils.isEmpty(appName)) {
            String str = appName;
            // A value of 0, a missing key or a null name all give false.
            if (switches != null && switches.get(str) != null && switches.get(str) == 1) {
                res = true;
            }
        }
        return res;
    }

    public static void turnOff(String appName) {
        if (!TextUtils.isEmpty(appName)) {
            switches.put(appName, 0);
            ShareCloudTools.logInfo("SyncSwitchController", "turnOff, appName: " + appName + " value: " + switches.get(appName));
        }
    }

    public static void turnOn(String appName) {
        if (!TextUtils.isEmpty(appName)) {
            switches.put(appName, 1);
            ShareCloudTools.logInfo("SyncSwitchController", "turnOn, appName: " + appName + " value: " + switches.get(appName));
        }
    }

    public final String getString(int resId) {
        return context.getResources().getString(resId);
    }

    /** The screen that shows this controller's switch; it answers retry and upgrade-tip clicks. */
    public SwitchCallback callback;
}
