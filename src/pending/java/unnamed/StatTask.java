/*
 * Runs one of several statistics jobs on a single payload, picked by mode. Modes 0 and 1 call
 * report or flush, mode 2 writes a list of process stats through a SqliteTask, and every other
 * mode drains a StatBuffer. The drain waits until ten items are pending or 500 ms have passed
 * since lastFlushTime, merges equal items under StatBuffer.LOCK, then sorts them by subtype into
 * one StatEventsInsertTask run through Pack.execute.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedList;

public final class StatTask implements RunnableTask {
    public final int mode;
    public final Object payload;

    public StatTask(Object object, int i) {
        this.mode = i;
        this.payload = object;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Object payload = this.payload;
        switch (i) {
            case 0:
                ReportTask reportTask = (ReportTask) payload;
                reportTask.report();
                return;
            case 1:
                ((FlushTask) payload).flush();
                return;
            case 2:
                LinkedList list = (LinkedList) payload;
                StatEventStore eventStore = SingletonHolder.getInstance().getEventStore();
                int size = list.size();
                // An empty list is logged and nothing is written.
                if (size <= 0) {
                    AnalyticsLogger.warn("StatSqliteHandler", "insertProcessStatList illegal statSize=" + size);
                    return;
                }
                ((Boolean) Pack.execute(Boolean.FALSE, new SqliteTask(eventStore, 4, list, size))).booleanValue();
                return;
            default:
                StatBuffer statBuffer = (StatBuffer) payload;
                // After a flush needsFlush is cleared; otherwise the loop sleeps 50 ms and checks
                // again while needsFlush stays true.
                do {
                    // Example: 3 pending items and 600 ms since the last flush trigger a flush,
                    // while 3 items after 200 ms wait.
                    if (((LinkedList) statBuffer.pending).size() >= 10 || SystemClock.elapsedRealtime() - statBuffer.lastFlushTime >= 500) {
                        ArrayList stats;
                        synchronized (StatBuffer.LOCK) {
                            stats = new ArrayList();
                            LinkedList pending = (LinkedList) statBuffer.pending;
                            if (!pending.isEmpty()) {
                                // Merge duplicate entries by summing their counts
                                for (StatItem item : (LinkedList<StatItem>) pending) {
                                    // indexOf matches by StatItem equality, so the first of equal
                                    // items is kept and absorbs the counts: A(2), B(1), A(3)
                                    // become A(5), B(1).
                                    int indexOf = stats.indexOf(item);
                                    if (indexOf >= 0) {
                                        StatItem existing = (StatItem) stats.get(indexOf);
                                        existing.count += item.count;
                                        continue;
                                    }
                                    stats.add(item);
                                }
                                // Copying and clearing under one lock hold keeps the copy and the
                                // cleared queue in step.
                                pending.clear();
                            }
                            // Zeroing the timestamp makes the next elapsed-time test compare
                            // against boot time.
                            statBuffer.lastFlushTime = 0L;
                        }
                        StatEventStore eventStore2 = SingletonHolder.getInstance().getEventStore();
                        int size2 = stats.size();
                        if (size2 <= 0) {
                            AnalyticsLogger.warn("StatSqliteHandler", "insertStatInfoList illegal statSize=" + size2);
                        } else {
                            // Events, exceptions and launches go to separate lists; entries of any
                            // other type are left out, though size2 still counts them.
                            LinkedList linkedList = new LinkedList();
                            LinkedList linkedList2 = new LinkedList();
                            LinkedList linkedList3 = new LinkedList();
                            for (Object o : stats) {
                                StatEntry statEntry = (StatEntry) o;
                                if (statEntry instanceof StatEventItem) {
                                    linkedList.add((StatItem) statEntry);
                                } else if (statEntry instanceof StatExceptionItem) {
                                    linkedList2.add((StatItem) statEntry);
                                } else if (statEntry instanceof StatLaunchItem) {
                                    linkedList3.add((StatItem) statEntry);
                                }
                            }
                            ((Boolean) Pack.execute(Boolean.FALSE, new StatEventsInsertTask(eventStore2, 5, linkedList, linkedList2, linkedList3, linkedList.size(), linkedList2.size(), linkedList3.size(), size2))).booleanValue();
                        }
                        statBuffer.needsFlush = false;
                    } else {
                        AndroidUtils.sleepQuietly(50L);
                    }
                } while (statBuffer.needsFlush);
                return;
        }
    }
}
