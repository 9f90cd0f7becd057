/*
 * Holds four queues of batch metadata and the running byte totals for three of them, all guarded
 * by one ReentrantLock with three conditions made from it. Producers call the put methods, which
 * append a batch, add its cachedSize to the matching total and signal a waiter. A consumer calls
 * takeTinyBatchMeta, which blocks until a tiny batch arrives, the tiny stream is marked done, or
 * the storage has failed. markCopyEnd and markAbnormalTarEnd only set done flags and wake waiters.
 * markError cancels everything: it clears the queues, zeroes the totals, sets every done flag and
 * signals all three conditions.
 */
package unnamed;

import java.util.LinkedList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class BackupMetaStorage {

    /**
     * FIFO queue: putTinyBatchMeta appends at the tail and takeTinyBatchMeta polls the head, both
     * with the lock held.
     */
    public final LinkedList<BatchMeta> tinyBatches = new LinkedList<>();

    public final LinkedList<BatchMeta> normalBatches = new LinkedList<>();

    public final LinkedList<BatchMeta> tarBatches = new LinkedList<>();

    public final LinkedList<BatchMeta> extraBatches = new LinkedList<>();

    /**
     * Guards every queue and byte total; the conditions below come from this lock, so await and
     * signal must be called while holding it.
     */
    public final ReentrantLock lock = new ReentrantLock();

    public final Condition normalReady = lock.newCondition();

    public final Condition tinyReady = lock.newCondition();

    public final Condition tarReady = lock.newCondition();

    /**
     * Set by markAbnormalTarEnd and by markError, always under the lock, together with a tarReady
     * signal.
     */
    public volatile boolean tarDone;

    /** The in-advance tar producer has finished. */
    public volatile boolean tarFinished;

    public volatile boolean cancelled;

    public volatile boolean normalDone;

    public volatile boolean tinyDone;

    public volatile boolean failed;

    /**
     * Written together with errorMsg only inside markError under the lock; neither field is
     * volatile, so readers should hold the lock.
     */
    public boolean spaceError;

    public String errorMsg;

    public long pendingBytes;

    /**
     * Sum of cachedSize over the queued tiny batches, e.g. putting 100 then 50 gives 150, and
     * taking the first leaves 50; it is reset to 0 when the consumer sees failure or the end of
     * the stream.
     */
    public long tinyBytes;

    public long normalBytes;

    public long tarBytes;

    public final void markAbnormalTarEnd() {
        Logger.w("BackupMetaDataStorage", "markAbnormalTarEnd");
        lock.lock();
        try {
            tarDone = true;
            tarReady.signal();
        } finally {
            lock.unlock();
        }
    }

    /**
     * signal wakes at most one waiter per condition, so this ends one blocked tiny consumer and
     * one normal waiter.
     */
    public final void markCopyEnd() {
        Logger.w("BackupMetaDataStorage", "markCopyEnd");
        lock.lock();
        try {
            normalDone = true;
            tinyDone = true;
            normalReady.signal();
            tinyReady.signal();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Sets every done flag and cancelled so that any loop checking them stops; queued batches are
     * dropped rather than drained, and the three byte totals restart at 0.
     */
    public final void markError(String errorMsg, boolean spaceError) {
        Logger.w("BackupMetaDataStorage", "markError spaceError:" + spaceError + " errorMsg:" + errorMsg);
        lock.lock();
        try {
            failed = true;
            this.spaceError = spaceError;
            this.errorMsg = errorMsg;
            cancelled = true;
            normalDone = true;
            tinyDone = true;
            tarDone = true;

            tinyBatches.clear();
            normalBatches.clear();
            tarBatches.clear();
            extraBatches.clear();
            tinyBytes = 0;
            normalBytes = 0;
            tarBytes = 0;
            normalReady.signal();
            tinyReady.signal();
            tarReady.signal();
        } finally {
            lock.unlock();
        }
    }

    public final void putNormalBatchMeta(BatchMeta batchMeta) {
        Logger.w("BackupMetaDataStorage", "putNormalBatchMeta batchMeta" + batchMeta);
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            normalBatches.add(batchMeta);
            normalBytes += batchMeta.cachedSize;
            normalReady.signal();
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Returns the next tiny batch, or null once failed is set or once tinyDone is set with the
     * queue empty; each null return also zeroes tinyBytes.
     */
    public final BatchMeta takeTinyBatchMeta() {
        lock.lock();
        try {
            // The conditions are re-checked after each wake-up, because await can return
            // spuriously or after a signal that only set a done flag.
            while (true) {
                if (failed) {
                    Logger.w("BackupMetaDataStorage", "takeTinyBatchMeta isError remain tinySize:" + tinyBytes);
                    tinyBytes = 0L;
                    return null;
                }
                if (tinyDone && tinyBatches.isEmpty()) {
                    Logger.w("BackupMetaDataStorage", "takeTinyBatchMeta end remain tinySize:" + tinyBytes);
                    tinyBytes = 0L;
                    return null;
                }
                if (tinyBatches.isEmpty()) {
                    Logger.w("BackupMetaDataStorage", "takeTinyBatchMeta empty wait");
                    // await releases the lock while waiting and takes it back before the loop
                    // checks the flags again.
                    tinyReady.await();
                } else {
                    BatchMeta backupBatchMeta = tinyBatches.poll();
                    if (backupBatchMeta != null) {
                        tinyBytes -= backupBatchMeta.cachedSize;
                    }
                    long remaining = tinyBytes;
                    Logger.w("BackupMetaDataStorage", "takeTinyBatchMeta data:" + backupBatchMeta + " remain tinySize:" + remaining);
                    return backupBatchMeta;
                }
            }
        } catch (InterruptedException e) {
            // An interrupt counts as a failure: markError (it re-enters the lock this thread
            // already holds) cancels everything, then the interrupt flag is restored for the
            // caller.
            markError("takeTinyBatchMeta interrupted", false);
            Thread.currentThread().interrupt();
            return null;
        } finally {
            lock.unlock();
        }
    }

    public final void putTinyBatchMeta(BatchMeta batchMeta) {
        Logger.w("BackupMetaDataStorage", "putTinyBatchMeta batchMeta" + batchMeta);
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            tinyBatches.add(batchMeta);
            // Same as adding cachedSize to tinyBytes; the total stays in step with the queue
            // because both change under the lock.
            this.tinyBytes = batchMeta.cachedSize + tinyBytes;
            this.tinyReady.signal();
        } finally {
            reentrantLock.unlock();
        }
    }

    public final void putTarBatchMeta(BatchMeta batchMeta) {
        Logger.w("BackupMetaDataStorage", "putTarBatchMeta batchMeta" + batchMeta);
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            tarBatches.add(batchMeta);
            tarBytes = batchMeta.cachedSize + tarBytes;
            normalReady.signal();
        } finally {
            reentrantLock.unlock();
        }
    }
}
