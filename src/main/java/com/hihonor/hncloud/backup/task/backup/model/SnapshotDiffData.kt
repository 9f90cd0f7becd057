/*
 * Immutable record of a backup id, app id and snapshot path; @Keep shields it from code shrinking.
 */
package com.hihonor.hncloud.backup.task.backup.model

import androidx.annotation.Keep

@Keep
data class SnapshotDiffData(
    val backupId: String,
    val appId: String,
    val snapshotPath: String
)
