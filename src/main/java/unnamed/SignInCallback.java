package unnamed;

import android.os.Bundle;

import com.hihonor.hm.h5.login.LoginMethods;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;

/**
 * Sign-in result callback. Built with (level, LoginCallback) it answers an account page's sign-in
 * result; built with (LoginMethods, kind) it keeps the signed-in account info for the H5 page.
 * AccountManagerImpl extends it as the silent sign-in receiver.
 */
public class SignInCallback implements SdkCallbackBase, ActionCallback {
    private String level;
    private Object target;

    public SignInCallback() {
    }

    public SignInCallback(String level, LoginCallback callback) {
        this.level = level;
        this.target = callback;
    }

    public SignInCallback(LoginMethods methods, int kind) {
        this.target = methods;
    }

    @Override
    public void onResponse(Object o) {
        AuthResult result = (AuthResult) o;
        if (result == null || !(target instanceof LoginCallback)) {
            return;
        }
        LoginCallback callback = (LoginCallback) target;
        if (result.resultCode == 200 && result.success) {
            Bundle bundle = new Bundle();
            if (result instanceof SignInResult) {
                bundle.putString("authorizationCode", ((SignInResult) result).authorizationCode);
            }
            callback.onSuccess(bundle);
        } else {
            callback.onFailure(new ErrorStatus(result.resultCode, result.description));
        }
    }

    @Override
    public void onResult(AccountSessionInfo accountInfo, AnalyticsConfig config) {
        if (target instanceof LoginMethods) {
            LoginMethods.mAccountInfo = accountInfo;
        }
    }
}
