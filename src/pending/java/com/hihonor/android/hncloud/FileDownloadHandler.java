/*
 * Handles download events on the looper given to it and turns message codes into calls on its
 * owning FileDownloadImpl. Progress and result bundles are dispatched as file info, and codes
 * 10013 and 10050 become download errors 10016 and 10015. A 10031 with priority -1 stops the
 * download controller.
 */
package com.hihonor.android.hncloud;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hihonor.android.hncloud.sync.util.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class FileDownloadHandler extends Handler{
    /**
     * The owner supplies the listener, the download controller and the shared lastLogTime.
     */
    public final FileDownloadImpl owner;

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();


    /**
     * 构造方法
     *
     * @param msgHandler 消息Handler
     * @param l          l1
     */
    public FileDownloadHandler(FileDownloadImpl msgHandler, Looper l) {
        super(l);
        this.owner = msgHandler;
    }
    @Override
    public void handleMessage(Message msg) {
        // Each exit path, including the null-bundle return, pairs this with sufRunMethod.
        NBSRunnableInstrumentation.preRunMethod(this);
        // 进度消息频繁，日志限频
        if (10027 == msg.what) {
            // Progress messages are logged at most once per 300 ms using the owner's lastLogTime;
            // e.g. messages at 0, 100 and 350 ms log only the first and third.
            if (System.currentTimeMillis() - owner.lastLogTime >= 300) {
                owner.lastLogTime = System.currentTimeMillis();
                LogUtil.i(
                    "HnCloudFileDownloadImpl",
                    StringBuilderUtil.createStringBuilder("doHandleMessage what = ").append(msg.what)
                        .toString());
            }
        } else {
            LogUtil.i(
                "HnCloudFileDownloadImpl",
                StringBuilderUtil.createStringBuilder("doHandleMessage what = ").append(msg.what).toString());
        }
        // A message without a Bundle in obj is dropped before any dispatch.
        Bundle reBundle = (Bundle) msg.obj;
        if (reBundle == null) {
            LogUtil.w("HnCloudFileDownloadImpl", "Receive bundle is null");
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        switch (msg.what) {
            // 下载进度
            case 10027:
                owner.dispatchDownloadInfo(reBundle, false);
                break;
            case 10013:
                owner.notifyDownloadError(10016);
                break;
            case 10050:
                owner.notifyDownloadError(10015);
                break;
            case 10031:
                int downloadPriority = reBundle.getInt("downloadPriority");
                LogUtil.i("HnCloudFileDownloadImpl",
                    "handleFileDownloadComplete downloadPriority: " + downloadPriority);
                // Other priorities are only logged; this handler never notifies the listener about
                // them.
                if (downloadPriority == -1 && owner.downloadManager != null) {
                    owner.downloadManager.stopDownload(false, true);
                }
                break;
            // 下载结果
            case 10028:
                owner.dispatchDownloadInfo(reBundle, true);
                break;
            default:
                break;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);

    }
}
