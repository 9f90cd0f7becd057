/*
 * Records one intercepted alarm or location request as a start and end time span, with its type,
 * repeat interval, original start and an optional stack trace. Items sort by start time and can be
 * turned into a CoulometryEvent.
 */
package com.networkbench.agent.impl.coulometry.hook;

import com.networkbench.agent.impl.coulometry.event.CoulometryEvent;

import unnamed.CodeUtils;

public class EventItem implements Comparable<EventItem> {
    public long startTime;
    public long endTime;
    // eventType的类型 请查看LocationManager 或 AlarmManager
    public int type;
    public long interval;
    //原始开始时间
    public long origStart;
    public boolean marked = false;
    public boolean handled = false;
    public StackTraceElement[] stackTrace;

    public EventItem(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Orders by startTime ascending only, so two items with equal starts compare as 0 whatever
     * their end times.
     */
    @Override
    public int compareTo(EventItem that) {
        return Long.compare(this.startTime, that.startTime);
    }

    /**
     * Can be negative: LocationHook keeps endTime at -1 while a request is open, so a start of
     * 5000 gives -5001.
     */
    public long getDuration() {
        return endTime - startTime;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EventItem{startTime=").append(startTime).append(", endTime=").append(endTime).append(", type=").append(type).append(", interval=").append(interval).append('}');
        sb.append("\nduration:");
        return CodeUtils.appendLongAndString(endTime - startTime, "\n", sb);
    }

    public CoulometryEvent toCoulometryEvent() {
        return new CoulometryEvent(startTime, endTime, stackTrace);
    }


    public EventItem() {
    }
}
