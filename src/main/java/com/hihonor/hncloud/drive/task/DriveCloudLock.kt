/*
 * Keeps one server-side drive lock shared by several named sources, with a background coroutine
 * renewing its lease. lock skips the network call while renewal is active; otherwise it requests
 * the lock and starts renewal from the returned lease. unlock releases only after the last source
 * leaves and renewal has stopped. Both guard the source set and job with one monitor.
 */
package com.hihonor.hncloud.drive.task

import com.hihonor.hncloud.drive.data.network.DriveNetworkApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CoroutineScopes
import unnamed.DriveLogger
import unnamed.ShareCloudTools

object DriveCloudLock {
    private const val TAG = "DriveCloudLock"

    private val lockedSources = mutableSetOf<String>()
    private var renewalJob: Job? = null

    /** @return 0 on success, -1 on failure, otherwise the result code of the lock request. */
    suspend fun lock(source: String): Int {
        DriveLogger.logWarn(TAG, "lock start source:$source")
        synchronized(lockedSources) {
            // An active renewal job means the lock is already held, so the source just joins the
            // set.
            if (renewalJob?.isActive == true) {
                DriveLogger.logWarn(TAG, "lock skip isActive true source:$source")
                lockedSources.add(source)
                return 0
            }
        }

        val lockResult = DriveNetworkApi.sendRequestDriveLock("lock")
        if (lockResult == null) {
            ShareCloudTools.logErrorWithThrowable("Drive_$TAG", "lock error source:$source", null)
            return -1
        }
        val code = lockResult.first
        if (code != 0) {
            return lockResult.first
        }
        synchronized(lockedSources) {
            lockedSources.add(source)
            // The second value is read as seconds; e.g. 30 gives 30000 ms, so a renew is sent
            // every 20000 ms.
            val ttlMillis = lockResult.second * 1000L
            if (renewalJob?.isActive != true) renewalJob = CoroutineScopes.scope.launch { startRenewal(ttlMillis) }
        }
        return 0
    }

    suspend fun unlock(source: String): Any? {
        var stillHeld = false
        val jobToCancel = synchronized(lockedSources) {
            lockedSources.remove(source)
            stillHeld = lockedSources.isNotEmpty()
            // The job is returned only when the last source has left, and it is cancelled outside
            // the monitor.
            if (lockedSources.isEmpty()) renewalJob else null
        }
        // Other sources still need the lock, so nothing is released and null is returned.
        if (stillHeld) return null
        jobToCancel?.let {
            it.cancel(null)
            // Joining waits for the renewal loop to end, so no renew request overlaps the release.
            it.join()
        }
        return DriveNetworkApi.sendRequestDriveRelease()
    }

    suspend fun CoroutineScope.startRenewal(leaseTime: Long) {
        var retryCount = 0
        while (coroutineContext[Job]?.isActive != false) {
            // delay之后续约，时间=2/3租约时间
            delay(leaseTime * 2 / 3)
            DriveLogger.i(TAG, "lock renewal start retryCount:$retryCount")
            val result =
                DriveNetworkApi.sendRequestDriveLock("renew")
                    ?: run {
                        DriveLogger.d(TAG, "lock renewal failed")
                        // Returning ends the job, so the next lock call requests the lock from the
                        // server again.
                        return
                    }
            val errorCode = result.first
            if (errorCode != 0) {
                DriveLogger.d(TAG, "lock renewal error result:$result")
                return
            }
            retryCount++
        }
    }
}
