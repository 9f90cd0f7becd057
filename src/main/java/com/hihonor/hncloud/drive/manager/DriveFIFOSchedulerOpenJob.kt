/*
 * Runs the scheduler's dispatch loop until the scope stops or the scheduler is open, launching
 * each queued item as its own job. A shared write lock guards the queue, waitingItem and the
 * condition, and an empty queue parks the loop on that condition. A semaphore permit bounds how
 * many items are launched at once.
 */
package com.hihonor.hncloud.drive.manager

import kotlin.concurrent.write
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.CoroutineScopes

internal suspend fun <T : Any> DriveFIFOScheduler<T>.runOpenJob(scope: CoroutineScope) {
    while (scope.isActive && !open) {
        // take the next queued item, waiting for a signal while the queue is empty
        var itemFuture: T? = null
        while (true) {
            var signaled = false
            itemFuture = lock.write {
                val job = parentJob
                // Reads as (job set and inactive) or open; either case ends the take with null.
                if (job != null && !job.isActive || open) {
                    logDebug("takeItem abort isActive:$parentJob, closed:$open")
                    null
                } else {
                    val next = getPendingQueue().poll()
                    if (next != null) {
                        logDebug("takeItem next:$next")
                        waitingItem = next
                    } else {
                        logDebug("takeItem await")
                        // The lock is released while waiting; next stays null, so signaled forces
                        // another pass that re-checks the abort state and polls again.
                        condition.awaitUninterruptibly()
                        signaled = true
                    }
                    next
                }
            }
            if (!signaled) break
            logDebug("takeItem has signal")
        }
        // Only the abort branch yields null, so the whole loop returns.
        val next = itemFuture ?: return

        // exec limit
        semaphore.acquire()

        lock.write {
            // If waitingItem was cleared while waiting for the permit, the item is dropped and its
            // tracker completed instead of launched.
            if (waitingItem == null) {
                logWarn("process end:$next, itemWaitingForSemaphore is null")
                // No job will run for this item, so the permit just taken is given back.
                semaphore.release()
                val tracker = trackers[next]
                if (tracker != null) {
                    tracker.complete()
                } else {
                    logWarn("process end:$next, tracker not found")
                }
            } else {
                waitingItem = null
                val job = CoroutineScopes.scope.launch {
                    logDebug("process next:$next")
                    scheduleItem(next)
                }
                runningJobs[next] = job
                // Keeps runningJobs holding only unfinished jobs.
                job.invokeOnCompletion {
                    runningJobs.remove(next)
                }
            }
        }
        logDebug("process signal loop")
    }
}
