package unnamed;

import android.content.Context;

import com.hihonor.honorid.core.data.HonorAccount;

/** Records an account app sign-in for the app, as the account app's own login broadcast does. */
public final class LoginResultHandler {
    private static LoginResultHandler instance;

    public static synchronized LoginResultHandler getInstance(Context context) {
        if (instance == null) {
            instance = new LoginResultHandler();
        }
        return instance;
    }

    public void handleLogin(Context context, HonorAccount account) {
        AccountLoginState.setLoginStatus(context, true);
    }
}
