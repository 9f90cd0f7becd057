/*
 * Intercepts LocationManager requestLocationUpdates and removeUpdates. A request opens an
 * EventItem keyed by the hash code of its second argument and notifies the LocationListener. A
 * removal whose argument has an equal hash closes that item, reports it and deletes it. The four
 * static accessors all return the same events map, so both hooks share one store.
 */
package com.networkbench.agent.impl.coulometry.hook.location;

import com.networkbench.agent.impl.coulometry.event.EventSink;
import com.networkbench.agent.impl.coulometry.event.LocationListener;
import com.networkbench.agent.impl.coulometry.hook.EventItem;
import com.networkbench.agent.impl.coulometry.hook.HookBase;
import com.networkbench.agent.impl.coulometry.hook.InvocationHook;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.util.AgentContext;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public class LocationHook extends HookBase {
    LocationListener listener;

    /**
     * The sink must be a LocationListener, or this cast throws ClassCastException.
     */
    public LocationHook(EventSink listener) {
        this.listener = (LocationListener) listener;
    }

    public static ConcurrentHashMap getRequestEvents(LocationHook locationHook) {
        return locationHook.events;
    }

    public static ConcurrentHashMap getStartEvents(LocationHook locationHook) {
        return locationHook.events;
    }

    public static ConcurrentHashMap getRemovalEvents(LocationHook locationHook) {
        return locationHook.events;
    }

    public static ConcurrentHashMap getStopEvents(LocationHook locationHook) {
        return locationHook.events;
    }

    @Override
    public void registerHooks() {
        hooks.put("requestLocationUpdates", new LocationRequestHook());
        hooks.put("removeUpdates", new LocationRemoveHook());
    }

    public class LocationRequestHook extends InvocationHook {
        @Override
        public boolean invoke(Object proxy, Method methodName, Object[] args) throws Throwable {
            AgentLog.log("LocationManager method : requestLocationUpdates");
            // Tracking needs a non-null first argument and a non-null second argument, whose hash
            // becomes the key.
            if (args[0] != null) {
                Object o = args[1];
                if (o != null) {
                    int op = o.hashCode();
                    EventItem item = (EventItem) getRequestEvents(LocationHook.this).get(op);
                    // A repeated request for the same key reuses the existing item and restarts
                    // it, so there is one entry per key; its start moves to now.
                    if (item == null) {
                        item = new EventItem();
                        getStartEvents(LocationHook.this).put(op, item);
                        item.endTime = -1;
                    }

                    item.origStart = item.startTime = System.currentTimeMillis();
                    // endTime -1 marks the request as open until removeUpdates sets a real end.
                    item.endTime = -1;

                    if(AgentContext.getInstance().getAgentConfig().isStackTraceEnabled()) {
                        item.stackTrace = Thread.currentThread().getStackTrace();
                    }
                    // The listener gets the item and then a separate start signal on every tracked
                    // request, restarts included.
                    listener.onLocationRequested(item);
                    listener.onRequestStarted();
                    return super.invoke(proxy, methodName, args);
                }
            }
            return super.invoke(proxy, methodName, args);
        }
    }


    public class LocationRemoveHook extends InvocationHook {
        @Override
        public boolean invoke(Object proxy, Method methodName, Object[] args) throws Throwable {
            AgentLog.log("LocationManager method : removeUpdates");
            Object o=args[0];
            if(o!=null) {
                int op = o.hashCode();

                // A removal for an unknown key is passed on and no event is reported.
                EventItem item = (EventItem) getRemovalEvents(LocationHook.this).get(op);
                if (item == null) {
                    return super.invoke(proxy, methodName, args);
                }
                long end = System.currentTimeMillis();
                item.endTime = end;
                // End, start and item are passed together; e.g. start 10,000 and end 25,000 give
                // the listener a 15,000 ms span.
                listener.onLocationRemoved(end, item.startTime, item);
                getStopEvents(LocationHook.this).remove(op);
                return super.invoke(proxy, methodName, args);
            }
            return super.invoke(proxy, methodName, args);

        }
    }
}
