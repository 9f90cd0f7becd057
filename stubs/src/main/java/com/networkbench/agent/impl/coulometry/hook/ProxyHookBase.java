// Stand-in for the APM agent's base of hooks on a system service.
package com.networkbench.agent.impl.coulometry.hook;

import android.content.Context;

import com.networkbench.agent.impl.coulometry.event.EventSink;

public abstract class ProxyHookBase {
    protected final Context context;
    protected final EventSink listener;

    protected ProxyHookBase(Context context, EventSink listener) {
        this.context = context;
        this.listener = listener;
    }
}
