// Stand-in for the app-market SDK state: download paused.
package com.hihonor.dlinstall.state;

public class DIDownloadPausedState extends DIState {
    public final long currentSize, totalSize;
    public final int taskType;

    public DIDownloadPausedState(String pkgName, long currentSize, long totalSize, int taskType) {
        super(pkgName);
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.taskType = taskType;
    }
}
