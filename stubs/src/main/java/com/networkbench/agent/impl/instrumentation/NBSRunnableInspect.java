// Stand-in for the APM agent's per-runnable trace holder; the stand-in traces nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSRunnableInspect {
}
