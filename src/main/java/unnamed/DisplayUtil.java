package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/** Screen sizes and orientation, and a guarded runner for start-up tasks. */
public final class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A device whose smallest side is under 600dp (a phone) keeps the portrait layout. */
    public static boolean isPortraitOnlyDevice() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp < 600;
    }

    public static boolean isPortraitWindow(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean supportsLandscapeLayout(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Runs task; a failure is logged under name and does not reach the caller. */
    public static void runSafely(String name, Runnable task) {
        try {
            task.run();
        } catch (Exception e) {
            ShareCloudTools.logError("DisplayUtil", name + " run failed: " + e.getMessage());
        }
    }
}
