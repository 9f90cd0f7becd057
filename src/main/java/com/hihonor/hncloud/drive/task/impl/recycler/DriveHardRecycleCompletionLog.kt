/*
 * Logs a warning when the hard recycle flow ends, with the throwable (or null) plus trigger type
 * and trace id.
 */
package com.hihonor.hncloud.drive.task.impl.recycler

import unnamed.DriveLogger

/**
 * Logs flow completion with optional exception details.
 */
internal fun DriveHardRecycleTask.logHardRecycleCompletion(throwable: Throwable?) {
    val triggerDesc = triggerType + " - " + traceId
    DriveLogger.logWarn(
        "DriveHardRecycleTask",
        "Flow completed with $throwable - $triggerDesc"
    )
}
