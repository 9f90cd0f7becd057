/*
 * Static helpers for Android activity contexts. They unwrap a context to its FragmentActivity,
 * check whether an activity is still usable, start activities through ActivityLauncher and forward
 * page-tracking events to CommonUtils3. The methods share no state and need no call order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ActivityUtils {
    /**
     * Unwraps recursively, peeling each ContextThemeWrapper layer through getBaseContext until a
     * FragmentActivity appears. A context that is neither, such as an application context, ends in
     * IllegalStateException, never null.
     */
    public static final FragmentActivity getFragmentActivity(Context context) {
        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        }
        if (context instanceof ContextThemeWrapper) {
            Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
            Preconditions2.checkNotNullExpressionValue(baseContext, "getBaseContext(...)");
            return getFragmentActivity(baseContext);
        }
        throw new IllegalStateException("Context is not a FragmentActivity: " + context);
    }

    /**
     * The flag starts false and is handed to OnceConsumer together with the wrapped consumer.
     */
    public static final OnceConsumer createOnceConsumer(Consumer consumer) {
        return new OnceConsumer(new AtomicBoolean(false), consumer);
    }

    /** An activity that is neither finishing nor destroyed; any other context is not valid. */
    public static boolean isValid(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }

    public static boolean isActivityValid(Activity activity) {
        return isValid(activity);
    }

    public static void startActivity(Context context, Intent intent) {
        ActivityLauncher.startActivity(context, intent);
    }

    public static void trackEvent(String pageName, String eventId, Map<String, String> params) {
        // The params are copied into a new LinkedHashMap that keeps the source map's iteration
        // order, so the caller's map object itself is not passed on; a null map throws
        // NullPointerException here.
        CommonUtils3.trackPageWithParams(pageName, eventId, null, new LinkedHashMap<>(params));
    }

    public static void reportPageExit(String pageName) {
        // Sends a fixed event id labelled PageExit for the given page name.
        CommonUtils3.trackPage(pageName, "880701010002", "PageExit");
    }
}
