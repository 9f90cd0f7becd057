package com.hihonor.hncloud.backup.task.base;

/**
 * awaitAbort returns at once by default. Implementations that must wait have to override it.
 */
public interface Cancellable {

    /**
     * 取消任务
     *
     * @param isFromCore 是否走的核心逻辑
     * @param errorCode  错误码
     * @param errorMsg   错误信息
     * @return 取消结果
     */
    boolean cancel(boolean isFromCore, int errorCode, String errorMsg);

    /**
     * 等待异常处理完成
     */
    default void awaitAbort() {

    }
}
