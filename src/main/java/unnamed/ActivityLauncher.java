package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.hncloud.home.R;

/**
 * Starts activities without letting a missing target or a denied start crash the caller (the
 * failure is logged and false returned); a context that is not an activity starts a new task.
 * Web pages open in the app's WebViewActivity, other links in the app that handles them.
 */
public class ActivityLauncher {
    private static final String TAG = "ActivityLauncher";

    /** Whether the last account operation verified the password (from the op log bundle). */
    public static boolean verifyPwdFlag;

    public static boolean startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            Log.w(TAG, "startActivity: no context or intent");
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e(TAG, "startActivity failed: " + e.getMessage());
            return false;
        }
    }

    public static boolean start(Context context, Intent intent) { return startActivity(context, intent); }
    public static boolean launch(Context context, Intent intent) { return startActivity(context, intent); }
    public static boolean launchActivity(Context context, Intent intent) { return startActivity(context, intent); }
    public static boolean safeStartActivity(Context context, Intent intent) { return startActivity(context, intent); }
    public static boolean startActivitySafely(Context context, Intent intent) { return startActivity(context, intent); }
    public static boolean startIntent(Context context, Intent intent) { return startActivity(context, intent); }
    public static boolean startSafeIntent(Context context, Intent intent) { return startActivity(context, intent); }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e(TAG, "startActivityForResult failed: " + e.getMessage());
            return false;
        }
    }

    public static boolean startForResult(Activity activity, Intent intent, int requestCode) { return startActivityForResult(activity, intent, requestCode); }
    public static boolean launchForResult(Activity activity, Intent intent, int requestCode) { return startActivityForResult(activity, intent, requestCode); }

    /** Opens a link (a deep link or web address) in the app that handles it, or in packageName. */
    public static boolean openUri(Context context, String uri, String packageName) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        return startActivity(context, intent);
    }

    public static boolean launch(Context context, String uri) { return openUri(context, uri, null); }
    public static boolean openUrl(Context context, String url) { return openUri(context, url, null); }

    /** Shows url in the app's own WebViewActivity; pageName is the page it was opened from. */
    public static boolean openWebPage(Context context, String url, String pageName) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), "com.hihonor.hncloud.activity.WebViewActivity"));
        intent.putExtra("url", url);
        intent.putExtra("srcChannel", pageName);
        return startActivity(context, intent);
    }

    /** Shows a campaign page in MarketingWebViewActivity; prePage is the page it was opened from. */
    public static boolean startWebPage(Context context, String url, String prePage) {
        Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), "com.hihonor.hncloud.activity.MarketingWebViewActivity"));
        return startActivity(context, intent.putExtra("url", url).putExtra("prePage", prePage));
    }

    public static String getUserAgreementTitle(Context context) { return context.getString(R.string.data_sync_user_agreement); }
    public static String getPrivacyStatementTitle(Context context) { return context.getString(R.string.data_sync_privacy_statement); }

    /** Account operation log: written to the log, there being no report channel for it here. */
    public static void reportOpLog(Object item, Context context) { Log.i("OpLogReport", String.valueOf(item)); }
}
