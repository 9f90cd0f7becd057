// Stand-in for the APM agent's fragment instrumentation: calls pass through, nothing is recorded.
package com.networkbench.agent.impl.instrumentation;

public final class NBSFragmentSession {
    public static void fragmentOnCreateViewBegin(Object fragment, Object container) { }
    public static void fragmentOnCreateViewEnd(Object fragment) { }
    public static void fragmentStartBegin(Object fragment) { }
    public static void fragmentStartEnd(Object fragment) { }
    public static void fragmentResumeBegin(Object fragment) { }
    public static void fragmentResumeEnd(Object fragment) { }
    public static void fragmentPause(Object fragment) { }
    public static void setUserVisibleHint(boolean visible, String fragmentName) { }
}
