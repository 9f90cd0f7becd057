// Stand-in for the APM agent's power-usage event: a span and where it started.
package com.networkbench.agent.impl.coulometry.event;

public class CoulometryEvent {
    public final long startTime, endTime;
    public final StackTraceElement[] stackTrace;

    public CoulometryEvent(long startTime, long endTime, StackTraceElement[] stackTrace) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.stackTrace = stackTrace;
    }
}
