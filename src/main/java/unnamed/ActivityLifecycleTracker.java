package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** The lifecycle callbacks the remote services register once per process; nothing reads from them here. */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final int kind;

    public ActivityLifecycleTracker(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
