/*
 * Holds a process-wide login flag and status and reports login outcomes. queryLoginStatus either
 * submits a sign-in task carrying this manager, the context and the caller's reference, or records
 * a logged-out state with code 102 and reports it. Results reach a SlotListener held through a
 * SoftReference: success goes to onAdded(100), other codes go to onRemoved after mapping, and a
 * cleared reference is only logged.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hncloud.base.task.frame.TaskManager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public final class AccountLoginManager {
    public static final ArrayList callbacks;
    public final ArrayList pendingCallbacks;
    /**
     * Volatile but set without a lock, so this flag and loginStatus are not updated together
     * atomically.
     */
    public static volatile boolean loggedIn;
    public static volatile int loginStatus;

    /**
     * getClass on accountManager throws NullPointerException when it is null; the account dialog
     * is closed even if the listener has already been cleared.
     */
    public static void invokeCallbackSuccess(AccountLoginManager accountManager, SoftReference softReference) {
        accountManager.getClass();
        CommonUtils.closeAccountDialog();
        SlotListener baseBackupManualService = (SlotListener) softReference.get();
        if (baseBackupManualService == null) {
            ShareCloudTools.logInfo("AccountManagerImpl", "invokeCallbackSuccess callback == null");
            return;
        }
        ShareCloudTools.logInfo("AccountManagerImpl", "invokeCallbackSuccess");
        baseBackupManualService.onAdded(100);
    }

    public final void queryLoginStatus(Context context, boolean needLogin, boolean interactive, SoftReference softReference) {
        if (needLogin) {
            SignInTask signInTask = new SignInTask(AccountSDKManager.INSTANCE, new AccountManagerImpl(this, context, softReference), context);
            TaskManager.INSTANCE.submitTask(signInTask, false);
            return;
        }
        // loggedIn is set before setLoginStatus reads it, and the error runnables run before the
        // listener hears 102.
        loggedIn = false;
        loginStatus = 102;
        notifyErrCode(102);
        AccountLoginState.setLoginStatus(context, loggedIn);
        invokeCallback(102, softReference);
        ShareCloudTools.logInfo("AccountManagerImpl", "queryLoginStatus is not need login");
    }

    /**
     * Runs each InstrumentedRunnable on the calling thread while holding the list's lock; other
     * entries are skipped.
     */
    public static void notifyErrCode(int errCode) {
        ArrayList list = callbacks;
        synchronized (list) {
            int size = list.size();
            int index = 0;
            while (index < size) {
                Runnable runnable = (Runnable) list.get(index);
                index++;
                if (runnable instanceof InstrumentedRunnable) {
                    ((InstrumentedRunnable) runnable).setErrCode(errCode);
                    runnable.run();
                }
            }
        }
    }

    public static void invokeCallback(int code, SoftReference softReference) {
        if (softReference == null) {
            ShareCloudTools.logInfo("AccountManagerImpl", "invoke invokeCallback cbRef == null");
            return;
        }
        int transformCode;
        // Example: 30 and 68 both become 106, 31 becomes 107, 3002 becomes 103, and 102 passes
        // through unchanged.
        if (code == 30) {
            transformCode = 106;
        } else if (code == 31) {
            transformCode = 107;
        } else if (code == 68) {
            transformCode = 106;
        } else if (code == 3002) {
            transformCode = 103;
        } else {
            transformCode = code;
        }
        StringLogHelper.logIntPair(code, transformCode, "invokeCallback  code = ", " transformCode = ", "AccountManagerImpl");
        SlotListener baseBackupManualService = (SlotListener) softReference.get();
        if (baseBackupManualService == null) {
            ShareCloudTools.logInfo("AccountManagerImpl", "invoke invokeCallback callback == null");
            return;
        }
        baseBackupManualService.onRemoved(transformCode);
    }

    static {
        callbacks = new ArrayList();
        loginStatus = 0;
        loggedIn = false;
    }

    public AccountLoginManager() {
        pendingCallbacks = new ArrayList();
    }
}
