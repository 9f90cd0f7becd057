// Stand-in for the updater SDK's download/install progress of a package.
package com.dorbebex.updater.upsdk.api;

public class AppStatusInfo {
    private final String packageName;
    private final int status, code, progress;

    public AppStatusInfo(String packageName, int status, int code, int progress) {
        this.packageName = packageName;
        this.status = status;
        this.code = code;
        this.progress = progress;
    }

    public String getPackageName() { return packageName; }
    public int getStatus() { return status; }
    public int getCode() { return code; }
    public int getProgress() { return progress; }
}
