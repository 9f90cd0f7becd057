/*
 * Carries an account's identifiers, tokens, site and UserInfo as public fields. The getters add no
 * defaults or checks, so anything never set reads back as null, or 0 for siteId. request is the
 * one method with logic: it answers a LoginCallback from userInfo alone and calls exactly one of
 * onFailure or onSuccess.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.honorid.core.data.UserInfo;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;

/**
 * A signed-in account as the account service hands it over: ids, names, tokens and site. The
 * service side fills the fields.
 */
public class CloudAccount {
    public String accessToken;
    public String accountName;
    public String countryCode;
    public String deviceId;
    public String deviceType;
    public String iccid;
    public String serverAuthCode;
    public String serviceToken;
    public int siteId;
    public String userId;
    public UserInfo userInfo;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getIccid() {
        return iccid;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getUserId() {
        return userId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** Hands the account's user info to callback under "userInfo"; without it, error 31. */
    public void request(Context context, LoginCallback callback) {
        // Checked before anything else, so onSuccess is only reached with a non-null userInfo in
        // the bundle, and after onFailure the method returns at once.
        if (userInfo == null) {
            callback.onFailure(new ErrorStatus(31, "no user info"));
            return;
        }
        Bundle bundle = new Bundle();
        // The receiver must read the value back as a Parcelable under the same "userInfo" key.
        bundle.putParcelable("userInfo", userInfo);
        callback.onSuccess(bundle);
    }
}
