/*
 * Holds the outcome of one batch upload: two status codes, a description and the ids that were
 * uploaded.
 */
package com.hihonor.hncloud.backup.task.backup.processor

import androidx.annotation.Keep

@Keep
data class BatchUploadResult(
    val httpCode: Int,
    val backupCode: Int,
    val desc: String,
    val uploadedIds: List<String>
) {
    /**
     * Both codes must be zero, so httpCode 0 with backupCode 5 still counts as failure.
     */
    val isSuccessful: Boolean
        get() = httpCode == 0 && backupCode == 0

    override fun toString(): String {
        // Logs only the number of uploaded ids, not the ids themselves.
        return "BatchUploadResult(httpCode=$httpCode backupCode=$backupCode desc=$desc uploadedIds=${uploadedIds.size})"
    }
}
