package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Surface;
import android.view.WindowManager;
import android.view.View;
import android.widget.TextView;

/**
 * The screen as the layouts see it: size class (600dp tablets and wide windows), orientation, night mode and
 * multi-window, and the sizes that follow from them.
 */
public final class ScreenLayoutUtils {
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
        return isUnfolded(null);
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

    /** A device with a hinge (foldable). */
    public static boolean isFoldable(Context context) {
        Context c = context != null ? context : CommonUtils4.context;
        return c != null && c.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    public static boolean isFoldable() {
        return isFoldable(null);
    }

    public static boolean isFoldableDevice() {
        return isFoldable(null);
    }

    public static boolean isFoldScreen() {
        return isFoldable(null);
    }

    public static boolean isFoldDevice() {
        return isFoldable(null);
    }

    public static boolean isUnfolded(Context context) {
        return isFoldable(context) && isTablet(context);
    }

    public static boolean isFoldExpanded(Context context) {
        return isUnfolded(context);
    }

    public static boolean isTablet2() {
        return isTablet();
    }

    public static boolean isLandscapeDevice() {
        return isLandscape(null);
    }

    public static boolean isPortraitDevice() {
        return !isLandscapeDevice();
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    public static boolean isSplitScreen(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    /** A window shown beside other apps (split screen or floating). */
    public static boolean isFreeform(Context context) {
        return context instanceof Activity && ((Activity) context).isInMultiWindowMode();
    }

    public static boolean isColumnLayout() {
        return isWideScreen(CommonUtils4.context);
    }

    public static boolean isRowLayoutDevice() {
        return isTablet();
    }

    public static boolean isRowLayoutScreen(Context context) {
        return isWideScreen(context);
    }

    public static boolean isRowLayoutWindow(Context context) {
        return isLandscape(context);
    }

    /** Text keeps its size (no font scaling) on wide screens. */
    public static boolean isNoScaleDevice() {
        return isTablet();
    }

    public static boolean isNoScaleContext(Context context) {
        return isWideScreen(context);
    }

    /** A phone in landscape leaves no top or bottom margin. */
    public static boolean useZeroTopMargin(Context context) {
        return isLandscape(context) && !isTablet(context);
    }

    public static boolean useZeroBottomMargin(Context context) {
        return useZeroTopMargin(context);
    }

    /** 0 phone, 1 unfolded foldable, 2 tablet; +3 in landscape. */
    public static int getDeviceMode(Context context) {
        int mode = isUnfolded(context) ? 1 : isTablet(context) ? 2 : 0;
        return isLandscape(context) ? mode + 3 : mode;
    }

    /** The sizes are read from the configuration on every call, so nothing is kept to refresh. */
    public static void refreshScreenState(Activity activity) {
    }

    public static int getRotation(Context context) {
        WindowManager wm = context.getSystemService(WindowManager.class);
        return wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
    }

    /** MagicOS 7.0 or later ("MagicOS_7.1.0" gives 7). */
    public static boolean isMagicUIOr70() {
        String v = SystemPropertyReader.get("ro.build.version.magic").replaceAll("[^0-9.]", "");
        try {
            return !v.isEmpty() && Integer.parseInt(v.split("\\.")[0]) >= 7;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void initTopBar(Context context, View topBar, View toolbar) {
        adjustTopBar(context, topBar, toolbar);
    }

    /** Content under transparent status and navigation bars. */
    public static void setFullScreenFlags(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void setWindowTransparent(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static void initStatusBar(Activity activity) {
        setWindowTransparent(activity);
    }

    public static void initNavigationBar(Activity activity) {
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    public static void initWindowStyle(Activity activity) {
        setFullScreenFlags(activity);
        setWindowTransparent(activity);
    }

    /** Dark status bar icons on a light page. */
    public static void initStatusBarStyle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(isDarkMode(activity) ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static final String[] LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("");

    /** The letters of the side index of an app list. */
    public static String[] getLetterIndexData(Context context) {
        return LETTERS.clone();
    }

    public static String[] getIndexerAlphabet(Context context) {
        return getLetterIndexData(context);
    }

    public static String[] getIndexerConfig(Context context) {
        return getLetterIndexData(context);
    }

    /** After layout, a subheader title may take the row width its right part leaves free. */
    public static void updateSubHeaderLayout(Context context, TextView title, View right) {
        title.post(() -> {
            View row = (View) title.getParent();
            title.setMaxWidth(Math.max(0, row.getWidth() - right.getWidth()));
        });
    }

    public static void applyStyle(Context context, TextView title, View more) {
        updateSubHeaderLayout(context, title, more);
    }

    /** The record detail page's start button takes the bottom margin the device detail page uses: fixed on fold screens. */
    public static void updateLayout(com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity activity) {
        android.view.ViewGroup.MarginLayoutParams lp = (android.view.ViewGroup.MarginLayoutParams) activity.startBtnLayout.getLayoutParams();
        lp.bottomMargin = activity.getResources().getDimensionPixelSize(isFoldScreen()
                ? com.hihonor.hncloud.backup.R.dimen.magic_dimens_default_bottom_fixed
                : com.hihonor.hncloud.backup.R.dimen.magic_dimens_element_vertical_xxlarge);
        activity.startBtnLayout.setLayoutParams(lp);
    }
}
