// Stand-in for the APM agent state: monitoring and stack traces are off.
package com.networkbench.agent.impl.util;

import android.content.Context;

public final class AgentContext {
    private static final AgentContext INSTANCE = new AgentContext();
    private final AgentConfig config = new AgentConfig();
    private Context context;

    public static AgentContext getInstance() {
        return INSTANCE;
    }

    public void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public AgentConfig getAgentConfig() {
        return config;
    }

    public boolean isUiMonitorEnabled() {
        return false;
    }

    public static final class AgentConfig {
        public boolean isStackTraceEnabled() {
            return false;
        }
    }
}
