package com.hihonor.hncloud.drive.task

import com.hihonor.hncloud.drive.data.network.DriveNetworkApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import unnamed.DriveLogger

object DriveCloudLock {
    private const val TAG = "DriveCloudLock"

    suspend fun CoroutineScope.startRenewal(leaseTime: Long) {
        var retryCount = 0
        // Renews until the job stops or a renewal fails. A null result or a non-zero error code
        // ends renewal for good. retryCount counts successful renewals only. With leaseTime 30000
        // each wait is 20000.
        while (coroutineContext[Job]?.isActive != false) {
            // delay之后续约，时间=2/3租约时间
            delay(leaseTime * 2 / 3)
            DriveLogger.i(TAG, "lock renewal start retryCount:$retryCount")
            val result =
                DriveNetworkApi.sendRequestDriveLock("renew")
                    ?: run {
                        DriveLogger.d(TAG, "lock renewal failed")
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
