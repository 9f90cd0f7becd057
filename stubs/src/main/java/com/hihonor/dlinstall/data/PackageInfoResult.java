// Stand-in for the app-market SDK: the calling app's name and version.
package com.hihonor.dlinstall.data;

public class PackageInfoResult {
    private final String callerAppName;
    private final long callerAppVer;

    public PackageInfoResult(String callerAppName, long callerAppVer) {
        this.callerAppName = callerAppName;
        this.callerAppVer = callerAppVer;
    }

    public String getCallerAppName() { return callerAppName; }

    public long getCallerAppVer() { return callerAppVer; }
}
