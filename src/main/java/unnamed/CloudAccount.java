package unnamed;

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
}
