// Stand-in for the app-market SDK state: downloaded.
package com.hihonor.dlinstall.state;

public class DIDownloadSuccessState extends DIState {
    public final long totalSize;
    public final int taskType;

    public DIDownloadSuccessState(String pkgName, long totalSize, int taskType) {
        super(pkgName);
        this.totalSize = totalSize;
        this.taskType = taskType;
    }
}
