/*
 * Static Android helpers shared across the app: debouncing repeated clicks, finding the package of
 * a binder caller, reading the system's major UI version, controlling status bar visibility and
 * text colour, and starting the app's entry, home and web activities. The click check keeps its
 * state in the static clickTimeMap, and versionInfoCache and sFromHncloud are static fields read
 * or set here for other code. Several launch methods are aliases that forward unchanged, so they
 * behave exactly like the method they call. The remaining helpers compute an HMAC, read the
 * account app's version code, build XML pull parsers and resolve GRS addresses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.MainActivity;
import com.hihonor.hncloud.activity.HnCloudMainActivity;
import com.hihonor.hncloud.activity.WebViewActivity;

import java.util.HashMap;
import java.util.regex.PatternSyntaxException;

/**
 * android类的util工具类
 */
public abstract class CommonUtil {
    /**
     * Window in milliseconds: a click on the same tag within 600 ms of the last accepted click
     * counts as a repeat.
     */
    private static final long CLICK_INTERVAL = 600;

    /**
     * Last accepted click time per tag; when a new tag arrives and the map holds more than 50
     * entries, the map is cleared first, which bounds its size.
     */
    public static final HashMap<String, Long> clickTimeMap = new HashMap<>();

    private static final String TAG = "BaseCommonUtil";

    public static final HashMap<String, HashMap<String, String>> versionInfoCache = new HashMap<>();

    /**
     * 双击任意控件
     *
     * @param tag 点击的唯一标识
     * @return true 是双击
     */
    public static boolean isRepeatClick(String tag) {
        ShareCloudTools.logDebug(TAG, "click tag");
        long lastClickTime;
        // Only accepted clicks refresh the stored time. With a click accepted at 0 ms, one at 400
        // ms is a repeat and leaves 0 stored, so one at 800 ms (800 > 600) is accepted again.
        // Math.abs also treats a clock set back by more than 600 ms as a new click.
        if (clickTimeMap.containsKey(tag)) {
            lastClickTime = clickTimeMap.get(tag);
            long currentTime = System.currentTimeMillis();
            if (Math.abs(currentTime - lastClickTime) > CLICK_INTERVAL) {
                clickTimeMap.put(tag, currentTime);
                return false;
            }
            ShareCloudTools.logDebug(TAG, "view click tag");
            return true;
        } else {
            // Clearing drops every tag's history, so the next click on any other tag is also
            // treated as a first click.
            if (!clickTimeMap.isEmpty() && clickTimeMap.size() > 50) {
                clickTimeMap.clear();
            }
            clickTimeMap.put(tag, System.currentTimeMillis());

            return false;
        }
    }

    /**
     * 双击任意控件
     *
     * @param tag 点击的唯一标识
     * @return true 是双击
     */
    public static boolean isRepeatClick(int tag) {
        // Int tags go through the same map as strings, so tag 5 and the string "5" share one
        // history.
        String tagStr = String.valueOf(tag);
        return isRepeatClick(tagStr);
    }

    /**
     * getCallingPackageName
     *
     * @param context context
     * @return String packageName
     */
    public static String getCallingPackageName(Context context) {
        // Returns the empty string when there is no context, no package manager, or no package for
        // the calling uid.
        String packageName = "";
        if (context == null) {
            ShareCloudTools.logError(TAG, "getCallingPackageName context is null");
            return packageName;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            ShareCloudTools.logError(TAG, "getCallingPackageName pm is null");
            return packageName;
        }

        // 获取调用者包名
        String[] packageNames = pm.getPackagesForUid(Binder.getCallingUid());
        // Binder.getCallingUid gives the uid of the process making the current binder call, or
        // this process's own uid outside one; when several packages share that uid, only the first
        // one listed is used.
        if (packageNames != null && packageNames.length > 0) {
            if (packageNames.length > 0) {
                packageName = packageNames[0];
                // One contacts package is reported under its sync package name instead, and
                // returns before the debug log below.
                if ("com.hihonor.contacts".equals(packageName)) {
                    return "com.hihonor.contacts.sync";
                }
                StringBuilderHelper.logConcat("getCallingPackageName: ", packageName, TAG);
            }
        }
        return packageName;
    }

    /**
     * 获取魔法界面版本的主版本号
     *
     * @return version int
     */
    public static int getMagicVersion() {
        // Takes the part after the single underscore of the property value and parses the text
        // before its first dot, so "abc_7.1.0" gives 7. A missing value, zero or several
        // underscores, an empty leading part such as in "abc_.5", or a non-number all give 0.
        String version = "";
        String magicVersion = SystemPropertyReader.getProperty("ro.build.version.magic");
        if (!TextUtils.isEmpty(magicVersion)) {
            String[] versionList = magicVersion.split("_");
            if (versionList.length == 2) {
                version = versionList[1];
            }
        }
        if (!TextUtils.isEmpty(version)) {
            try {
                String[] versions = version.split("\\.");
                if (versions[0] != null && !versions[0].isEmpty()) {
                    try {
                        return Integer.parseInt(versions[0]);
                    } catch (NumberFormatException e) {
                        ShareCloudTools.logError("ParseUtil", "parseInt error " + e);
                        return 0;
                    }
                }
            } catch (PatternSyntaxException e) {
                ShareCloudTools.logWarning(TAG, "split version exception:" + e);
            }
        }
        return 0;
    }

    /**
     * 缓存拿versionName
     *
     * @param osName osName
     * @return versionName
     */
    public static String getVersionName(String osName) {
        // Null when osName is empty, has no cached entry, or its entry lacks "versionName".
        String versionName = null;
        if (!TextUtils.isEmpty(osName)) {
            HashMap<String, String> map = (HashMap) versionInfoCache.get(osName);
            if (map != null) {
                versionName = map.get("versionName");
            }
        }
        return versionName;
    }

    /**
     * 组合拼接syncStatus的uri的末尾路径
     *
     * @return key
     */
    public static String getSyncStatusKey() {
        String packageName = "com.hihonor.photos";
        // The key is "sync_status_" followed by the fixed package name.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(packageName)) {
            stringBuilder.append("sync_status_");
            stringBuilder.append(packageName);
            return stringBuilder.toString();
        } else {
            ShareCloudTools.logError(TAG, "getSyncStatusKey packageName isEmpty");
            return "";
        }
    }

    /**
     * 隐藏状态栏
     *
     * @param activity activity
     */
    public static void hideStatusBar(FragmentActivity activity) {
        int padding = 0;
        // Fullscreen is requested twice: once with the window flag and once with the decor view's
        // system UI flag. A null window stops before either is applied; a null decor view stops
        // after only the window flag is set.
        Window window = activity.getWindow();
        if (window == null) {
            ShareCloudTools.logError(TAG, "hideStatusBar window is null!");
            return;
        }

        // 隐藏状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        if (decorView == null) {
            ShareCloudTools.logError(TAG, "hideStatusBar view is null!");
            return;
        }

        // 设置系统界面全屏
        padding = padding | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // OR-ing keeps every other system UI flag already set on the decor view.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | padding);
        ShareCloudTools.logInfo(TAG, "hideStatusBar");
    }

    /**
     * 显示状态栏
     *
     * @param activity activity
     */
    public static void showStatusBar(FragmentActivity activity) {
        int padding = 0;
        Window window = activity.getWindow();
        if (window == null) {
            ShareCloudTools.logError(TAG, "showStatusBar window is null!");
            return;
        }

        // 显示状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        if (decorView == null) {
            ShareCloudTools.logError(TAG, "showStatusBar view is null!");
            return;
        }

        // 取消系统界面全屏
        padding = padding | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // AND with the complement clears only the fullscreen bit and keeps the rest.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~padding);
        ShareCloudTools.logInfo(TAG, "showStatusBar");
    }

    /** Shows the status bar, its text dark on a light theme and light in night mode. */
    public static void setStatusTextColor(FragmentActivity activity) {
        showStatusBar(activity);
        View decorView = activity.getWindow().getDecorView();
        // Only UI_MODE_NIGHT_YES counts as night; any other masked value, undefined included, gets
        // the light-status-bar flag and so dark text.
        boolean night = (activity.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(night ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    // Starts the app's own entry pages: onboarding (MainActivity), home, and web pages.

    /** Set when the app itself opens MainActivity, so MainActivity keeps the parsed launch params. */
    public static boolean sFromHncloud = false;

    /** Onboarding: agreement, network consent and sign-in, for the app that launched the cloud. */
    public static void startTrustCircle(Context context, String appName, String appDesc, int trustCircleSceneId,
            String callingPackage) {
        ShareCloudTools.logInfo("CommonUtil", "startTrustCircle appName:" + appName);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("app_name", appName);
        intent.putExtra("app_desc", appDesc);
        intent.putExtra("trust_circle_scene_id", trustCircleSceneId);
        intent.putExtra("calling_package", callingPackage);
        // A context that is not an Activity has no task of its own, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Set before the launch so it is already true when MainActivity starts; nothing here sets
        // it back to false.
        sFromHncloud = true;
        ActivityLauncher.startActivitySafely(context, intent);
    }

    public static void startEntryActivity(Context context, String appName, String appDesc, int trustCircleSceneId,
            String callingPackage) {
        // Forwards unchanged, so it also sets sFromHncloud.
        startTrustCircle(context, appName, appDesc, trustCircleSceneId, callingPackage);
    }

    public static void startAccountVerification(Context context, String appName, String appDesc,
            int trustCircleSceneId, String callingPackage) {
        // Same launch as startTrustCircle, including setting sFromHncloud.
        startTrustCircle(context, appName, appDesc, trustCircleSceneId, callingPackage);
    }

    /** Home, for a user who has agreed; the home page checks the sign-in when isCheckLogin. */
    public static void startLoginCheck(Context context, boolean isCheckLogin) {
        ShareCloudTools.logInfo("CommonUtil", "startLoginCheck isCheckLogin:" + isCheckLogin);
        Intent intent = new Intent(context, HnCloudMainActivity.class);
        intent.putExtra("is_check_login", isCheckLogin);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ActivityLauncher.startActivitySafely(context, intent);
    }

    public static void openHnMain(Context context, boolean isCheckLogin) {
        startLoginCheck(context, isCheckLogin);
    }

    /** The in-app web page: titleResId names the page, talkTitle (when not 0) replaces it. */
    public static void openWebPage(Context context, String url, int titleResId, int talkTitle, String srcChannel) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("titleResId", titleResId);
        intent.putExtra("talk_title", talkTitle);
        intent.putExtra("srcChannel", srcChannel);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ActivityLauncher.startActivitySafely(context, intent);
    }

    public static void openWebView(Context context, String url, int titleResId, int talkTitle, String srcChannel) {
        openWebPage(context, url, titleResId, talkTitle, srcChannel);
    }

    /** Shows message; the two ints and the package name give no other form here. */
    public static void showTip(Context context, String message, int type, int duration, String packageName) {
        ShareCloudTools.logInfo("CommonUtil", "showTip from " + packageName);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** HMAC-SHA256 of value keyed with key (both UTF-8), as lower-case hex. */
    public static String computeHmac(String value, String key) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            // Both strings are encoded as UTF-8 before keying and hashing, so the digest does not
            // depend on the platform's default charset; a null key or value throws
            // NullPointerException from getBytes.
            mac.init(new javax.crypto.spec.SecretKeySpec(key.getBytes(java.nio.charset.StandardCharsets.UTF_8), "HmacSHA256"));
            return ShareCloudTools.toHexString(mac.doFinal(value.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            // A missing HmacSHA256 provider or a rejected key is rethrown unchecked, so callers
            // need no checked-exception handling.
            throw new IllegalStateException(e);
        }
    }

    /** Version code of the installed account app (com.hihonor.id); 0 when it is missing. */
    public static int getApkVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package info; only NameNotFoundException is mapped to 0.
            return context.getPackageManager().getPackageInfo("com.hihonor.id", 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isApkVersionLower(Context context, int versionCode) {
        // A missing account app counts as version 0, so it is lower than any positive versionCode:
        // version 0 against versionCode 1 gives true.
        return getApkVersionCode(context) < versionCode;
    }

    /** A request without a callback cannot report its result, so it is refused. */
    public static void verifyCallback(Object callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback is null");
        }
    }

    /** A pull parser over UTF-8 XML bytes. */
    public static org.xmlpull.v1.XmlPullParser newPullParser(byte[] data) throws org.xmlpull.v1.XmlPullParserException {
        org.xmlpull.v1.XmlPullParser parser = android.util.Xml.newPullParser();
        parser.setInput(new java.io.ByteArrayInputStream(data), "UTF-8");
        return parser;
    }

    /** The account service's GRS address under key for the service country (GRS set up as DeviceUtils.getGrsUrl does). */
    public static String getGrsUrl(Context context, String serCountry, String key) {
        // Called first only for its setup; its return value is dropped, and the synchronous lookup
        // below runs afterwards.
        DeviceUtils.getGrsUrl(context, serCountry);
        return com.hihonor.framework.network.grs.GrsApi.synGetGrsUrl("com.hihonor.id", key);
    }
}
