/*
 * Runs a silent account sign-in when called. It builds a sign-in bundle from a client id, a
 * channel number and three scopes: openid plus two read from string resources. It then starts the
 * silent sign-in with the stored context and a package name. The caller's callback is wrapped as
 * the secondary target of a new CallbackRouter before the call. Any exception is logged and
 * swallowed. Instrumentation hooks bracket the whole body.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hncloud.account.R;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Arrays;

public class SignInTask extends TaskBase {
    final AccountSDKManager host;
    final ProgressCallback callback;
    final Context context;

    public SignInTask(AccountSDKManager accountSdkHost, ProgressCallback signInCallback, Context context) {
        super();
        this.host = accountSdkHost;
        this.callback = signInCallback;
        this.context = context;
    }

    @Override
    public void call() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            ShareCloudTools.logInfo("AccountSDKManager", "signIn clientId:YOUR_CLIENT_ID channel:10000008");
            Bundle bundle = CloudAccountUtils.buildSignInBundle("YOUR_CLIENT_ID", 10000008, Arrays.asList(new String[]{
                    "openid",
                    CommonUtils4.context.getString(R.string.config_scope_account_base_profile),
                    CommonUtils4.context.getString(R.string.config_scope_account_country)
            }), false, "");
            ProgressCallback signInCallback = this.callback;
            CallbackRouter signInCallbackImpl = new CallbackRouter();
            // The router is handed to the sign-in call, and the original callback is reachable
            // only through this secondary field.
            signInCallbackImpl.secondary = signInCallback;
            CloudAccountUtils.silentSignIn(signInCallbackImpl, this.context, bundle, "com.hihonor.hncloud", "1");
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("AccountSDKManager", "signIn Exception", e);
        }
        // This runs after both normal completion and a caught exception, so the pre and post hooks
        // stay paired.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
