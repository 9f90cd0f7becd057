/*
 * Base for objects that reach their host through a weak reference, exposing that host and its
 * activity and requesting runtime permissions through the activity.
 */
package unnamed;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public abstract class BaseJsObject {
    public WeakReference hostRef;
    public WeakReference activityRef;

    public final JsApiHost getHost() {
        return (JsApiHost)hostRef.get();
    }

    public final Activity getActivity2() {
        // Returns null when the referenced host has been collected; hostRef itself must be set, or
        // the get call throws.
        return hostRef.get() == null ? null : ((JsApiHost)hostRef.get()).getActivity();
    }

    public final void requestPermissions(String[] permissions) {
        // Every request uses request code 1, and the log entry is written only after the request
        // has been issued.
        ActivityCompat.requestPermissions(getActivity2(), permissions, 1);
        FileSupport.logPrint(getActivity2(), "BaseJsObject", "requestPermissions|请求权限.." + Arrays.asList(permissions));
    }
}
