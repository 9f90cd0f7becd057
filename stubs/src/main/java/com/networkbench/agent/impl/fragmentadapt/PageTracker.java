// Stand-in for the APM agent's page tracking: nothing is collected.
package com.networkbench.agent.impl.fragmentadapt;

public final class PageTracker {
    public static void recordPageLeave(String pageName) {
    }
}
