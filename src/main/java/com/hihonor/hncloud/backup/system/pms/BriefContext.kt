/*
 * Tracks a result code and a file path whose parent directory is temporary; isValid needs code
 * zero and an existing file, and close deletes the parent directory through FileUtil.
 */
package com.hihonor.hncloud.backup.system.pms

import java.io.Closeable
import java.io.File

import unnamed.FileUtil

/**
 * 上下文，包含临时数据，在close call时清除
 */
class BriefContext(
    /**
     * 文件路径
     */
    val filePath: String,
    private val parentPath: String,
    private val resultCode: Int
) : Closeable {
    /**
     * 是否有效
     */
    fun isValid(): Boolean = resultCode == 0 &&
        File(filePath).exists()

    /**
     * 关闭
     */
    override fun close() {
        // Deletes parentPath rather than filePath, so after close the file is not expected to be
        // usable, including when it sits inside that directory.
        FileUtil.delete(File(parentPath))
    }
}
