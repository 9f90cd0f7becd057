package com.hihonor.android.hncloud;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Reports a bind as failed when the delayed timeout message arrives. Only what 101, matching
 * HnSyncServiceProtocol, is handled.
 */
public final class BindTimeoutHandler extends Handler {
    private static final int BIND_WHAT = 101;

    private final HnSyncServiceProtocol owner;

    /**
     * BindTimeoutHandler
     *
     * @param owner owner
     * @param looper looper
     */
    public BindTimeoutHandler(HnSyncServiceProtocol owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == BIND_WHAT) {
            owner.onBindFailed();
        }
    }
}
