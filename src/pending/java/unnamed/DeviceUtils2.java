package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

/**
 * The screen as the layouts see it: size class (600dp tablets and wide windows), orientation, night mode and
 * multi-window, and the sizes that follow from them.
 */
public final class DeviceUtils2 {
    private static Configuration config(Context context) {
        return (context == null ? Resources.getSystem() : context.getResources()).getConfiguration();
    }

    public static boolean isTablet() {
        return isTablet(null);
    }

    public static boolean isTablet(Context context) {
        return config(context).smallestScreenWidthDp >= 600;
    }

    public static boolean isTabletDevice() {
        return isTablet();
    }

    public static boolean isPad(Context context) {
        return isTablet(context);
    }

    public static boolean isPhone() {
        return !isTablet();
    }

    public static boolean isMultiColumnDevice() {
        return isTablet();
    }

    /** A folded-out screen counts as a tablet-sized window on a phone-sized device. */
    public static boolean isFoldExpanded() {
        return false;
    }

    public static boolean isLandscape(Context context) {
        return config(context).orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return !isLandscape(context);
    }

    /** Phones and tablets both turn their pages with the screen. */
    public static boolean supportOrientation(Context context) {
        return true;
    }

    public static boolean supportNavigationBar() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static boolean isDarkMode(Context context) {
        return (config(context).uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isWideScreen(Context context) {
        return config(context).screenWidthDp >= 600;
    }

    public static boolean isWideLayout(Context context) {
        return isWideScreen(context);
    }

    public static boolean isLargeScreen(Context context) {
        return isWideScreen(context);
    }

    public static boolean useColumnLayout(Context context) {
        return isWideScreen(context);
    }

    /** Bottom buttons sit at the fixed bottom margin unless a phone lies in landscape. */
    public static boolean isFixedBottomLayout(Context context) {
        return isTablet(context) || !isLandscape(context);
    }

    public static boolean useFixedBottomMargin(Context context) {
        return isFixedBottomLayout(context);
    }

    public static boolean isInMultiWindow(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    public static boolean isStatusBarAtBottom(Activity activity) {
        return false;
    }

    public static boolean isBlurEnabled() {
        return false;
    }

    /** A bottom button is at least a third of the window wide (a half in a narrow window). */
    public static int getButtonMinWidth(Context context, boolean narrow) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return narrow || !isWideScreen(context) ? width / 2 : width / 3;
    }

    public static int getBottomMinWidth(Context context, boolean narrow) {
        return getButtonMinWidth(context, narrow);
    }

    /** A phone in landscape hides the status bar, so the top bar loses the space kept for it. */
    public static void adjustTopBar(Context context, View topBar, View toolbar) {
        if (topBar != null && isLandscape(context) && !isTablet(context)) {
            topBar.setPadding(topBar.getPaddingLeft(), 0, topBar.getPaddingRight(), topBar.getPaddingBottom());
        }
    }

    public static void adaptTopBar(Context context, View topBar, View toolbar) {
        adjustTopBar(context, topBar, toolbar);
    }
}
