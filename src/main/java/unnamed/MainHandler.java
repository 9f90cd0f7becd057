package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.util.Util;

/**
 * The one Handler of the main thread, and the main-thread and image-size checks that go with it.
 */
public abstract class MainHandler {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    public static final Handler handler = HANDLER;

    public static Handler getHandler() { return HANDLER; }

    public static boolean post(Runnable runnable) { return HANDLER.post(runnable); }

    public static boolean postDelayed(Runnable runnable, long delayMillis) { return HANDLER.postDelayed(runnable, delayMillis); }

    /** Throws unless called on the main thread. */
    public static void checkMainThread() { Util.assertMainThread(); }

    /** accumulator * 31 + value */
    public static int hash(int value, int accumulator) { return Util.hashCode(value, accumulator); }

    /** Both sizes positive, or the "original size" marker. */
    public static boolean isValidDimensions(int width, int height) { return Util.isValidDimensions(width, height); }
}
