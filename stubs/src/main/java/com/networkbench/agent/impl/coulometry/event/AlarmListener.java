// Stand-in for the APM agent's alarm events.
// Items are the tree's EventItem records.
package com.networkbench.agent.impl.coulometry.event;

public interface AlarmListener extends EventSink {
    void onAlarmRemoved(Object item);
}
