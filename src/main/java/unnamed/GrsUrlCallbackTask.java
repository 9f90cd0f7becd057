package unnamed;

import android.content.Context;
import android.os.Bundle;

/** Gets the account status queried before sign-in, adds it to the sign-in bundle and signs in. */
public final class GrsUrlCallbackTask implements BundleListener {
    public Context context;
    public Bundle bundle;
    public String packageName;
    public String transactionId;
    public String securityLevel;
    public AccountChangeCallback callback;

    @Override
    public void onBundleReady(Bundle result) {
        bundle.putString("accountstatus", result.getString("accountstatus"));
        Base64Codec.loginWithApk(callback, context, bundle, packageName, transactionId);
    }
}
