/*
 * Coordinates WLAN config cloud sync and bulk deletion through one shared instance, so that the
 * two never run at the same time. trySync starts a sync on a lazily created HandlerThread. If a
 * sync or delete is already running, it instead queues onCheckSync to retry ten seconds later.
 * deleteAll either runs at once or is parked until the running sync reports its result. The
 * volatile flags mIsSyncing, mIsDeleting and mIsDelayDelete carry this state across the caller,
 * delete and handler threads. WlanSyncProcess reports back through the handler: message 2001 ends
 * the sync and may start a parked delete, and message 2002 tears down the thread through tryReset.
 */
package com.hihonor.android.hncloud.wlan;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.hihonor.android.hncloud.sync.logic.CloudSync;
import com.hihonor.android.hncloud.wlan.db.WlanDbUtils;

import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil2;
import unnamed.ShareCloudTools;

public class WlanSyncController {
    /**
     * Delay in milliseconds (ten seconds) before onCheckSync retries a sync that trySync had to
     * postpone.
     */
    private static final long CHECK_SYNC_INTERVAL = 10000;

    private static final String TAG = "WlanSyncController";

    private static volatile WlanSyncController sInstance;

    /**
     * Set when deleteAll arrives during a sync; the 2001 branch of handleMessage reads it, runs
     * the delete once the sync result is in, then clears it.
     */
    private volatile boolean mIsDelayDelete = false;

    /**
     * True from realDeleteAll until doDeleteAll finishes; while set, trySync postpones and
     * tryReset leaves the thread and the syncing flag alone.
     */
    private volatile boolean mIsDeleting = false;

    /**
     * Set by doStartSync and cleared only in tryReset, so it spans from the start of a sync until
     * the end message or a finished delete resets the controller.
     */
    private volatile boolean mIsSyncing = false;

    /**
     * Bound to mThread's looper; null until init runs and again after reset, which is why every
     * use checks it for null first.
     */
    private Handler mHandler;

    /**
     * Application context captured by the first trySync call with a non-null context; onCheckSync
     * and the parked delete in handleMessage use it.
     */
    private Context mContext;

    private HandlerThread mThread;

    /**
     * Created for each sync inside the task posted by doStartSync; handleMessage calls endSync on
     * it, and reset drops it.
     */
    private CloudSync mCloudSync;

    private WlanSyncController() {
    }

    /**
     * Lazily creates the single instance; both the synchronized method and the inner block lock
     * the class object.
     */
    public static synchronized WlanSyncController get() {
        WlanSyncController wlanSyncController;
        synchronized (WlanSyncController.class) {
            if (sInstance == null) {
                sInstance = new WlanSyncController();
            }
            wlanSyncController = sInstance;
        }
        return wlanSyncController;
    }

    public void deleteAll(Context context) {
        ShareCloudTools.info("WlanSyncController", "call deleteAll");
        // A delete during a sync would work on the same configs, so the request is parked and
        // replayed after message 2001.
        if (this.mIsSyncing) {
            ShareCloudTools.info("WlanSyncController", "try deleteAll but is syncing");
            this.mIsDelayDelete = true;
            return;
        }
        realDeleteAll(context);
    }

    /**
     * Pending work means either a running sync or an onCheckSync retry still queued on the
     * handler. With no handler, nothing can be queued, so the result is false.
     */
    public boolean hasWlanSyncTask() {
        if (this.mIsSyncing) {
            ShareCloudTools.info("WlanSyncController", "wlan is syncing direct return true");
            return true;
        } else if (this.mHandler == null || !this.mHandler.hasCallbacks(this.mCheckSyncRunnable)) {
            ShareCloudTools.info("WlanSyncController", "has no wlan sync task");
            return false;
        } else {
            ShareCloudTools.info("WlanSyncController", "sync task is ready in handler for delay , direct return true");
            return true;
        }
    }

    public boolean isDeleting() {
        return this.mIsDeleting;
    }

    public void realDeleteAll(Context context) {
        ShareCloudTools.info("WlanSyncController", "realDeleteAll");
        // Set before the thread starts, so trySync and tryReset already see the delete when this
        // method returns.
        this.mIsDeleting = true;
        new Thread(() -> doDeleteAll(context)).start();
    }

    private final Runnable mCheckSyncRunnable = this::onCheckSync;

    // Retries a sync that was postponed because another sync or delete was running.
    private void onCheckSync() {
        ShareCloudTools.info("WlanSyncController", "trySync internal");
        // Retries with reason 7, the same reason doDeleteAll uses; the reason first passed to
        // trySync is not kept.
        trySync(this.mContext, 7);
    }

    /**
     * Runs on its own thread. It removes only configs known to be uploaded: the stored hash must
     * be non-zero and equal to the current hashCode. Configs never synced or edited since are
     * kept, as is the network currently in use. Afterwards deleteDbWlan is called on the
     * application context, whether or not anything was removed.
     */
    private void doDeleteAll(Context context) {
        ShareCloudTools.info("WlanSyncController", "doDeleteAll");
        List<WlanConfig> wlanConfigList = WlanDataManager.getInstance().getWlanConfigList();
        // Counts configs examined, not configs removed, so a follow-up sync starts whenever the
        // list was non-empty, even if every entry was kept.
        int deleteCount = wlanConfigList.size();
        if (deleteCount > 0) {
            ShareCloudTools.info("WlanSyncController", "wlanConfigList.size: " + wlanConfigList.size());
            String activeSsid = WlanUtils.getCurrentSSID();
            ShareCloudTools.info("WlanSyncController", "delete, currentSSID: " + activeSsid);
            for (WlanConfig config : wlanConfigList) {
                int dbHash = WlanDbUtils.readDbWlanHash(context, config.getKey());
                int localWlanHash = config.hashCode();
                if (dbHash == 0 || localWlanHash != dbHash) {
                    ShareCloudTools.info("WlanSyncController", "wlan is not uploaded.");
                } else if (WlanUtils.isSameWifi(activeSsid, config)) {
                    ShareCloudTools.info("WlanSyncController", "current ssid is using.");
                } else {
                    boolean remove = WlanDataManager.getInstance().removeWlanConfig(config);
                    LogUtil2.logWithBoolean("removeResult: ", "WlanSyncController", remove);
                }
            }
        }
        WlanDbUtils.deleteDbWlan(context.getApplicationContext());
        ShareCloudTools.info("WlanSyncController", "doDeleteAll finish");
        // Locks the same monitor as trySync and tryReset, so clearing the flag, resetting and
        // restarting happen as one step for them. tryReset here clears mIsSyncing and, unless a
        // retry is queued, drops the handler thread, so doStartSync builds a fresh one.
        synchronized (this) {
            this.mIsDeleting = false;
            tryReset();
            if (deleteCount > 0 && CloudSync.switchState("wlan", context)) {
                ShareCloudTools.info("WlanSyncController", "doDeleteAll start sync");
                doStartSync(context, 7);
            }
        }
    }

    /**
     * The syncing flag is set before the post so that concurrent trySync calls postpone. The sync
     * itself runs on the handler thread, where the new WlanSyncProcess receives this handler to
     * send its 2001 and 2002 messages back.
     */
    private void doStartSync(Context context, int syncReason) {
        LogUtil2.logWithInt(syncReason, "doStartSync syncReason: ", "WlanSyncController");
        this.mIsSyncing = true;
        init();
        this.mHandler.post(() -> {
            WlanSyncProcess process = new WlanSyncProcess(context, mHandler);
            mCloudSync = new CloudSync(context, "wlan", process, 11);
            mCloudSync.syncData("wlan_config", 1, 100, syncReason);
        });
    }

    /**
     * Synchronized on the instance. When busy, any queued retry is removed before posting, so at
     * most one onCheckSync waits and each call pushes it back by CHECK_SYNC_INTERVAL. If no
     * handler exists yet, the request is dropped with no retry.
     */
    public synchronized void trySync(Context context, int syncReason) {
        boolean supported = WlanUtils.isFeatureSupported();
        String str = "trySync, syncing: " + this.mIsSyncing + ", deleting: ";
        LogUtil2.logBuilderWithBoolean(new StringBuilder(str), this.mIsDeleting, "WlanSyncController");
        if (!supported) {
            ShareCloudTools.warn("WlanSyncController", "wlan sync feature not supported");
            return;
        }
        if (this.mContext == null) {
            if (context == null) {
                ShareCloudTools.error("WlanSyncController", "startSync context null");
                return;
            }
            // Only the first non-null context is stored; later calls pass their own context to
            // doStartSync but leave mContext unchanged.
            this.mContext = context.getApplicationContext();
        }
        if (this.mIsSyncing || this.mIsDeleting) {
            ShareCloudTools.info("WlanSyncController", "trySync is syncing, delay");
            if (this.mHandler != null) {
                this.mHandler.removeCallbacks(this.mCheckSyncRunnable);
                this.mHandler.postDelayed(this.mCheckSyncRunnable, CHECK_SYNC_INTERVAL);
                return;
            }
            return;
        }
        doStartSync(context, syncReason);
    }

    private void init() {
        // Rebuilds when the thread was never created, has quit, or reset cleared the handler; the
        // current time in the name makes each rebuilt thread distinct.
        if (this.mThread == null || !this.mThread.isAlive() || this.mHandler == null) {
            ShareCloudTools.info("WlanSyncController", "init");
            this.mThread = new HandlerThread("HnCloud.wlan" + System.currentTimeMillis());
            this.mThread.start();
            this.mHandler = new Handler(this.mThread.getLooper()) {
                @Override // android.os.Handler
                public void handleMessage(Message msg) {
                    LogUtil2.logBuilderWithInt(new StringBuilder("handleMessage message.what: "), msg.what, "WlanSyncController");
                    switch (msg.what) {
                        case 2001:
                            // arg1 carries the result code from onDataSyncEnd and is forwarded to
                            // endSync as a string in the stat list, for example 0 becomes "0".
                            int resultCode = msg.arg1;
                            ShareCloudTools.info("WlanSyncController", "handleMessage resultCode: " + resultCode);
                            ArrayList<String> dataTypeList = new ArrayList<>();
                            dataTypeList.add("wlan_config");
                            ArrayList<String> statDataTypeList = new ArrayList<>();
                            statDataTypeList.add(resultCode + "");
                            if (mCloudSync != null) {
                                mCloudSync.endSync("wlan", dataTypeList, statDataTypeList);
                            }
                            if (mIsDelayDelete) {
                                ShareCloudTools.info("WlanSyncController", "has delete task, sync finish, will delete all");
                                realDeleteAll(mContext);
                                mIsDelayDelete = false;
                                return;
                            }
                            return;
                        case 2002:
                            // Message 2002 comes from onSyncEnd; tryReset runs on this handler's
                            // own thread, and quitSafely in reset lets the current message finish.
                            tryReset();
                            Log.appenderFlush(false);
                            return;
                        default:
                            return;
                    }
                }
            };
        }
    }

    /**
     * While a retry is pending, the handler and thread are kept so the retry still runs. Otherwise
     * queued work is cleared and quitSafely lets messages already due finish before the looper stops.
     */
    private void reset() {
        ShareCloudTools.info("WlanSyncController", "reset");
        if (this.mHandler != null) {
            if (!this.mHandler.hasCallbacks(this.mCheckSyncRunnable)) {
                ShareCloudTools.info("WlanSyncController", "doReset");
                this.mHandler.removeCallbacksAndMessages((Object) null);
            } else {
                return;
            }
            this.mHandler = null;
        }
        if (this.mThread != null) {
            this.mThread.quitSafely();
            this.mThread = null;
        }
        if (this.mCloudSync != null) {
            this.mCloudSync = null;
        }
    }

    /**
     * While a delete runs, nothing is torn down and mIsSyncing stays set; doDeleteAll calls
     * tryReset again once it finishes.
     */
    private synchronized void tryReset() {
        LogUtil2.logBuilderWithBoolean(new StringBuilder("tryReset, deleting: ").append(this.mIsDeleting).append(", syncing: "), this.mIsSyncing, "WlanSyncController");
        if (!this.mIsDeleting) {
            reset();
            this.mIsSyncing = false;
            return;
        }
        ShareCloudTools.info("WlanSyncController", "tryReset delay");
    }

    /**
     * Static entry point that runs the same retry as mCheckSyncRunnable, with reason 7.
     */
    public static void runNewLambdaTrySync(WlanSyncController c) {
        c.onCheckSync();
    }
}
