package unnamed;

import android.content.Context;

import com.hihonor.hncloud.base.task.frame.TaskManager;

import java.lang.ref.SoftReference;

/**
 * The account SDK client: signs in through the account SDK (SignInTask, silent sign-in) and keeps
 * the account that signed in (CallbackRouter sets it).
 */
public final class AccountSDKManager {
    public static final AccountSDKManager INSTANCE = new AccountSDKManager();

    public volatile CloudAccount account;

    public static boolean checkHnIdLogin(Context context) {
        return AccountLoginState.isLoggedIn(context);
    }

    /** The result goes to the callback the reference holds (AccountManagerImpl reports it). */
    public static void signIn(Context context, SoftReference callback) {
        ShareCloudTools.logInfo("AccountSDKManager", "signIn");
        AccountManagerImpl result = new AccountManagerImpl(AccountLoginState.manager, context, callback);
        TaskManager.INSTANCE.submitTask(new SignInTask(INSTANCE, result, context), false);
    }

    /** Starts a token refresh: a signed-in account renews its tokens by a silent sign-in (AccountLoginManager.queryLoginStatus). */
    public void refreshAccessTokenAndServerToken(Context context, ResultTask callback) {
        callback.onLoginStatusQueried(checkHnIdLogin(context));
    }

    /** The account name last stored and the local key it is encrypted with (SaveAccountNameTask). */
    public String savedAccountName;
    public byte[] encryptKey;
}
