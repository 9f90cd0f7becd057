/*
 * Holds per-app lock renewal state for SyncLockManager: the app name, which is also the map key,
 * the renewal interval in seconds from the server, and a count of successful lock responses.
 * getInterval falls back to the 10-second default when the stored value is zero or negative.
 * isExceedLimit ends the renewal chain once the count passes 1000.
 */
package com.hihonor.android.hncloud.lock;

import unnamed.ShareCloudTools;

/**
 * 锁信息管理
 */
public class LockRecord {
    /**
     * 重试次数上限
     */
    private static final int MAX_RENEW_COUNTS = 1000;
    /**
     * 续锁返回码 失败
     */
    public static final int LOCK_RES_ALREADY_OBTAINED = 20021;
    /**
     * 续锁返回码 成功
     */
    public static final int LOCK_RES_SUCCESS = 0;
    /**
     * 续锁间隔时长 默认10s
     */
    public static final long LOCK_DEFAULT_INTERVAL = 10L;
    private static final String TAG = "LockRecord";
    private final String mAppName;
    /**
     * Stored as given, even 0 when the server sent no interval; it is corrected lazily in
     * getInterval.
     */
    private long mInterval;
    private int mRenewCounts;

    public LockRecord(String appName) {
        mAppName = appName;
        mInterval = LOCK_DEFAULT_INTERVAL;
        mRenewCounts = 0;
    }

    public String getKey() {
        return mAppName;
    }

    public long getInterval() {
        // 间隔非正数时使用默认值
        if (mInterval <= 0) {
            // Example: the server omitted the interval, 0 was stored, so 10 is used and the next
            // renewal is posted after 1000 * 10 = 10,000 ms.
            mInterval = LOCK_DEFAULT_INTERVAL;
        }
        return mInterval;
    }

    public void setInterval(long interval) {
        this.mInterval = interval;
    }

    public void addRenew() {
        mRenewCounts++;
    }

    public String getAppName() {
        return mAppName;
    }

    /**
     * 续锁次数是否超限
     *
     * @return 超限则true，否则false
     */
    public boolean isExceedLimit() {
        // Strictly greater: the count rises before each check, so the 1001st successful response
        // is the first to stop further renewals.
        boolean isExceed = mRenewCounts > MAX_RENEW_COUNTS;
        if (isExceed) {
            ShareCloudTools.logWarning(TAG, "isExceedLimit, " + this.toString());
        }
        return isExceed;
    }


    @Override
    public String toString() {
        return "LockRecord{"
                + "appName='" + mAppName + '\''
                + ", interval=" + mInterval
                + ", renewCounts=" + mRenewCounts
                + '}';
    }
}
