/*
 * Narrows the lifecycle events of every activity in the application down to the help SDK's own
 * screens, logging one line when such a screen is created and one when it is destroyed. The other
 * five callbacks do nothing and nothing is kept between calls.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Registered once the help SDK is set up; logs when a help screen (com.hihonor.android.support) opens and closes. */
public final class SupportLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static void log(Activity activity, String event) {
        String name = activity.getClass().getName();
        // The trailing dot matters: a class in a subpackage of com.hihonor.android.support passes,
        // while one named com.hihonor.android.supportx does not.
        if (name.startsWith("com.hihonor.android.support.")) {
            ShareCloudTools.logInfo("SupportUtil", name + " " + event);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { log(activity, "created"); }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityResumed(Activity activity) { }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { log(activity, "destroyed"); }
}
