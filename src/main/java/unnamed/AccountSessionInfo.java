/*
 * Holds one account session's identity, token and profile fields as plain mutable fields, and
 * formats some of them into a single log-style string with toString.
 */
package unnamed;

/**
 * Account session fields; siteId starts at 1 unless set.
 */
public final class AccountSessionInfo {

    public String authorizationCode;

    public String deviceId;

    public String deviceType;

    public String userId;

    public String loginUserName;

    public String accountName;

    public String serviceToken;

    public String accessToken;

    /**
     * isRealName and loginType print as false and 0 when never set, since these primitives default
     * to those values.
     */
    public boolean isRealName;

    public int loginType;

    public String serviceCountryCode;

    public String openId;

    public int siteId = 1;

    /**
     * headPictureUrl, languageCode and nickName have no fields here, so they always print as
     * "null". The output closes with the site id and ')', for example ", siteId=1)".
     */
    @Override
    public final String toString() {
        // The output opens with the label AccountInfo rather than this class's name.
        StringBuilder sb = new StringBuilder("AccountInfo(authorizationCode=");
        sb.append(this.authorizationCode);
        sb.append(", deviceId=");
        sb.append(this.deviceId);
        sb.append(", deviceType=");
        sb.append(this.deviceType);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", loginUserName=");
        sb.append(this.loginUserName);
        sb.append(", accountName=");
        sb.append(this.accountName);
        sb.append(", serviceToken=");
        sb.append(this.serviceToken);
        sb.append(", accessToken=");
        sb.append(this.accessToken);
        sb.append(", isRealName=");
        sb.append(this.isRealName);
        sb.append(", loginType=");
        sb.append(this.loginType);
        sb.append(", headPictureUrl=");
        sb.append((String) null);
        sb.append(", serviceCountryCode=");
        sb.append(this.serviceCountryCode);
        sb.append(", languageCode=");
        sb.append((String) null);
        sb.append(", nickName=");
        sb.append((String) null);
        sb.append(", openId=");
        sb.append(this.openId);
        sb.append(", siteId=");
        // StringUtils2.appendAndBuild adds the site id and the closing parenthesis and returns the
        // finished string.
        return StringUtils2.appendAndBuild(sb, this.siteId, ')');
    }

    /**
     * toString reads none of the fields from here down, so setting them does not change its
     * output.
     */
    public String displayName;
    public String headPictureUrl;
    public String countryCode;
    public String loginName;
    public String ageGroup;
    public String gender;
}
