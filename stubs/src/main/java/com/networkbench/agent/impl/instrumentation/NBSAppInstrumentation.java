// Stand-in for the APM agent's lifecycle instrumentation: calls pass through, nothing is recorded.
package com.networkbench.agent.impl.instrumentation;

public final class NBSAppInstrumentation {
    public static void applicationCreateBeginIns() { }
    public static void applicationCreateEndIns() { }
    public static void attachBaseContextBeginIns(Object context) { }
    public static void attachBaseContextEndIns() { }
    public static void activityCreateBeginIns(Object activity) { }
    public static void activityCreateEndIns() { }
    public static void activityRestartBeginIns(Object activity) { }
    public static void activityRestartEndIns() { }
    public static void activityStartBeginIns(Object activity) { }
    public static void activityStartEndIns() { }
    public static void activityResumeBeginIns(Object activity) { }
    public static void activityResumeEndIns() { }
    public static void activityStop(Object activity) { }
}
