// Stand-in for the account SDK's user account record (built by the tree's parcel creator).
package com.hihonor.honorid.core.data;

public class UserAccountInfo {
    private String userId;
    private String accountType;
    private String accountName;
    private String accountValidStatus;
    private String accountState;
    private String updateTime;
    private String countryCode;
    private String userEmail;
    private String userPhone;

    public static void assignUserId(UserAccountInfo o, String v) { o.userId = v; }
    public static void assignAccountType(UserAccountInfo o, String v) { o.accountType = v; }
    public static void assignAccountName(UserAccountInfo o, String v) { o.accountName = v; }
    public static void assignAccountValidStatus(UserAccountInfo o, String v) { o.accountValidStatus = v; }
    public static void assignAccountState(UserAccountInfo o, String v) { o.accountState = v; }
    public static void assignUpdateTime(UserAccountInfo o, String v) { o.updateTime = v; }
    public static void assignCountryCode(UserAccountInfo o, String v) { o.countryCode = v; }
    public static void assignUserEmail(UserAccountInfo o, String v) { o.userEmail = v; }
    public static void assignUserPhone(UserAccountInfo o, String v) { o.userPhone = v; }
}
