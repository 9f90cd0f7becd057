/*
 * Intercepts AlarmManager calls. The "set" hook builds an EventItem from the call's arguments and
 * files it under the PendingIntent's hash code. The "remove" hook looks that hash up, reports the
 * item to the AlarmListener and drops it. All three static accessors return the same events map,
 * so both hooks share one store, and both end by calling the base InvocationHook.invoke.
 */
package com.networkbench.agent.impl.coulometry.hook.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.SystemClock;

import com.networkbench.agent.impl.coulometry.event.AlarmListener;
import com.networkbench.agent.impl.coulometry.event.EventSink;
import com.networkbench.agent.impl.coulometry.hook.EventItem;
import com.networkbench.agent.impl.coulometry.hook.HookBase;
import com.networkbench.agent.impl.coulometry.hook.InvocationHook;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.util.AgentContext;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public class AlarmHook extends HookBase {
    AlarmListener listener;

    /**
     * The sink must be an AlarmListener; any other EventSink fails here with a ClassCastException.
     */
    public AlarmHook(EventSink listener) {
        this.listener = (AlarmListener) listener;
    }

    @Override
    public void registerHooks() {
        hooks.put("set", new AlarmSetHook());
        hooks.put("remove", new AlarmRemoveHook());
    }

    public class AlarmSetHook extends InvocationHook {
        @Override
        public boolean invoke(Object proxy, Method methodName, Object[] args) throws Throwable {
            AgentLog.log("AlarmManager  method :  set() ");
            EventItem item = new EventItem();
            boolean hasEventType = false;
            int times = 0;

            // Arguments are classified by runtime type, not position: the first Integer is the
            // alarm type, and Long values are counted in the order they appear.
            for (Object o : args) {
                if (o instanceof Integer && !hasEventType) {
                    hasEventType = true;
                    item.type = (Integer) o;
                } else if (o instanceof Long) {
                    // The first Long is the trigger time, the second is skipped and the third
                    // becomes the repeat interval; e.g. (RTC, 1000L, 0L, 60000L, ...) gives start
                    // 1000 and interval 60000.
                    if (times == 0) {
                        item.startTime = (Long) o;

                        // elapsed-realtime alarms are converted to wall-clock time
                        if (item.type == AlarmManager.RTC || item.type == AlarmManager.RTC_WAKEUP) {
                            item.startTime = (Long) o;
                        } else {
                            // Example for a non-RTC type: wall clock 1,000,000, elapsedRealtime
                            // 400,000 and trigger 450,000 give a start of 1,050,000.
                            item.startTime = System.currentTimeMillis() + ((Long) o) - SystemClock.elapsedRealtime();
                        }
                    } else if (times == 2) {
                        item.interval = (Long) o;
                    }
                    times++;
                } else if (o instanceof PendingIntent) {
                    PendingIntent pendingIntent = (PendingIntent) o;
                    // The item is stored before its remaining fields are filled, and a later set
                    // whose PendingIntent has the same hash replaces the earlier entry.
                    getPendingEvents(AlarmHook.this).put(pendingIntent.hashCode(), item);
                    AgentLog.log("AlarmManager  method :  set()  pendingIntent : "+pendingIntent.hashCode());
                }
            }
            item.origStart = item.startTime;
            // Stack capture depends on agent config; when it is off, stackTrace stays null and
            // toCoulometryEvent passes null on.
            if(AgentContext.getInstance().getAgentConfig().isStackTraceEnabled()) {
                item.stackTrace = Thread.currentThread().getStackTrace();
            }

            return super.invoke(proxy, methodName, args);
        }
    }

    public class AlarmRemoveHook extends InvocationHook {
        @Override
        public boolean invoke(Object proxy, Method methodName, Object[] args) throws Throwable {
            AgentLog.log("AlarmManager  method :  remove() ");
            // Only a PendingIntent first argument is tracked; any other removal goes straight to
            // the base hook.
            Object o=args[0];
            if(o!=null && o instanceof PendingIntent) {
                PendingIntent pendingIntent = (PendingIntent) o;
                int op = pendingIntent.hashCode();
                AgentLog.log("AlarmManager  method :  remove()  pendingIntent : "+op);
                // The hash code is the key, so an intent that set never stored reports nothing,
                // but the map removal still runs.
                EventItem item = (EventItem) getRemovalEvents(AlarmHook.this).get(op);
                if (item != null) {
                    listener.onAlarmRemoved(item);
                }
                getAlarmEvents(AlarmHook.this).remove(op);
                return super.invoke(proxy, methodName, args);
            }
            return super.invoke(proxy, methodName, args);
        }
    }

    public static ConcurrentHashMap getAlarmEvents(AlarmHook alarmHook) {
        return alarmHook.events;
    }

    public static ConcurrentHashMap getRemovalEvents(AlarmHook alarmHook) {
        return alarmHook.events;
    }

    public static ConcurrentHashMap getPendingEvents(AlarmHook alarmHook) {
        return alarmHook.events;
    }
}
