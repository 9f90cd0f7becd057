package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hihonor.hncloud.MainActivity;
import com.hihonor.hncloud.activity.HnCloudMainActivity;
import com.hihonor.hncloud.activity.WebViewActivity;

/** Starts the app's own entry pages: onboarding (MainActivity), home, and web pages. */
public final class CommonUtil2 {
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
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        sFromHncloud = true;
        ActivityLauncher.startActivitySafely(context, intent);
    }

    public static void startEntryActivity(Context context, String appName, String appDesc, int trustCircleSceneId,
            String callingPackage) {
        startTrustCircle(context, appName, appDesc, trustCircleSceneId, callingPackage);
    }

    public static void startAccountVerification(Context context, String appName, String appDesc,
            int trustCircleSceneId, String callingPackage) {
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
            mac.init(new javax.crypto.spec.SecretKeySpec(key.getBytes(java.nio.charset.StandardCharsets.UTF_8), "HmacSHA256"));
            return ShareCloudTools.toHexString(mac.doFinal(value.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Version code of the installed account app (com.hihonor.id); 0 when it is missing. */
    public static int getApkVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.hihonor.id", 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isApkVersionLower(Context context, int versionCode) {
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
        DeviceUtils.getGrsUrl(context, serCountry);
        return com.hihonor.framework.network.grs.GrsApi.synGetGrsUrl("com.hihonor.id", key);
    }
}
