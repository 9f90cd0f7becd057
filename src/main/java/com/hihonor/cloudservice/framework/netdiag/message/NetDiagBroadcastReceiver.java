/*
 * Broadcast receiver that logs each event it receives and then reads the intent's action string by
 * wrapping the intent in a SafeIntent.
 */
package com.hihonor.cloudservice.framework.netdiag.message;

import android.content.Context;
import android.content.Intent;

import com.hihonor.framework.common.Logger;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetDiagBroadcastReceiver extends SafeBroadcastReceiver {
    private static final AtomicBoolean register = new AtomicBoolean(false);

    @Override
    public final void onReceiveMsg(Context paramContext, Intent paramIntent) {
        Logger.i("NetDiagBroadcaseReceive", "the broadcast has received the event!");
        String safeIntent = new SafeIntent(paramIntent).getActionReturnNotNull();
        throw null;
    }
}
