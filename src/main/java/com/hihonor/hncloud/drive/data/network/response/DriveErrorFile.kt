/*
 * Holds one failed cloud-space file entry as a serializable record and reads its local id from the
 * appSettings map.
 */
package com.hihonor.hncloud.drive.data.network.response

import java.io.Serializable
import java.util.LinkedHashMap

data class DriveErrorFile(
    /** 云空间原文件id */
    val originalFileId: Long?,
    /** 云空间文件所在父目录id */
    val parentId: Long?,
    /** 云空间文件名 */
    val name: String,
    /** 是否直接被回收 */
    val directlyRecycled: Boolean,
    /** 本地文件路径 */
    val srcPath: String?, val appSettings: Map<String, String> = LinkedHashMap()
) : Serializable {
    /**
     * Returns the "localId" entry of appSettings, or an empty string when that key is absent.
     */
    fun getLocalId(): String {
        return appSettings["localId"] ?: ""
    }
}
