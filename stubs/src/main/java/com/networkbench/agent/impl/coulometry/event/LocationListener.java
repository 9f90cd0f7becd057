// Stand-in for the APM agent's location events.
// Items are the tree's EventItem records.
package com.networkbench.agent.impl.coulometry.event;

public interface LocationListener extends EventSink {
    void onLocationRequested(Object item);

    void onRequestStarted();

    void onLocationRemoved(long end, long start, Object item);
}
