// Stand-in for the app-market SDK state: downloading.
package com.hihonor.dlinstall.state;

public class DIDownloadingState extends DIState {
    public final long currentSize, totalSize;
    public final float speed;
    public final int taskType;

    public DIDownloadingState(String pkgName, long currentSize, long totalSize, float speed, int taskType) {
        super(pkgName);
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.speed = speed;
        this.taskType = taskType;
    }
}
