/*
 * Collects log events. Each write prints the event to standard output once per matched filter,
 * raises maxLevel to the highest level seen, and stores the event. The first 150 events stay in a
 * list for good, and later ones go to a 150-slot ring that overwrites its oldest entry, so
 * snapshot returns at most 300 events: the earliest and the most recent. filterLock guards the
 * filter list, and ringLock guards both stores.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class EventLog implements EventSink {
    public final Object buffer;
    public final Object filterLock;
    public final Serializable filters;
    public int maxLevel;
    public final Object ring;
    public final Object ringLock;

    public EventLog() {
        this.buffer = new ArrayList();
        RingBuffer ringBuffer = new RingBuffer();
        // The slot array length must match the 150 that write and snapshot use for wrap-around.
        ringBuffer.data = new Object[150];
        ringBuffer.start = 0;
        ringBuffer.nextIndex = 0;
        ringBuffer.count = 0;
        this.ring = ringBuffer;
        this.ringLock = new LockObject(14);
        this.maxLevel = 0;
        this.filters = new ArrayList();
        this.filterLock = new LockObject(14);
    }

    public final void write(LogEvent event) {
        synchronized (this.filterLock) {
            for (LogFilter logFilter : (ArrayList<LogFilter>) this.filters) {
                // Each matched filter prints its own formatted copy, so two matched filters print
                // the event twice.
                if (logFilter.matched) {
                    StringBuilder sb = new StringBuilder();
                    LogFormatter.format(sb, event);
                    System.out.print(sb);
                }
            }
        }
        // The event must be a LogRecord, or this cast throws.
        int level = ((LogRecord) event).level;
        if (level > this.maxLevel) {
            this.maxLevel = level;
        }
        synchronized (this.ringLock) {
            if (((ArrayList) this.buffer).size() < 150) {
                ((ArrayList) this.buffer).add(event);
            } else {
                // the first 150 events are kept in the buffer, later ones overwrite the oldest ring slot
                RingBuffer ringBuffer = (RingBuffer) this.ring;
                Object[] slots = (Object[]) ringBuffer.data;
                int index = ringBuffer.nextIndex;
                slots[index] = event;
                int next = index + 1;
                ringBuffer.nextIndex = next;
                if (next == 150) {
                    ringBuffer.nextIndex = 0;
                }
                int count = ringBuffer.count;
                if (count < 150) {
                    ringBuffer.count = count + 1;
                } else {
                    // Once the ring is full, start advances with each overwrite, so it keeps
                    // pointing at the oldest entry, the same slot as nextIndex.
                    int start = ringBuffer.start + 1;
                    ringBuffer.start = start;
                    if (start == 150) {
                        ringBuffer.start = 0;
                    }
                }
            }
        }
    }

    public final boolean addFilter(LogFilter filter) {
        synchronized (this.filterLock) {
            // A filter is added only if its exact class is new; a subclass counts as a different
            // class.
            if (filter instanceof LogFilter) {
                Class<?> cls = filter.getClass();
                for (LogFilter logFilter : (ArrayList<LogFilter>) this.filters) {
                    if (logFilter.getClass() == cls) {
                        return false;
                    }
                }
            }
            ((ArrayList) this.filters).add(filter);
            return true;
        }
    }

    public final ArrayList snapshot() {
        synchronized (this.ringLock) {
            ArrayList arrayList = new ArrayList((ArrayList) this.buffer);
            RingBuffer ringBuffer = (RingBuffer) this.ring;
            ArrayList ringItems = new ArrayList();
            for (int i = 0; i < ringBuffer.count; i++) {
                int count = ringBuffer.count;
                // Reads oldest first: with start 7, index i maps to slot (7 + i) % 150.
                ringItems.add((i < 0 || i >= count) ? null : ((Object[]) ringBuffer.data)[(ringBuffer.start + i) % 150]);
            }
            arrayList.addAll(ringItems);
            return arrayList;
        }
    }

    /**
     * Adopts the StageTimer's objects as its own list, filters, ring, locks and level instead of
     * creating new ones.
     */
    public EventLog(StageTimer stageTimer) {
        this.buffer = stageTimer.report;
        this.filters = stageTimer.taskId;
        this.ring = stageTimer.sourcePath;
        this.ringLock = stageTimer.targetPath;
        this.filterLock = stageTimer.errorMessage;
        this.maxLevel = stageTimer.status;
    }
}
