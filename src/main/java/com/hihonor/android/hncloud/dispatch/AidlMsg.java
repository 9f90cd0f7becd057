package com.hihonor.android.hncloud.dispatch;

/**
 * 消息体
 *
 */
public class AidlMsg {
    private final int msgId;

    private IPCParams params;

    /**
     * 构造器
     *
     * @param params 消息内容
     * @param msgId 消息id
     */
    public AidlMsg(IPCParams params, int msgId) {
        this.params = params;
        this.msgId = msgId;
    }

    /**
     * 消息id
     *
     * @return id
     */
    public int getMsgId() {
        return msgId;
    }

    /**
     * 获取消息内容
     *
     * @return 消息内容
     */
    public IPCParams getParams() {
        return params;
    }
}
