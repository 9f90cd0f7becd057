/*
 * Merges database entries into the original file list: each original file whose fileId has an
 * entry with an available cached file is copied with that entry's cachePath. Downstream gets the
 * copies followed by extraList only when every original file was matched, and null otherwise.
 */
package com.hihonor.hncloud.drive.data.repository

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import kotlinx.coroutines.flow.FlowCollector

// 将缓存信息合并到文件列表中
class CachedFileInfoCollector(
    private val downstream: FlowCollector<List<DriveFileInfo>?>,
    private val fileInfos: ArrayList<DriveFileInfo>,
    private val extraList: ArrayList<DriveFileInfo>
) : FlowCollector<List<DriveFileInfo>> {
    override suspend fun emit(value: List<DriveFileInfo>) {
        val map = value.associateBy { it.fileId }
        val mappedList = fileInfos.mapNotNull { originalInfo ->
            // 将数据库查询到的 map 映射到原始文件列表
            originalInfo.fileId?.let { id ->
                map[id]?.let {
                    // 仅当 entity 存在且文件已下载时，才进行更新
                    if (it.isCachedFileAvailable()) {
                        originalInfo.copy(cachePath = it.cachePath)
                    } else {
                        null
                    }
                }
            }
        }
        // A file with a null fileId, no entry or no usable cache is dropped, so 3 originals with 2
        // matches give size 2 ≠ 3 and downstream receives null.
        downstream.emit(mappedList.takeIf { it.size == fileInfos.size }?.plus(extraList))
    }
}
