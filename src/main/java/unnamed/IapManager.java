/*
 * Makes sure the in-app purchase environment is ready: once initialized it answers at once with a
 * null success, otherwise it creates the IAP client on first use from the application context and
 * asks it to check the environment, with the outcome going to IapReadyCallback.
 */
package unnamed;

import android.content.Context;

import com.hihonor.iap.sdk.Iap;
import com.hihonor.iap.sdk.IapClient;

import java.lang.ref.SoftReference;

public final class IapManager {
    public static final IapManager DEFAULT = new IapManager();
    public IapClient iapClient;
    public boolean initialized;

    public final void checkReady(Context context, ApiCallback callback) {
        Preconditions2.checkNotNullParameter(context, "context");
        // initialized is only read in this class, never set.
        if (initialized) {
            ShareCloudTools.logInfo("[Purchase]IapManager", "checkReady, initIap iap has been init");
            callback.onSuccess(null);
            return;
        }
        if (this.iapClient == null) {
            ShareCloudTools.logInfo("[Purchase]IapManager", "checkReady, initIap get iapClient");
            this.iapClient = Iap.getIapClient(context.getApplicationContext());
            Iap.setQuickPackageName(context.getApplicationContext().getPackageName());
        }
        // The callback is held softly, so it can be cleared under memory pressure before the check
        // finishes.
        SoftReference reference = new SoftReference(callback);
        IapClient iapClient = this.iapClient;
        Preconditions2.checkNotNull(iapClient);
        iapClient.checkEnvReady().addOnSuccessListener(new IapReadyCallback(this, reference)).addOnFailureListener(new IapReadyCallback(this, reference));
    }
}
