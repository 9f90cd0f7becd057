/*
 * Immutable holder pairing a cache directory path and a target directory path with a boolean flag.
 */
package com.hihonor.hncloud.backup.task.restore.processor

internal data class Restore3rdDataDataFileParams(val cacheDir: String,
                                                 val targetDir: String,
                                                 val supportPmsMove: Boolean)
