/*
 * Handles a broadcast only by writing an info log through CloudAppUtils; neither the context nor
 * the intent is read, so receiving it has no other effect.
 */
package com.hihonor.cloudservice.common.api.common;

import android.content.Context;
import android.content.Intent;

import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

import unnamed.CloudAppUtils;

public class BindSafePhoneBroadcastReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "BindSafePhoneBroadcastReceiver";

    @Override
    public final void onReceiveMsg(Context paramContext, Intent paramIntent) {
        CloudAppUtils.logInfoIfEnabled(TAG, "onReceiveMsg", true);
    }
}
