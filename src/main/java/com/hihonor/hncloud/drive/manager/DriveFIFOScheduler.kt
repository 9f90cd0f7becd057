/*
 * Feeds items to scheduleItem from one loop coroutine, taking them in the pending queue's poll
 * order and running at most concurrentCount at once. All queue and map state is changed under one
 * write lock, and the loop sleeps on that lock's condition while the queue is empty. Each submit
 * call shares one ScheduledTracker among the items it accepts and completes it once they have all
 * ended, been cancelled or been cleared. The first submit starts the loop; close stops it, and a
 * later submit starts a new one.
 */
package com.hihonor.hncloud.drive.manager

import com.hihonor.hncloud.drive.task.TaskCancellationException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.CoroutineScopes
import unnamed.CoroutineSemaphore
import unnamed.DriveLogger
import unnamed.ScheduledTracker

abstract class DriveFIFOScheduler<T : Any?>(
    private val name: String,
    /** 并发数量 */
    concurrentCount: Int,
) {

  /** 为 true 表示调度未开启 */
  @Volatile internal var open = true

  /** 锁 */
  internal val lock = ReentrantReadWriteLock()
  internal val condition = lock.writeLock().newCondition()

  /** 任务队列 */
  private val pendingQueue = LinkedList<T>()

  /** 同步状态 */
  internal val trackers = HashMap<T, ScheduledTracker>()

  /** 运行中的任务 */
  internal val runningJobs = HashMap<T, Job>()

  /** 父Job */
  var parentJob: Job? = null
    private set

  /** 等待中任务 */
  internal var waitingItem: T? = null

  /**
   * The item job's finally releases its permit; for an item dropped before start, the loop
   * releases the permit itself.
   */
  internal val semaphore = CoroutineSemaphore(concurrentCount)

  abstract fun isEligible(item: T): Boolean

  abstract suspend fun scheduleItem(item: T)

  open fun getPendingQueue(): Queue<T> {
    return pendingQueue
  }

  /**
   * Returns the drained pending items plus the waiting item; running items are only cancelled,
   * with errorInfo values turned into strings, and leave runningJobs through their own finally.
   * Trackers are completed and cleared here, so those jobs find none to count down. The loop keeps
   * running, so later submits still work.
   */
  open fun cancelAll(errorCode: Int, errorInfo: Map<String, Any?>): ArrayList<T> {
    logDebug("cancelAll")
    val result = ArrayList<T>()
    lock.write {
      val items = getPendingQueue()
      result.addAll(items)
      items.clear()
      runningJobs.forEach { (_, task) ->
        task.cancel(TaskCancellationException(errorCode, "$name:cancelAll", errorInfo.mapValues { it.value.toString() }, task))
      }
      trackers.values.forEach(ScheduledTracker::complete)
      trackers.clear()
      waitingItem?.let { item ->
        result.add(item)
        waitingItem = null
      }
    }
    return result
  }

  /**
   * An item held in waitingItem while it waits for a permit is not counted.
   */
  fun hasActiveWork(): Boolean {
    lock.read {
      if (getPendingQueue().isNotEmpty()) {
        return true
      }
      for (item in runningJobs.values) {
        if (item.isActive) {
          return true
        }
      }
      return false
    }
  }

  /**
   * Acts only while the loop runs (open false); resetting state and signalling lets the loop see
   * open and break. Item jobs are children of parentJob, so cancel and join stop and await them;
   * this happens outside the lock because their finally blocks take it.
   */
  suspend fun close() {
    logDebug("close")
    lock.write {
      if (open) return
      open = true
      getPendingQueue().clear()
      runningJobs.clear()
      waitingItem = null
      trackers.values.forEach(ScheduledTracker::complete)
      trackers.clear()
      condition.signalAll()
    }
    parentJob?.run {
      cancel()
      join()
    }
  }

  /**
   * Accepted items share one tracker: submitting [a, b, c] with b already running sets
   * pendingCount to 2, so the tracker completes after a and c end; with nothing accepted it
   * completes at once.
   */
  fun submit(itemList: List<T>) {
    val needOpen =
        lock.write {
          if (!open) {
            false
          } else {
            open = false
            true
          }
        }
    if (needOpen) {
      logDebug("open")
      val job =
          CoroutineScopes.scope.launch(start = CoroutineStart.LAZY) {
            while (isActive) {
              // 取出下一个待调度任务，调度关闭时退出
              val item =
                  lock.write {
                    // A null result means close set open, which ends the loop. The polled item
                    // sits in waitingItem so cancel2 and cancelAll can still reach it while it
                    // waits for a permit.
                    while (!open && getPendingQueue().isEmpty()) {
                      condition.await()
                    }
                    if (open) null else getPendingQueue().poll()?.also { waitingItem = it }
                  } ?: break
              semaphore.acquire()
              val itemJob =
                  launch(start = CoroutineStart.LAZY) {
                    try {
                      scheduleItem(item)
                    } finally {
                      semaphore.release()
                      val tracker =
                          lock.write {
                            runningJobs.remove(item)
                            trackers.remove(item)
                          }
                      if (tracker != null && tracker.pendingCount.decrementAndGet() <= 0) {
                        tracker.complete()
                      }
                    }
                  }
              // 等待信号量期间任务可能已被取消
              val started =
                  lock.write {
                    // waitingItem no longer matches when cancel2 or cancelAll dropped the item
                    // during the permit wait. A lazy job cancelled before start never runs its
                    // body, so its finally is skipped and the permit is released here.
                    if (waitingItem != item) {
                      false
                    } else {
                      waitingItem = null
                      runningJobs[item] = itemJob
                      true
                    }
                  }
              if (started) {
                itemJob.start()
              } else {
                itemJob.cancel()
                semaphore.release()
              }
            }
          }
      logDebug("open start last Job:${parentJob}")
      parentJob = job
      logDebug("open start new Job:${parentJob}")
      job.start()
    }

    val tracker = ScheduledTracker()
    lock.write {
      var count = 0
      itemList.forEach {
        if (enqueue(it)) {
          trackers[it] = tracker
          count++
        } else {
          logDebug("schedule is not need")
        }
      }
      if (count > 0) {
        tracker.pendingCount.set(count)
        condition.signalAll()
      } else {
        tracker.complete()
      }
    }
    logDebug("schedule tracker:$tracker")
  }

  /**
   * Takes no lock itself; submit calls it under the write lock. An item already running, queued or
   * waiting is rejected; otherwise the result is the queue's offer.
   */
  fun enqueue(item: T): Boolean {
    return if (runningJobs.containsKey(item)) {
      logDebug("submit skip (already processing):$item")
      false
    } else if (getPendingQueue().contains(item)) {
      logDebug("submit skip (already in queue):$item")
      false
    } else if (item == waitingItem) {
      logDebug("submit skip (itemWaitingForSemaphore is waiting):$item")
      false
    } else if (isEligible(item)) {
      logDebug("submit offer:$item")
      getPendingQueue().offer(item)
    } else {
      false
    }
  }

  /**
   * A running item is only cancelled and leaves the maps through its own finally; a pending or
   * waiting item is removed at once and counts its tracker down.
   */
  open fun cancel2(item: T) {
    val map = runningJobs
    logDebug("cancel item:$item")
    lock.write {
      when {
        map.containsKey(item) -> {
          val job = map[item]
          job?.cancel(TaskCancellationException(0, "$name:cancel", coroutine = job))
        }

        getPendingQueue().remove(item) -> {
          trackers.remove(item)?.let { if (it.pendingCount.decrementAndGet() <= 0) it.complete() }
        }

        waitingItem == item -> {
          waitingItem = null
          trackers.remove(item)?.let { if (it.pendingCount.decrementAndGet() <= 0) it.complete() }
        }

        else -> logWarn("cancel not found")
      }
    }
  }

  /**
   * These are aliases that forward to the methods above.
   */
  fun isRunning(): Boolean = hasActiveWork()

  fun cancel(item: T) = cancel2(item)

  fun stopTask(item: T) = cancel2(item)

  fun handleUploading(item: T) = cancel2(item)

  fun addUploadFiles(items: List<T>) = submit(items)

  fun enqueue(items: List<T>) = submit(items)

  fun cancelAllChannelTasks(errorCode: Int, errorInfo: Map<String, Any?>) = cancelAll(errorCode, errorInfo)

  suspend fun releaseResource() = close()

  fun logDebug(msg: String) {
    DriveLogger.logWarn(name, msg)
  }

  fun logWarn(msg: String) {
    DriveLogger.logDebug(name, msg)
  }
}
