/*
 * Hands one conflict at a time to observers of decisions and suspends until whoever holds
 * pendingDecision completes it, returning that value; clearDecision emits null to reset observers.
 */
package com.hihonor.hncloud.drive.task.conflict

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class DriveConflictWaiter {
    private val mutableDecisions = MutableStateFlow<Any?>(null)
    val decisions: StateFlow<Any?> = mutableDecisions
    var pendingDecision: CompletableDeferred<Any?>? = null

    suspend fun requestDecision(conflict: Any?): Any? {
        val decision = CompletableDeferred<Any?>()
        synchronized(this) {
            // A second overlapping request throws IllegalStateException instead of queuing.
            check(pendingDecision == null) { "Previous decision is still pending" }
            pendingDecision = decision
        }
        mutableDecisions.emit(conflict)
        return try {
            decision.await()
        } finally {
            // Also runs on cancellation or failure, freeing the slot for the next request.
            synchronized(this) {
                pendingDecision = null
            }
        }
    }

    suspend fun clearDecision() {
        mutableDecisions.emit(null)
    }
}
