/*
 * Static entry points for account login state, backed by the shared AccountLoginManager and
 * AccountSpUtil preferences. Callbacks go into a static list guarded by that list's own lock, and
 * the status getters read the manager's static fields. Sign-in and token refresh start
 * asynchronously, with listeners or callbacks wrapped in SoftReference before they are handed to
 * the task objects. queryLoginStatusForHttp batches callers in pendingCallbacks so that only the
 * first caller of a batch starts a refresh. initAccount runs every registered lifecycle consumer
 * when the per-user preference name changes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.task.frame.TaskManager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * 门脸
 *
 */
public abstract class AccountLoginState {
    /**
     * Single shared instance. callbacks, loggedIn and loginStatus are static on
     * AccountLoginManager, while pendingCallbacks belongs to this instance.
     */
    public static final AccountLoginManager manager = new AccountLoginManager();

    public static void runWhenReady(Runnable runnable) {
        manager.getClass();
        ArrayList arrayList = AccountLoginManager.callbacks;
        synchronized (arrayList) {
            // The runnable stays in callbacks after this call, whether or not it ran here; only
            // removeCallback takes it out.
            arrayList.add(runnable);
            if (!AccountLoginManager.loggedIn) {
                runnable.run();
            }
        }
    }

    public static void loadAccountAsync(Context context, SlotListener slotListener) {
        AccountLoginManager accountManager2 = manager;
        accountManager2.getClass();
        // The monitor gets both this soft reference and the listener itself, and the sign-in task
        // goes to TaskManager instead of running on the caller's thread.
        SoftReference softReference = new SoftReference(slotListener);
        SyncProcessMonitor2 monitor = new SyncProcessMonitor2(accountManager2, softReference, context, slotListener);
        SignInTask signInTask = new SignInTask(AccountSDKManager.INSTANCE, monitor, context);
        TaskManager.INSTANCE.submitTask(signInTask, false);
    }

    public static String getHeaderUserId() {
        // Reads through the app-wide CommonUtils4.context, so it needs no caller context.
        return AccountSpUtil.getString(CommonUtils4.context, "headerUserId");
    }

    public static int getInitStatus() {
        manager.getClass();
        return AccountLoginManager.loginStatus;
    }

    public static boolean isInitialized() {
        manager.getClass();
        return AccountLoginManager.loggedIn;
    }

    /**
     * 当前登录账号的登录态
     *
     * @param context 上下文
     * @return {@code boolean}
     */
    public static boolean isLoggedIn(Context context) {
        boolean loggedIn;
        loggedIn = AccountSpUtil.getBoolean(context, "login_status", false);
        // The SYNC_DATA file is checked only when the main store says false, so true in either
        // store gives true.
        if (!loggedIn) {
            try {
                // A null context skips the second lookup and keeps false.
                if (context != null) {
                    SharedPreferences preferences = context.getSharedPreferences("SYNC_DATA", 0);
                    if (preferences != null) {
                        loggedIn = preferences.getBoolean("login_status", false);
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the second file is logged and the result stays
                // false.
                ShareCloudTools.logError("AccountSpUtil", "getBoolean exception: " + e.toString());
            }
        }
        return loggedIn;
    }

    public static boolean hasAccountInfo(Context context) {
        if (context == null) {
            ShareCloudTools.logError("AccountManager", "hasAccountInfo context null");
            return false;
        } else {
            // Without consent the method returns false before it reads any token.
            if (AccountSpUtil.isAgreed()) {
                String string = AccountSpUtil.getString(context, "deviceTicket");
                String string2 = AccountSpUtil.getString(context, "accessToken");
                String string3 = AccountSpUtil.getString(context, "serverToken");
                if (!CollectionUtils.isEmptyString(string3) && (!CollectionUtils.isEmptyString(string) || !CollectionUtils.isEmptyString(string2))) {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        }
    }

    public static void setLoginStatus(Context context, boolean loginStatus) {
        // Writes only the main store. isLoggedIn also reads SYNC_DATA, so storing false here still
        // leaves isLoggedIn true while that file holds true.
        AccountSpUtil.putBoolean(context, "login_status", loginStatus);
    }

    /**
     * 查询当前登录账号的登录态，异步接口
     *
     * @param context 上下文
     * @param slotListener 结果监听
     */
    public static void queryLoginStatus(Context context, SlotListener slotListener) {
        // Each call starts its own refresh. The listener is reached only through a SoftReference,
        // so the caller should keep a strong reference until the result arrives.
        TaskDispatcher callback = new TaskDispatcher(manager, context, 0, new SoftReference(slotListener));
        AccountSDKManager.INSTANCE.refreshAccessTokenAndServerToken(context, callback);
    }

    public static void queryLoginStatusForHttp(Context context, SlotListener slotListener) {
        AccountLoginManager accountManager2 = manager;
        // Adding and checking under one lock lets only the first caller of a batch see size 1. For
        // example, three overlapping calls see sizes 1, 2 and 3, and only the first goes on to
        // refresh.
        synchronized (accountManager2.pendingCallbacks) {
            ShareCloudTools.logInfo("AccountManagerImpl", "queryLoginStatusForHttp: " + accountManager2.pendingCallbacks.size());
            accountManager2.pendingCallbacks.add(slotListener);
            if (accountManager2.pendingCallbacks.size() > 1) {
                return;
            }
        }

        // The refresh reports to an AccountCallback bound to the manager, not to slotListener,
        // which waits in pendingCallbacks.
        SoftReference reference = new SoftReference(new AccountCallback(accountManager2, 1));
        AccountSDKManager.INSTANCE.refreshAccessTokenAndServerToken(context, new TaskDispatcher(accountManager2, context, 0, reference));
    }

    public static void initAccount(Context context, String string) {
        // A null userId throws NullPointerException here instead of being logged.
        if (string.isEmpty()) {
            ShareCloudTools.logError("AccountSpUtil", "refresh error: userId is empty");
            return;
        }
        String spName = "account_info_" + string;
        String accountSpName = AccountUtil.getSpString(context, "accountSpName");
        // Consumers run only when this name differs from the stored accountSpName. For example, id
        // "42" gives "account_info_42".
        if (!spName.equals(accountSpName)) {
            ShareCloudTools.logInfo("AccountInitManager", "initProcessor");
            ArrayList arrayList2 = LifecycleRegistrar.listeners;
            int size = arrayList2.size();
            for (int i = 0; i < size; ++i) {
                Consumer consumer = (Consumer) arrayList2.get(i);
                // A null entry is logged and skipped, and an exception from one consumer is logged
                // without stopping the rest.
                if (consumer == null) {
                    ShareCloudTools.logError("AccountInitManager", "initProcessor exitProcessor is null");
                } else {
                    try {
                        consumer.accept(context);
                    } catch (Exception e) {
                        ExceptionLogger.log(e, new StringBuilder("initProcessor exception:"), "AccountInitManager");
                    }
                }
            }

            // The name is written only after all consumers have run; with a null context it is not
            // written.
            if (context != null) {
                SpUtils.putString(context, "application_info", "accountSpName", spName);
            }
            return;
        }
    }

    public static void removeCallback(Runnable runnable) {
        manager.getClass();
        ArrayList arrayList = AccountLoginManager.callbacks;
        synchronized (arrayList) {
            // Removal uses equals under the same lock as runWhenReady, and removing an absent
            // runnable does nothing.
            arrayList.remove(runnable);
        }
    }
}
