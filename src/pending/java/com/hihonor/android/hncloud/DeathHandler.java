/*
 * Acts as the binder death recipient for DownloadController. It always marks the owner
 * disconnected and cleans up only under the condition below.
 */
package com.hihonor.android.hncloud;

import android.os.IBinder;

import com.hihonor.android.hncloud.sync.util.LogUtil;

/**
 * 下载服务绑定后，用于监听binder意外死亡处理
 */
public final class DeathHandler implements IBinder.DeathRecipient {
    /**
     * 外部类实例引用
     */
    private final DownloadController owner;

    public DeathHandler(DownloadController controller) {
        owner = controller;
    }

    @Override
    public final void binderDied() {
        LogUtil.e("HnFileDownloadService",
            "binderDied, handling: " + owner.isHandling);
        owner.isConnected = false;
        // When service is null or isHandling is true, only isConnected is cleared. Otherwise the
        // owner's state is reset, this recipient is unlinked, the download is stopped and error
        // 10013 is reported.
        if (owner.service != null && !owner.isHandling) {
            DownloadController.clearState(owner, true);
            owner.unlinkDeath(this);
            owner.stopDownload(true, false);
            owner.notifyError(10013);
        }
    }
}
