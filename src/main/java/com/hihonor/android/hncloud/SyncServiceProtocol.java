/*
 * Carries the end-of-sync step for one caller to the remote sync service held by
 * HnSyncServiceProtocol. execute sends dataList and idList directly through endSync.
 * handleTooLarge instead serializes both lists with SyncDataUtil, hands the bytes to sendLargeData
 * and then sends an empty closing chunk with the flag set to true.
 */
package com.hihonor.android.hncloud;

import android.os.RemoteException;

import com.hihonor.android.hncloud.sync.util.LogUtil;
import com.hihonor.android.hncloud.utils.SyncDataUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

/**
 * 同步任务实现类,Service端使用通讯接口协议
 */
public final class SyncServiceProtocol extends SyncTask {
    /**
     * 外部类引用
     */
    public final HnSyncServiceProtocol controller;

    /**
     * 调用者标识
     */
    public final String appName;

    /**
     * 结束同步时上报的第一个列表
     */
    public final List dataList;

    /**
     * 结束同步时上报的第二个列表
     */
    public final List idList;

    /**
     * 构造方法
     *
     * @param controller 外部类实例引用
     * @param appName    调用者标识
     * @param dataList   结束同步时上报的第一个列表
     * @param idList     结束同步时上报的第二个列表
     */
    public SyncServiceProtocol(HnSyncServiceProtocol controller, String appName, List dataList, List idList) {
        this.controller = controller;
        this.appName = appName;
        this.dataList = dataList;
        this.idList = idList;
    }

    /**
     * 发送数据
     *
     * @param data 发送的请求报文
     * @throws RemoteException 远程调用异常
     */
    @Override
    public final void sendChunk(byte[] data) throws RemoteException {
        // Every chunk goes out with the flag false; only the empty closing call in handleTooLarge
        // passes true.
        controller.syncService.endSyncForTransTooLarge(appName, data, false);
    }

    /**
     * 完成时候发送完成消息
     */
    @Override
    public final void handleTooLarge() {
        try {
            // If building or sending the bytes throws, the closing call below is skipped and the
            // error is only logged.
            sendLargeData(SyncDataUtil.buildDataTypeListBytes(dataList, idList));
            controller.syncService
                    .endSyncForTransTooLarge(appName, new byte[0], true);
        } catch (RemoteException | UnsupportedEncodingException e) {
            LogUtil.e("HnSyncServiceProtocol", "endSync error :" + e.toString());
        } catch (JSONException e) {
            LogUtil.e("HnSyncServiceProtocol", "endSync error : JSONException");
        }
    }

    /**
     * 结束
     * @throws RemoteException 远程调用异常
     */
    @Override
    public final void execute() throws RemoteException {
        LogUtil.i("HnSyncServiceProtocol", "endSync");
        controller.syncService
                .endSync(appName, dataList, idList);
    }
}
