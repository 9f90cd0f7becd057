// Stand-in for the app-market SDK state: waiting (reason code from the market).
package com.hihonor.dlinstall.state;

public class DIWaitingState extends DIState {
    public final long currentSize, totalSize;
    public final int reason, taskType;

    public DIWaitingState(String pkgName, long currentSize, long totalSize, int reason, int taskType) {
        super(pkgName);
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.reason = reason;
        this.taskType = taskType;
    }
}
