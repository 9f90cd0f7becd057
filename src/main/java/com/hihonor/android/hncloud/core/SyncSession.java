/*
 * Tracks one client session id and the remote DownloadCallback it talks to, and filters each
 * outgoing message against a small ordering state machine over message ids. The constructor keeps
 * the second '@'-separated piece of the raw string as the session id. It then decides from the
 * prefix before '_' whether the id uses the newer stamp format or the older time-of-day format;
 * for the older format it also records today's date. register links the callback's binder to this
 * object for death notification and marks the id in a static map shared by every instance, and
 * unregister reverses both. sendMessage checks legality, delivers under the class-wide lock, then
 * updates the syncing flag and message history. isNewerSession compares two sessions' stamps to
 * decide which one wins.
 */
package com.hihonor.android.hncloud.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.android.hncloud.aidl.SyncLogicService;
import com.hihonor.android.hncloud.bean.SyncStatus;
import com.hihonor.android.hncloud.manager.GalleryTipHelper;
import com.hihonor.android.hncloud.manager.SyncStrategyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CodeUtils;
import unnamed.CommonUtils4;
import unnamed.DownloadCallback;
import unnamed.LogUtil2;
import unnamed.ShareCloudTools;

/**
 * A session representing one request and consecutive callbacks.
 *
 */
public class SyncSession implements IBinder.DeathRecipient {
    private static final String TAG = SyncSession.class.getSimpleName();

    /**
     * Shared by all instances and keyed by session id, so two SyncSession objects with the same id
     * share one entry; unregister and removeSession delete it.
     */
    private static final ConcurrentHashMap<String, Boolean> mRegisteredMap = new ConcurrentHashMap<>();

    /**
     * 同步任务
     */
    public static final int TYPE_SYNC = 1;

    /**
     * 下载任务
     */
    public static final int TYPE_DOWNLOAD = 2;

    /**
     * History of message ids passed to sendMessage, which isMessageLegal consults to enforce
     * ordering; unregister clears it, and sending 10019 removes 10001.
     */
    private final HashSet<Integer> mMessageSet = new HashSet<>();

    /**
     * For "x@abc_1" this is "abc_1", and for "a@b@c" it is "b"; it stays null when there is no '@'
     * or nothing follows it, which makes isValid false.
     */
    private String mSession;

    private DownloadCallback mCallback;

    /**
     * Today's yyyyMMdd as an integer, so a later day compares greater; it is set only for
     * old-format ids and stays null for new-format or empty ids.
     */
    private Integer sessionDate;

    private boolean isNewestStamp;

    /**
     * True between an accepted 10018 and an accepted 10019; while true, further 10018 messages are
     * rejected.
     */
    private volatile boolean mIsSyncing = false;

    private volatile boolean mHasEnded = false;

    private int sessionType;

    private String bindPackageName;

    /**
     * Constructor
     *
     * @param session session
     */
    public SyncSession(String session) {
        if (session.contains("@")) {
            String[] ts = session.split("@");
            if (ts.length > 1) {
                mSession = ts[1];
            }
        }
        if (!TextUtils.isEmpty(mSession)) {
            if (mSession.contains("_")) {
                String timestampStr = mSession.split("_")[0];
                ShareCloudTools.logDebug(TAG, " SyncSession timestamp str ? " + timestampStr);
                // A 12-character prefix counts as old format, and any other length as new. For
                // "123456789012_a" the session is old, and getTimestamp reads only "123456".
                if (timestampStr.length() == 12) {
                    isNewestStamp = false;
                    addDateOnSession();
                } else {
                    isNewestStamp = true;
                }
            } else {
                // An id with no '_' is also treated as old format, so it gets today's date stamped
                // on it.
                isNewestStamp = false;
                addDateOnSession();
            }
        }
    }

    private void addDateOnSession() {
        long currentMillis = System.currentTimeMillis();
        Date dateNow = new Date(currentMillis);
        // SimpleDateFormat without a locale or zone argument uses the device defaults, so the date
        // follows the local calendar day.
        String nowDateStr = new SimpleDateFormat("yyyyMMdd").format(dateNow);
        sessionDate = Integer.parseInt(nowDateStr);
        LogUtil2.appendAndLog(new StringBuilder(" addDateOnSession ").append(sessionDate)
                .append("; isNewestStamp ? "), isNewestStamp, TAG);
    }

    /**
     * 执行sendmsg
     *
     * @param msgId 消息ID
     * @param params 参数
     * @throws RemoteException 异常
     */
    private void doSendMessage(final int msgId, final Bundle params) throws RemoteException {
        // The class-wide lock is shared with register, unregister, binderDied and
        // isCallbackActive, so binderDied cannot null the callback in the middle of a send.
        synchronized (SyncSession.class) {
            if (null != mCallback) {
                ShareCloudTools.logInfo(TAG, "doSendMessage " + msgId + ", " + mSession);
                mCallback.sendMessage(msgId, params);
            }
        }
    }

    private long getCurrentTimestamp() {
        long currentMillis = System.currentTimeMillis();
        // The local time is formatted as HHmmss and parsed, so 14:30:05 becomes 143005 and leading
        // zeros are dropped, matching the old-format six-digit prefix.
        String currentTimestampStr = new SimpleDateFormat("HHmmss").format(new Date(currentMillis));
        return Long.parseLong(currentTimestampStr);
    }

    private long getTimestamp() {
        long timestamp = 0;
        // For an old-format id this parses the first six characters; for a new-format id it parses
        // the whole prefix before '_', which isNewerSession compares against
        // System.currentTimeMillis(). A value that fails to parse yields 0.
        if (!TextUtils.isEmpty(mSession) && mSession.length() >= 6) {
            String timestampStr = isNewestStamp
                    ? mSession.split("_")[0]
                    : mSession.substring(0, 6);
            try {
                timestamp = Long.parseLong(timestampStr);
            } catch (Throwable e) {
                timestamp = 0;
            }
        }
        return timestamp;
    }

    /**
     * checkSyncMessage
     *
     * @param msgId id
     * @param isInBatches isBatches
     * @return check Result,true for pass
     */
    private boolean isMessageLegal(int msgId, boolean isInBatches) {
        // Rules: 10001 needs an earlier 10018 in the history, a repeated 10001 needs the batch
        // flag, and 10007 or 10004 need an earlier 10001.
        if (msgId == 10018 && mIsSyncing) {
            return false;
        }
        if (msgId == 10001) {
            if (!mMessageSet.contains(10018)) {
                return false;
            } else if (mMessageSet.contains(10001)) {
                // a repeated 10001 is only accepted when sent in batches
                return isInBatches;
            }
        }
        if (msgId == 10007 || msgId == 10004) {
            if (!mMessageSet.contains(10001)) {
                return false;
            }
        }
        // Once end() has been called, any id that reaches this check is rejected unless it is
        // 10009.
        if (mHasEnded && msgId != 10009) {
            return false;
        }

        return true;
    }

    private boolean isRegistered() {
        // A missing entry, meaning the id was never registered or has since been removed, counts
        // as not registered.
        Boolean registered = mRegisteredMap.get(mSession);
        if (registered == null) {
            return false;
        } else {
            return registered;
        }
    }

    /**
     * 移除mRegisteredMap值
     *
     * @param msgContent 消息内容
     */
    public static void removeSession(String msgContent) {
        mRegisteredMap.remove(msgContent);
    }

    @Override
    public void binderDied() {
        ShareCloudTools.logError(TAG, "binderDied: " + mSession + ", bindPackageName: "
                + bindPackageName + ", sessionType: " + sessionType);
        synchronized (SyncSession.class) {
            mCallback = null;
        }
        // 图库binder意外死亡，通知同步暂停并注销网络电量监听
        if ("com.hihonor.photos".equals(bindPackageName)) {
            // Only when the gallery's recorded status is 0 is the sync-pause notice sent; the
            // "sync" receivers are unregistered either way.
            if (TYPE_SYNC == sessionType) {
                SyncStatus syncStatus = SyncLogicService.mSyncStatusMap.get("gallery");
                if (syncStatus != null && syncStatus.getStatus() == 0) {
                    GalleryTipHelper.getInstance().notifyGallerySyncPause();
                }
                SyncStrategyManager.getInstance().unRegisterNetBatteryReceiver(CommonUtils4.context, "sync");
            } else {
                SyncStrategyManager.getInstance().unRegisterNetBatteryReceiver(CommonUtils4.context, "download");
            }
        }
    }

    /**
     * 终止同步
     */
    public void end() {
        mHasEnded = true;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        SyncSession that = (SyncSession) other;
        // Equality and hashCode depend only on the session id, so sessions are interchangeable as
        // map or set keys whenever their ids match.
        return mSession.equals(that.mSession);
    }

    /**
     * 获取mCallback
     *
     * @return mCallback
     */
    public DownloadCallback get() {
        return mCallback;
    }

    /**
     * 获取包名
     *
     * @return bindPackageName
     */
    public String getBindPackageName() {
        return bindPackageName;
    }

    /**
     * 获取session
     *
     * @return mSession
     */
    public String getSession() {
        return mSession;
    }

    /**
     * 获取getSessionDate
     *
     * @return sessionDate
     */
    public Integer getSessionDate() {
        return sessionDate;
    }

    /**
     * 获取会话类型
     *
     * @return sessionType
     */
    public int getSessionType() {
        return sessionType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mSession);
    }

    /**
     * query binder
     *
     * @return 是否状态
     */
    public boolean isCallbackActive() {
        // Returns true only when a callback exists, its binder is non-null, and that binder is
        // still alive.
        synchronized (SyncSession.class) {
            if (null != mCallback) {
                IBinder binder = mCallback.asBinder();

                if (null != binder) {
                    return binder.isBinderAlive();
                }
            }
        }
        return false;
    }

    /**
     * 校验sendMsg消息是否有效
     *
     * @param msgSession sessionid
     * @return 布尔结果
     */
    public boolean isMessageSessionValid(String msgSession) {
        // A null or empty msgSession matches any session, so unscoped messages are always
        // delivered.
        return TextUtils.isEmpty(msgSession) || msgSession.equals(getSession());
    }

    /**
     * 新session比较
     *
     * @param another another
     * @return 结果
     */
    public boolean isNewerSession(SyncSession another) {
        // If the other session is absent or its binder is dead, this one wins outright.
        if (another == null || !another.isCallbackActive()) {
            return true;
        }
        long thisTimestamp = getTimestamp();
        long newTimestamp = another.getTimestamp();

        ShareCloudTools.logInfo(TAG, this + " isNewestStamp : " + isNewestStamp
                + " compares to " + another + " newTimestamp ? " + thisTimestamp);
        // When the formats differ, the result is isNewestStamp, so a new-format session beats an
        // old-format one.
        boolean result = isNewestStamp;
        if (isNewestStamp && another.isNewestStamp) { // new
            long currentTimestamp = System.currentTimeMillis();
            // With both stamps at or before now, the larger stamp wins, and a tie goes to this
            // session. Otherwise, this session wins only if its own stamp is not in the future.
            if (thisTimestamp <= currentTimestamp && newTimestamp <= currentTimestamp) {
                result = thisTimestamp >= newTimestamp;
            } else {
                result = thisTimestamp <= currentTimestamp;
            }
        } else if (!isNewestStamp && !another.isNewestStamp) {// old
            // if the current run day is greater than the other day, this session is newer
            result = sessionDate > another.getSessionDate();
            // otherwise compare the time-of-day parts of both sessions
            if (!result) {
                // On the same day, this session wins if the other's time is still ahead of now, or
                // if this time lies between the other's and now. For example, with this at 100000,
                // the other at 090000 and now at 120000, the result is true.
                result = sessionDate.intValue() == another.getSessionDate().intValue()
                        && (newTimestamp > getCurrentTimestamp()
                        || (thisTimestamp >= newTimestamp && thisTimestamp <= getCurrentTimestamp()));
            }
        }
        ShareCloudTools.logInfo(TAG, this + " compares to " + another + " newer ? " + result);
        return result;
    }

    /**
     * 校验session
     *
     * @return 布尔结果
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(mSession);
    }

    /**
     * register
     *
     * @param callback 关联远端callback
     */
    public void register(DownloadCallback callback) {
        // If the id is already registered, the call returns before replacing mCallback, so the
        // first callback is kept.
        if (callback == null || isRegistered()) {
            return;
        }

        try {
            // The callback is stored even when its binder turns out to be null, but in that case
            // no death link or map entry is made.
            mCallback = callback;
            IBinder binder = mCallback.asBinder();
            if (null == binder) {
                return;
            }

            synchronized (SyncSession.class) {
                // The check is repeated under the lock so that two concurrent register calls for
                // the same id link to death only once.
                if (!isRegistered()) {
                    binder.linkToDeath(this, 0);
                    mRegisteredMap.put(mSession, true);
                }
            }
        } catch (RemoteException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "RemoteCallback error", e);
        }
    }

    /**
     * sendmsgWithSession
     *
     * @param msgId 消息ID
     * @param params 参数
     * @param msgSession 会话ID
     * @throws RemoteException 异常
     */
    public void sendMessage(int msgId, Bundle params, String msgSession) throws RemoteException {
        if (isMessageSessionValid(msgSession)) {
            sendMessage(msgId, params);
        } else {
            ShareCloudTools.logWarning(TAG, "sendMessage session diff, session: " + this
                    + ",msgSession: " + msgSession);
        }
    }

    /**
     * sendmsg
     *
     * @param msgId 消息ID
     * @param params 参数
     * @throws RemoteException 异常
     */
    public void sendMessage(int msgId, Bundle params) throws RemoteException {
        ShareCloudTools.logInfo(TAG, CodeUtils.newBuilderWithInt(msgId, "sendMessage ", " to session: ")
                .append(this.toString()).toString());
        // params must be non-null; the batch flag only matters for a repeated 10001.
        boolean isInBatches = params.getBoolean("is_in_batches", false);
        if (isMessageLegal(msgId, isInBatches)) {
            // If delivery throws RemoteException, the exception propagates before the state
            // updates and before the history line below, so the id is not recorded.
            doSendMessage(msgId, params);

            if (msgId == 10018) {
                mIsSyncing = true;
            } else if (msgId == 10019) {
                mIsSyncing = false;
                // Removing 10001 lets the next sync round send 10001 again without the batch flag.
                mMessageSet.remove(10001);
            }
        } else {
            ShareCloudTools.logWarning(TAG, "sendMessage illegal: " + msgId);
        }
        // The id is recorded even when it was rejected, so a rejected 10018 still satisfies the
        // 10001 prerequisite.
        mMessageSet.add(msgId);
    }

    public void setBindPackageName(String packageName) {
        this.bindPackageName = packageName;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public String toString() {
        return "SyncSession{" + "session='" + mSession + '\'' + "sessionDate='" + sessionDate
                + '\'' + '}';
    }

    /**
     * Undo previous register operation
     */
    public void unregister() {
        synchronized (SyncSession.class) {
            if (null != mCallback) {
                IBinder binder = mCallback.asBinder();
                if (null != binder) {
                    try {
                        binder.unlinkToDeath(this, 0);
                    } catch (Exception e) {
                        ShareCloudTools.logWarningWithError(e, TAG, "unregister error");
                    }
                }
            }
        }

        // The map entry and history are cleared even when there was no callback to unlink;
        // mCallback itself is left set.
        mRegisteredMap.remove(mSession);
        mMessageSet.clear();
    }
}
