/*
 * Receives the result of an account auth-info request. On success it writes the account's device
 * id, server auth code, access token, device type, site id and country code to account preferences
 * through AccountSpUtil, then calls onAdded(100) on the SlotListener. On error it passes the error
 * code to onRemoved. The listener is held through a SoftReference, so one that has been collected
 * gets no callback. The accounts-available and bundle methods do nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.hihonor.hncloud.base.common.AccountSpUtil;

import java.lang.ref.SoftReference;

public final class AuthInfoCallback implements CloudEventListener {
    /**
     * Held softly so this callback does not keep the listener alive; the referent must be a
     * SlotListener or the casts below throw.
     */
    public final SoftReference callbackRef;
    public final Context context;

    @Override
    public final void onAccountsAvailable(CloudAccount[] optAccounts, int accountStatus) {
    }

    @Override
    public final void handleBundle(Bundle bundle) {
    }

    public AuthInfoCallback(Context context, SoftReference callbackRef) {
        this.context = context;
        this.callbackRef = callbackRef;
    }

    @Override
    public final void onError(ErrorStatus errorStatus) {
        ShareCloudTools.logInfo("AccountSDKManager", "getAuthInfo onError ");
        SlotListener slotListener = (SlotListener) this.callbackRef.get();
        if (slotListener != null) {
            slotListener.onRemoved(errorStatus.getErrorCode());
        }
    }

    @Override
    public final void handleEvent(CloudAccount cloudAccount) {
        // A null account is only logged; the listener is not notified at all in this case.
        if (cloudAccount == null) {
            ShareCloudTools.logInfo("AccountSDKManager", "getAuthInfo cloudAccount is null");
            return;
        }
        ShareCloudTools.logInfo("AccountSDKManager", "getAuthInfo onAuthSuccess ");
        String deviceId = cloudAccount.getDeviceId();
        String deviceType = cloudAccount.getDeviceType();
        String serverAuthCode = cloudAccount.getServerAuthCode();
        int siteId = cloudAccount.getSiteId();
        String countryCode = cloudAccount.getCountryCode();
        AccountLoginManager manager = AccountLoginState.manager;
        Context context = this.context;
        AccountSpUtil.putString(context, "deviceId", deviceId);
        AccountSpUtil.putString(context, "serverAuthCode", serverAuthCode);
        AccountSpUtil.putString(context, "account_at", cloudAccount.getAccessToken());
        AccountSpUtil.putString(context, "deviceType", deviceType);
        // The argument order differs from putString: putInt takes the value before the key.
        AccountSpUtil.putInt(context, siteId, "siteId");
        AccountSpUtil.putString(context, "countryCode", countryCode);
        SlotListener slotListener = (SlotListener) this.callbackRef.get();
        if (slotListener != null) {
            slotListener.onAdded(100);
        }
    }
}
