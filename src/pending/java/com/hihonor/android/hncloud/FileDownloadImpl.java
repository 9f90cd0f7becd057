/*
 * Bridges download events from a DownloadController to an IFileDownloadListener. The controller
 * reports through eventCallback, which drops messages whose non-empty session fails the config's
 * check and posts the rest to a FileDownloadHandler. That handler then calls back into
 * dispatchDownloadInfo and notifyDownloadError on its looper thread.
 */
package com.hihonor.android.hncloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.android.hncloud.aidl.ParcelableMap;
import com.hihonor.android.hncloud.sync.bean.FileDownloadInfo;
import com.hihonor.android.hncloud.sync.logic.IFileDownloadListener;
import com.hihonor.android.hncloud.sync.util.LogUtil;

/**
 * FileDownloadImpl
 *
 */
public final class FileDownloadImpl {
    public DownloadController downloadManager;

    public IFileDownloadListener downloadListener = null;

    public Context context;

    public ClientConfig downloadConfig;

    public String userId;

    public final Object lock = new Object();

    public FileDownloadHandler handler;

    /**
     * Written and read by the handler to limit progress logging to once per 300 ms.
     */
    public long lastLogTime;

    /**
     * Passed to the controller as its event sink; it does no dispatch itself and only posts
     * messages to the handler.
     */
    public final EventCallbackStub eventCallback = new EventCallbackStub() {

        @Override
        public final void sendEvent(int msgId, int arg1, int arg2, Bundle reBundle) throws RemoteException {
            LogUtil.i("HnCloudFileDownloadImpl",
                "handlerEventMsg, msgId: " + msgId + ", arg1:" + arg1 + ", arg2:" + arg2);

            // Set before any read so ParcelableMap values inside the bundle can be unparcelled.
            reBundle.setClassLoader(ParcelableMap.class.getClassLoader());

            // Events arriving before the handler is assigned are dropped.
            if (handler == null) {
                return;
            }

            String callSession = reBundle.getString("session");
            LogUtil.i("HnCloudFileDownloadImpl", "handlerEventMsg session: " + callSession);
            // A missing or empty session is accepted; only a present session that fails
            // isValidSession is ignored.
            if (!TextUtils.isEmpty(callSession) && !downloadConfig.isValidSession(callSession)) {
                LogUtil.w("HnCloudFileDownloadImpl",
                    "handlerEventMsg ignore wrong msg, " + callSession + ", " + downloadConfig.session);
                return;
            }

            // A dead or missing looper thread is only logged; the message is still posted.
            Thread thread = handler.getLooper().getThread();
            if (thread == null) {
                LogUtil.e("HnCloudFileDownloadImpl", "handlerEventMsg thread null");
            } else if (!thread.isAlive()) {
                LogUtil.i(
                    "HnCloudFileDownloadImpl",
                    "handlerEventMsg thread not live, name: " + thread.getName());
            }

            Message msg = handler.obtainMessage(msgId, arg1, arg2, reBundle);
            synchronized (lock) {
                handler.sendMessage(msg);
            }
        }
    };

    /**
     * 构造方法
     *
     * @param context      context
     * @param userId       userId
     * @param listener     回调接口
     * @param downloadConfig 客户端信息
     */
    public FileDownloadImpl(Context context, String userId, IFileDownloadListener listener,
                            ClientConfig downloadConfig) {
        this.downloadListener = listener;
        this.context = context;
        this.userId = userId;
        this.downloadConfig = downloadConfig;

        // 文件下载管理
        downloadManager =
            new DownloadController(context, userId, eventCallback, downloadConfig);
        // Looper.myLooper() is null on a thread without a Looper, so this object must be built on
        // a looper thread; the handler is assigned after the controller, so sendEvent drops events
        // until this line runs.
        handler = new FileDownloadHandler(this, Looper.myLooper());
    }

    /**
     * 下载失败
     *
     * @param errorCode errorCode
     */
    public final void notifyDownloadError(int errorCode) {
        LogUtil.i(
            "HnCloudFileDownloadImpl", "Call app onDataSyncEnd, resultCode = " + errorCode);
        downloadListener.onDownloadError(errorCode);
    }

    /**
     * 下载文件进度
     *
     * @param bundle   bundle 下载的文件信息
     * @param isResult 是否是下载结果
     */
    public final void dispatchDownloadInfo(Bundle bundle, boolean isResult) {
        // progress is read for both kinds but only used for progress events; errorCode stays 0
        // unless isResult, and a result bundle without code also yields 0.
        float progress = bundle.getFloat("progress");
        String name = bundle.getString("name");
        String localId = bundle.getString("localId");
        String filePath = bundle.getString("localPath");
        String cloudPath = bundle.getString("cloudFolder");
        int errorCode = 0;
        if (isResult) {
            errorCode = bundle.getInt("code", 0);
        }
        FileDownloadInfo fileInfo = new FileDownloadInfo();
        fileInfo.setLocalId(localId);
        fileInfo.setName(name);
        fileInfo.setFilePath(filePath);
        fileInfo.setCloudPath(cloudPath);
        if (isResult) {
            downloadListener.onDownloadResult(fileInfo, errorCode);
        } else {
            downloadListener.onDownloadProgress(fileInfo, progress);
        }
    }

    /**
     * 是否可以下载
     */
    public final boolean isDownloadEnable() {
        // Same two checks as the gallery class: the controller's allowed flag, then the user's
        // switch state.
        if (!downloadManager.allowed) {
            LogUtil.i("HnCloudFileDownloadImpl", "isDownloadEnable: mAllow = false");
            return false;
        }
        if (!SwitchProviderHelper.querySwitchState(userId, context)) {
            return false;
        }

        return true;
    }
}
