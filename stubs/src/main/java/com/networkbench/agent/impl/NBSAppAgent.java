// Stand-in for the APM agent entry. The stand-in collects and sends nothing: start only records the
// application context.
package com.networkbench.agent.impl;

import android.content.Context;

import com.networkbench.agent.impl.util.AgentContext;

public final class NBSAppAgent {
    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String key) {
        return new NBSAppAgent();
    }

    public static void setLogEnable(boolean enable) {
    }

    public NBSAppAgent setRedirectHost(String host) {
        return this;
    }

    public NBSAppAgent setHttpEnabled(boolean enabled) {
        return this;
    }

    public NBSAppAgent setStartOption(int option) {
        return this;
    }

    public void start(Context context) {
        AgentContext.getInstance().setContext(context);
    }
}
