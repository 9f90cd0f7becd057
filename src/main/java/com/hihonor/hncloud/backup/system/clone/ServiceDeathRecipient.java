/*
 * Runs when the clone service's binder dies: it unlinks itself from that binder and marks the
 * manager unbound. It then releases any bind attempt waiting on the shared latch and unregisters
 * the callback.
 */
package com.hihonor.hncloud.backup.system.clone;

import android.os.IBinder;

import java.util.concurrent.CountDownLatch;

import unnamed.ShareCloudTools;

public final class ServiceDeathRecipient implements IBinder.DeathRecipient {
    public final CloneManager manager;

    /**
     * Set by CloneManager for each bind attempt; may be null before the first bind.
     */
    public CountDownLatch latch;

    public ServiceDeathRecipient(CloneManager cloneManager) {
        this.manager = cloneManager;
    }

    @Override
    public final void binderDied() {
        CloneManager cloneManager = this.manager;
        ShareCloudTools.logWarning("CloneManager", "onServiceConnected binderDied:" + CloneManager.getCloneRemoteService(manager));
        if (CloneManager.getCloneRemoteService(cloneManager) != null) {
            IBinder asBinder = CloneManager.getCloneRemoteService(cloneManager).asBinder();
            if (asBinder != null) {
                asBinder.unlinkToDeath(this, 0);
                ShareCloudTools.logWarning("CloneManager", "onServiceConnected binderDied unlinkToDeath");
            }
        }
        CloneManager.setBind(cloneManager, false);
        CountDownLatch countDownLatch = this.latch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
        // The remote interface is not cleared here, so unregister is still tried; that method
        // catches any exception and resets registration to idle.
        CloneManager.detachCallback(cloneManager, cloneManager.remoteServiceCallback);
        ShareCloudTools.logWarning("CloneManager", "onServiceConnected binderDied unBindCloneService");
    }
}
