// Stand-in for the APM agent's power-usage event sink.
package com.networkbench.agent.impl.coulometry.event;

public interface EventSink {
}
