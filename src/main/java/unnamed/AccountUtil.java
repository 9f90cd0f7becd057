package unnamed;

import android.content.Context;
import org.bouncycastle.crypto.modes.kgcm.KGCMUtil_256;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import com.hihonor.hncloud.base.common.AccountSpUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Account state as the app keeps it: the "application_info" preferences (the current account's
 * preference file name, the network consent) and the sign-in state AccountLoginState holds.
 */
public final class AccountUtil {
    /** A value of the app-wide preferences, e.g. "accountSpName": the current account's file. */
    public static String getSpName(Context context, String key) {
        return SpUtils.getString(context, "application_info", key);
    }

    public static String getSpNameByKey(Context context, String key) { return getSpName(context, key); }
    public static String getSpString(Context context, String key) { return getSpName(context, key); }
    public static String getSpValue(Context context, String key) { return getSpName(context, key); }
    public static String getString(Context context, String key) { return getSpName(context, key); }
    public static String readString(Context context, String key) { return getSpName(context, key); }
    public static String getPreferenceString(Context context, String key) { return getSpName(context, key); }

    /** Whether the user allowed the app to use the network (written when the consent is given). */
    public static boolean isNetworkConfirmed(Context context) {
        return SpUtils.getBoolean(context, "application_info", "network_confirmed", false);
    }

    public static void clearConfirmState(Context context) {
        SpUtils.remove(context, "application_info", "network_confirmed");
    }

    public static boolean hasLoginAccount(Context context) { return AccountLoginState.isLoggedIn(context); }
    public static boolean isLoggedIn(Context context) { return AccountLoginState.isLoggedIn(context); }
    public static boolean isLogin(Context context) { return AccountLoginState.isLoggedIn(context); }
    public static boolean isAccountReady(Context context) { return AccountLoginState.isLoggedIn(context); }
    public static boolean isInitialized() { return AccountLoginState.isInitialized(); }
    public static int getInitStatus() { return AccountLoginState.getInitStatus(); }
    public static String getHeaderUserId() { return AccountLoginState.getHeaderUserId(); }
    public static boolean isUpgraded(Context context) { return AccountSpUtil.isUpgrade(context); }
    public static boolean isNetworkAvailable(Context context) { return NetworkUtils.isNetworkAvailable(context); }

    public static void loadAccountAsync(Context context, SlotListener listener) {
        AccountLoginState.loadAccountAsync(context, listener);
    }

    public static void queryLoginStatus(Context context, SlotListener listener) {
        AccountLoginState.queryLoginStatus(context, listener);
    }

    /**
     * The system's user experience program switch: analytics go out only while it is on. HiAnalyticsUtil passes its
     * context, which stays null until analytics start (after the user's consent), and nothing goes out before that.
     */
    public static boolean isUserExperienceEnabled(Context context) {
        return context != null && Settings.Secure.getInt(context.getContentResolver(), "user_experience_involved", 0) == 1;
    }

    public static void startLogin(Context context, SlotListener listener) {
        AccountLoginState.loadAccountAsync(context, listener);
    }

    public static void checkLogin(Context context, SlotListener listener) {
        AccountLoginState.queryLoginStatus(context, listener);
    }

    public static void checkLoginStatus(Context context, SlotListener listener) {
        AccountLoginState.queryLoginStatus(context, listener);
    }

    /** A server domain read back from the account file: an https URL or a host name. */
    public static boolean isValidDomain(String domain) {
        return !TextUtils.isEmpty(domain) && (URLUtil.isHttpsUrl(domain) || Patterns.DOMAIN_NAME.matcher(domain).matches());
    }

    private static ExecutorService backupPool;

    /** The pool that runs the blocks of a backup's uploads and downloads. */
    private static synchronized ExecutorService backupPool() {
        if (backupPool == null) {
            backupPool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors() / 2));
        }
        return backupPool;
    }

    public static void submitBackupTask(Runnable task) {
        backupPool().execute(task);
    }

    public static Future<?> schedule(Runnable task) {
        return backupPool().submit(task);
    }

    public static Future<?> schedule(Runnable task, int priority) {
        return schedule(task);
    }

    /** Stops the blocks still running when a backup or restore ends. */
    public static synchronized void reset() {
        if (backupPool != null) {
            backupPool.shutdownNow();
            backupPool = null;
        }
    }

    public static void clearSession() {
        reset();
    }

    public static void onNetworkError() {
        reset();
    }

    /** Key use under the crypto services' constraints (checked by Contexts). */
    public static void checkKey(String algorithm, EcKeyParams key, boolean forSigning) {
        Contexts.checkConstraints();
    }

    /** An account is kept in the account file only with a user id and a service token. */
    public static boolean isValidAccount(com.hihonor.honorid.core.data.HonorAccount account) {
        return account != null && !TextUtils.isEmpty(account.x()) && !TextUtils.isEmpty(account.u());
    }

    /** The account file text as written: never null. */
    public static String prepareContent(String content) {
        return content == null ? "" : content;
    }

    // GF(2^256) elements (x^256 + x^10 + x^5 + x^2 + 1) as 4 longs, handed on to bcprov
    public static void copyField(long[] x, long[] z) { KGCMUtil_256.copy(x, z); }
    public static void addField(long[] x, long[] y, long[] z) { KGCMUtil_256.add(x, y, z); }
}
