// Stand-in for the account SDK's login record (built by the tree's parcel creator).
package com.hihonor.honorid.core.data;

public class UserLoginInfo {
    private String userId;
    private String deviceId;
    private String deviceType;
    private String lastLoginTime;
    private String registerTime;
    private String registerClientType;
    private String registerFrom;
    private String platform;

    public static void assignUserId(UserLoginInfo o, String v) { o.userId = v; }
    public static void assignDeviceId(UserLoginInfo o, String v) { o.deviceId = v; }
    public static void assignDeviceType(UserLoginInfo o, String v) { o.deviceType = v; }
    public static void assignLastLoginTime(UserLoginInfo o, String v) { o.lastLoginTime = v; }
    public static void assignRegisterTime(UserLoginInfo o, String v) { o.registerTime = v; }
    public static void assignRegisterClientType(UserLoginInfo o, String v) { o.registerClientType = v; }
    public static void assignRegisterFrom(UserLoginInfo o, String v) { o.registerFrom = v; }
    public static void assignPlatform(UserLoginInfo o, String v) { o.platform = v; }
}
