/*
 * Holds one row's data: only switchState and installed can change after construction, while
 * identity, priority and the derived flags stay fixed.
 */
package unnamed;

/**
 * One row of the backup options list: type 1 is an app or data option, type 2 the footer.
 */
public final class BackupInfo {
    public final int type;
    public final String appName;
    public final String appId;
    public final int appType;
    public final String packageName;
    public int switchState;
    public final int priority;
    public final boolean vip;
    public boolean installed;
    public final boolean thirdApp;
    public final boolean backup;

    public BackupInfo(int type, String appName, String appId, int appType, String packageName, int switchState,
            int priority, boolean vip, boolean installed) {
        this.type = type;
        this.appName = appName;
        this.appId = appId;
        this.appType = appType;
        this.packageName = packageName;
        this.switchState = switchState;
        this.priority = priority;
        this.vip = vip;
        this.installed = installed;
        // Only appType 3 marks a third-party app, so appType 3 gives thirdApp true and any other
        // value gives false.
        this.thirdApp = appType == 3;
        // Only type 1 gives true, so the footer row (type 2) and any other type read false.
        this.backup = type == 1;
    }

    public String getAppName() {
        return appName;
    }
}
