package com.hihonor.android.hncloud.dispatch;

import android.content.Context;

/**
 * 任务接口
 *
 */
public interface ICBTask extends Runnable {
    /**
     * 获取参数
     *
     * @param msg 消息体
     */
    void getParam(AidlMsg msg);

    /**
     * ready
     */
    void ready();

    /**
     * 设置上下文
     *
     * @param context 上下文
     */
    void setContext(Context context);
}
