/*
 * Keeps a repeating 30-second heartbeat for each known sync module type and cancels all heartbeats
 * once no registered service remains. sendMessage posts a delayed message to a handler on a
 * dedicated background thread, keyed by the type's fixed what code. When the message fires, the
 * handler sends a local SENDCALLBACK broadcast carrying the type and package name, then re-posts
 * the same heartbeat, so it repeats until removeMessage cancels it. Services register with
 * addSyncTask, and removeSyncTask cancels every heartbeat when the last one leaves.
 */
package com.hihonor.android.hncloud.manager;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.secure.android.common.intent.SafeIntent;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import unnamed.CollectionUtils;
import unnamed.CommonUtils4;
import unnamed.LogUtil;

/**
 * 心跳管理类
 */
public class HeartManager {
    /**
     * The value is passed to sendMessageDelayed as milliseconds, so a heartbeat fires 30 s after
     * it is posted and then every 30 s.
     */
    public static final int CLOUD_HEART_TIME_SECOND = 30 * 1000; // 心跳时间超时时间
    private static final String TAG = "HeartManager";
    private static volatile HeartManager INSTANCE;

    /**
     * Maps each supported msgType to a distinct Message.what. The constructor fills it once and it
     * is only read afterwards, so removing by what hits exactly one type.
     */
    private final Map<String, Integer> mSyncHeartMap = new HashMap<>();

    private final HandlerThread mHandlerThread;

    private final Handler mHandler;

    /**
     * Services currently syncing. Vector keeps duplicates, so a service added twice must be
     * removed twice before heartbeats are cleared.
     */
    private Vector<Service> vector = new Vector<>();

    private HeartManager() {
        initTimeOutMap();
        mHandlerThread = new HandlerThread("heartManager");
        mHandlerThread.start();
        // The handler runs on the heartManager thread, so broadcasting and re-posting happen off
        // the caller's thread.
        mHandler = new Handler(mHandlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                LogUtil.i(TAG, "Begin handleMessage msg.what = " + msg.what);
                Bundle obj = (Bundle) msg.obj;
                // Only messages built by sendMessage carry a Bundle. A message without one is
                // dropped, and since nothing is re-posted, that chain ends.
                if (obj != null) {
                    String msgType = obj.getString("msgType");
                    String syncModulePackageName =
                        obj.getString("sync_module_package_name");
                    SafeIntent intent = new SafeIntent(new Intent());
                    intent.setAction("com.hihonor.hncloud.intent.SENDCALLBACK");
                    intent.putExtra("msgType", msgType);
                    intent.putExtra("msgID", 10021);
                    Bundle bundle = new Bundle();
                    bundle.putInt("resultCode", 0);
                    bundle.putString("sync_module_package_name",
                        syncModulePackageName);
                    intent.putExtra("bundle", bundle);
                    intent.setPackage(CommonUtils4.context.getPackageName());
                    LocalBroadcastManager.getInstance(CommonUtils4.context).sendBroadcast(intent);
                    // Re-posting after the broadcast is what makes the heartbeat periodic: each
                    // fire schedules the next one 30 s later under the same what.
                    HeartManager.this.sendMessage(msgType, syncModulePackageName);
                }
            }
        };
    }

    /**
     * Double-checked locking; the volatile INSTANCE keeps other threads from seeing a partly built
     * manager.
     */
    public static HeartManager getInstance() {
        if (null == INSTANCE) {
            synchronized (HeartManager.class) {
                if (null == INSTANCE) {
                    INSTANCE = new HeartManager();
                }
            }
        }
        return INSTANCE;
    }

    private void initTimeOutMap() {
        mSyncHeartMap.put("notepad", 1000);
        mSyncHeartMap.put("calendar",
            1001);
        mSyncHeartMap.put("browser",
            1002);
        mSyncHeartMap.put("addressbook",
            1003);
        mSyncHeartMap.put("atlas",
            1004);
        mSyncHeartMap.put("testnotepad",
            1005);
        mSyncHeartMap.put("message",
            1006);
        mSyncHeartMap.put("hnkeychain",
            1007);
        // Uses its own what so that removing it leaves the "hnkeychain" heartbeat running.
        mSyncHeartMap.put("assetsynctest",
            1011);
        mSyncHeartMap.put("gallery",
            1008);
        mSyncHeartMap.put("testgallery",
            1009);
        mSyncHeartMap.put("HnFileService",
            1010);
    }

    public void sendMessage(String msgType, String syncModulePackageName) {
        // A type missing from the map, including null, is silently ignored. Calling this twice for
        // the same type starts two parallel chains, and removeMessage cancels both together.
        Integer msgId = mSyncHeartMap.get(msgType);
        if (msgId != null) {
            Message message = new Message();
            message.what = msgId;
            Bundle bundle = new Bundle();
            bundle.putString("msgType", msgType);
            bundle.putString("sync_module_package_name", syncModulePackageName);
            message.obj = bundle;
            mHandler.sendMessageDelayed(message, CLOUD_HEART_TIME_SECOND);
        }
    }

    public void removeMessage(String msgType) {
        LogUtil.i(TAG, "removeMessage = " + msgType);
        Integer msgId = mSyncHeartMap.get(msgType);
        if (null != msgId) {
            // removeMessages drops every pending message with this what, including duplicate
            // chains.
            mHandler.removeMessages(msgId);
        }
    }

    public void removeAllMessage() {
        LogUtil.i(TAG, "removeAllMessage");
        // Walks every known type, so all heartbeats stop no matter which ones were started.
        for (String key : mSyncHeartMap.keySet()) {
            removeMessage(key);
        }
    }

    public void addSyncTask(Service service) {
        LogUtil.d(TAG, "addSyncTask");
        if (CollectionUtils.isNull(service)) {
            LogUtil.d(TAG, "addSyncTask service is null return");
            return;
        }

        vector.add(service);
    }

    public void removeSyncTask(Service service) {
        LogUtil.d(TAG, "removeSyncTask");
        if (CollectionUtils.isNull(service)) {
            LogUtil.d(TAG, "removeSyncTask service is null return");
            return;
        }
        vector.remove(service);
        stopSyncTask();
    }

    private void stopSyncTask() {
        LogUtil.d(TAG, "stopSyncTask vector size " + vector.size());
        // Heartbeats stay alive while any service is still registered. For example, with two
        // registered, removing one keeps them running and removing the second cancels them all.
        if (!vector.isEmpty()) {
            return;
        }
        getInstance().removeAllMessage();
    }
}
