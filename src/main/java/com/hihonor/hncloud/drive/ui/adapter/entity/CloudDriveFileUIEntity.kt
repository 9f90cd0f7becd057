/*
 * Holds one cloud drive file or folder as the list shows it, with ids, name, size, times, local
 * paths, selection and status fields, and can be passed between components as a Parcelable.
 * checkClickable turns fileStatus into whether a tap is allowed, and checkThumbnailPathFileExist
 * tests whether the thumbnail is on disk. equals and hashCode are written by hand and cover only
 * some of the fields.
 */
package com.hihonor.hncloud.drive.ui.adapter.entity

import android.os.Parcelable
import java.io.File
import kotlinx.parcelize.Parcelize

/**
 * 文件实体
 */
@Parcelize
data class CloudDriveFileUIEntity(//本地ID
    val localId: String,
    //文件服务器唯一ID
    val fileId: Long? = null,
    //文件全名
    var fileName: String,
    //文件是否为文件夹
    val isDir: Boolean,
    //文件类目
    val fileCategory: Int,
    //文件类型
    val fileType: Int,
    //文件修改时间
    val modifyTime: Long,
    //文件大小
    val fileSize: Long,
    val detail: String = "",
    //父目录文件服务器唯一ID
    val fileParentId: Long? = null,
    //父目录本地唯一ID
    val fileParentLocalId: String = "",
    //上下载使用的sourcePath
    var srcPath: String? = "",
    //缩略图LocalPath
    var thumbnailPath: String = "",
    //高清缩略图路径
    var lcdPath: String = "",
    //音视频缓存文件路径
    var cachePath: String = "",
    //文件是否被选中
    var isChecked: Boolean = false,
    //文件同步状态
    val fileStatus: Int? = null,
    //item类型
    val itemType: Int = 9,
    //item标题文案
    val titleId: Int? = 0,
    //离线下载子状态
    val opSubType: Int = 0,
    //列表显示的进度
    val progress: Int = 0,
    //列表文件时间
    val createTime: Long = 0,
    //文件扩展信息
    val metaData: Map<String, String> = mutableMapOf(),
    //上传状态
    val uploadStatus: Int = 0,
    //文件是否删除至回收站
    val isRecycled: Boolean = false,
    val uiStatus : Int? = null
) : Parcelable {


    /**
     *文件点击操作
     */
    fun checkClickable(): Boolean {
        // Blocks taps for fileStatus 2, 3, 4 and 6; null or any other value returns true, so with
        // a fileStatus of 5 the file is clickable.
        return when (fileStatus) {
            6 -> {
                false
            }
            2 -> {
                false
            }
            3 -> {
                false
            }
            4 -> {
                false
            }
            else -> {
                true
            }
        }
    }

     fun checkThumbnailPathFileExist(): Boolean {
        // An empty path returns false without touching the file system.
        if (thumbnailPath.isEmpty())  return false
        // Existence is checked again on each call, so the result changes when the thumbnail file
        // is created or deleted.
        return File(thumbnailPath).exists()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // thumbnailPath, fileParentLocalId, itemType, titleId, createTime, uploadStatus and
        // isRecycled are left out, so two entities that differ only in those compare equal.
        // isChecked and progress are compared, so changing the selection or the progress makes an
        // entity unequal to its earlier copy.
        if (other is CloudDriveFileUIEntity && this.localId == other.localId && this.fileId == other.fileId && this.fileName == other.fileName && this.isDir == other.isDir && this.fileCategory == other.fileCategory && this.fileType == other.fileType && this.modifyTime == other.modifyTime && this.fileSize == other.fileSize && this.detail == other.detail && this.fileParentId == other.fileParentId && this.srcPath == other.srcPath && this.lcdPath == other.lcdPath && this.cachePath == other.cachePath && this.isChecked == other.isChecked && this.fileStatus == other.fileStatus && this.opSubType == other.opSubType && this.progress == other.progress && this.metaData == other.metaData && this.uiStatus == other.uiStatus
        ) {
            return true
        }

        return false
    }

    override fun hashCode(): Int {
        // Every field hashed here is also compared in equals, so equal entities always get the
        // same hash. contentHashCode combines the hashes of the elements and also takes null
        // elements such as a missing fileId.
        return arrayOf(
            this.isDir, this.fileName, this.fileCategory, this.modifyTime, this.fileSize,
            this.detail, this.localId, this.srcPath, this.fileId, this.fileParentId,
            this.isChecked, this.modifyTime, this.lcdPath,
            this.cachePath, this.fileStatus, this.opSubType, this.progress, this.metaData, this.uiStatus
        ).contentHashCode()
    }


}
