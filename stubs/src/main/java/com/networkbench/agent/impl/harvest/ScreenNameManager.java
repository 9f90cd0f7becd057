// Stand-in for the APM agent: remembers the current fragment's name.
package com.networkbench.agent.impl.harvest;

public final class ScreenNameManager {
    private static volatile String currentFragmentName = "";

    public static void setCurrentFragmentName(String name) {
        currentFragmentName = name;
    }
}
