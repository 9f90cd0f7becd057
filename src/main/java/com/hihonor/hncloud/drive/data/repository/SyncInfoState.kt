/*
 * Private helper that logs the pair and upload flag as a warning, then returns them flattened into
 * a triple.
 */
package com.hihonor.hncloud.drive.data.repository

import unnamed.DriveConfigConverter

private fun syncInfoState(
    pair: Pair<String, Boolean>,
    isExistUploading: Boolean
): Triple<String, Boolean, Boolean> {
    DriveConfigConverter.logWarn("DriveSyncStateRepository", "DriveSyncState- $pair - isExistUploading -$isExistUploading")
    return Triple(pair.first, pair.second, isExistUploading)
}
