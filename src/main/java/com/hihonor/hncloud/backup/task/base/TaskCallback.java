package com.hihonor.hncloud.backup.task.base;

/**
 * 操作进度回调
 */
public interface TaskCallback {
    /**
     * 进度更新
     *
     * @param type    类型
     * @param isCache 是否返回缓存
     */
    void progress(String type, boolean isCache);
}
