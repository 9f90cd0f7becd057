// Stand-in for the APM agent debug log.
package com.networkbench.agent.impl.logging;

import android.util.Log;

public final class AgentLog {
    public static void log(String msg) {
        Log.d("NBSAgent", msg);
    }
}
