package com.hihonor.hncloud.backup.task.base;

/**
 * Called from BRNetworkHelper's synchronized notify, so one helper delivers one callback at a
 * time.
 */
public interface TaskNetworkObserver {

    /**
     * 网络发生变化时回调
     *
     *
     * @param isStopParentTask 是否需要停止父任务
     * @param code  错误码
     */
    void onTaskNetworkInfoChanged(boolean isStopParentTask, int code);
}
