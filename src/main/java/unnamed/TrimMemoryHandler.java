/*
 * Listener base that reacts only to removal codes 107, 106 and 102. On those it posts an
 * ActivityActionRunnable with argument 1 to the UI thread of the tracked current activity.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.Reference;

public abstract class TrimMemoryHandler implements SlotListener {

    @Override
    public void onRemoved(int code) {
        if (code != 107
            && code != 106
            && code != 102) {
            return;
        }
        finishCurrentActivity();
    }

    public void finishCurrentActivity() {
        Reference activityRef = AppActivityTracker
            .getInstance().currentActivityRef;
        // Acts only if the reference and its activity exist, the tracker counts at least one
        // activity, and that activity is not destroyed.
        if (activityRef != null && activityRef.get() != null
            && AppActivityTracker
            .getInstance()
            .activityCount > 0 && !((Activity) activityRef.get()).isDestroyed()) {
            Activity activity = (Activity) activityRef.get();
            // Activities that are not FragmentActivity are left alone.
            if (activity instanceof FragmentActivity) {
                activity.runOnUiThread(new ActivityActionRunnable((FragmentActivity) activity, 1));
            }
        }
    }
}
