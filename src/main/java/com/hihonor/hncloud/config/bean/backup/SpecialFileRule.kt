/*
 * Describes a backup rule for special files as a scan directory plus a file list, and derives a
 * relative directory from scanDir with the /data/data prefix handled.
 */
package com.hihonor.hncloud.config.bean.backup

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import unnamed.replacePrefix

/**
 * 特殊文件的备份规则
 */
@Keep
data class SpecialFileRule(
    /**
     * 备份的扫描路径, 暂不支持多个路径
     */
    @SerializedName("scanDir")
    var scanDir: String?,
    /**
     * 扫描的文件列表
     */
    @SerializedName("fileList")
    var fileList: List<String>?
) {
    companion object {
        private const val DATA_DIR = "/data/data"
    }
    @SerializedName("relativeDir")
    private var relativeDirCache:String? = null

    /**
     * A non-empty cached value is returned first; otherwise the replacePrefix result is cached and
     * returned, and a null scanDir gives "" without caching.
     */
    val relativeDir
        get() = relativeDirCache?.takeIf { it.isNotEmpty() }
            ?: scanDir?.replacePrefix(frontPrefix = DATA_DIR, newPrefix = "").also {
                relativeDirCache = it
            } ?: ""

    val isEnable
        get() = !scanDir.isNullOrEmpty() && !fileList.isNullOrEmpty()
}
