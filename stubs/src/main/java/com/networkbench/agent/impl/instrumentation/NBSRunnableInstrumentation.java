// Stand-in for the APM agent's runnable instrumentation: calls pass through.
package com.networkbench.agent.impl.instrumentation;

public final class NBSRunnableInstrumentation {
    public static void preRunMethod(Object runnable) {
    }

    public static void sufRunMethod(Object runnable) {
    }
}
