package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ActivityUtils {
    /**
     * Unwraps nested ContextThemeWrapper layers recursively until it reaches a FragmentActivity.
     * Any other context throws IllegalStateException.
     */
    public static final FragmentActivity getFragmentActivity(Context context) {
        if (context instanceof FragmentActivity) {
            return (FragmentActivity) context;
        }
        if (context instanceof ContextThemeWrapper) {
            Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
            KotlinChecks.checkExpressionNotNull(baseContext, "getBaseContext(...)");
            return getFragmentActivity(baseContext);
        }
        throw new IllegalStateException("Context is not a FragmentActivity: " + context);
    }

    /**
     * Every call gets its own flag starting at false, so wrappers never share state.
     */
    public static final OnceConsumer createOnceConsumer(Consumer consumer) {
        return new OnceConsumer(new AtomicBoolean(false), consumer);
    }
}
