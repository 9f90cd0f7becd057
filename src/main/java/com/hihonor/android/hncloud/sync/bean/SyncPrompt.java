/*
 * Bundles a sync state, the latest sync time and a stopped state into a plain mutable bean whose
 * toString lists all three.
 */
package com.hihonor.android.hncloud.sync.bean;

/**
 * 同步提示
 */
public class SyncPrompt {
    private int state;
    /**
     * A long stored as given, with no time unit or zero check applied. A value of 0 shows only
     * that it was never set or was set to 0.
     */
    private long latestSyncTime;
    private int stoppedState;

    public long getLatestSyncTime() {
        return latestSyncTime;
    }

    public int getState() {
        return state;
    }

    public int getStoppedState() {
        return stoppedState;
    }

    public void setLatestSyncTime(long latestSyncTime) {
        this.latestSyncTime = latestSyncTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStoppedState(int stoppedState) {
        this.stoppedState = stoppedState;
    }

    @Override
    public String toString() {
        return "SyncPrompt{" + "state=" + state + ", latestSyncTime=" + latestSyncTime + ", stoppedState="
                + stoppedState + '}';
    }
}
