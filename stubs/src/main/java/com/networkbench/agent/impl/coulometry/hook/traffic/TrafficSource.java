// Stand-in for the APM agent's traffic counter.
package com.networkbench.agent.impl.coulometry.hook.traffic;

public interface TrafficSource {
    void snapshot();

    long getDelta();
}
