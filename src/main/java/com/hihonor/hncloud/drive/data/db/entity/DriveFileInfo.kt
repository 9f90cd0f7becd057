/*
 * Defines the Room row for one drive file or folder and turns it into the network request objects
 * used to upload, delete, create a folder and copy. Each of the four request builders writes
 * localModifyTime as a string into the request's app settings under the LOCAL_MODIFY_TIME key, and
 * the create-folder and copy builders also add localId. Integer columns act as flags compared
 * against VALUE_0 and VALUE_1. Derived properties read status codes, the category, JSON strings in
 * metaData and the cache file on disk. equals and hashCode use only localId, so collections treat
 * two rows with the same localId as one even when their other fields differ.
 */
package com.hihonor.hncloud.drive.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.hihonor.hncloud.base.utils.GsonUtil
import com.hihonor.hncloud.drive.data.network.request.DriveCopyFileRequest
import com.hihonor.hncloud.drive.data.network.request.DriveCreateFileRequest
import com.hihonor.hncloud.drive.data.network.request.DriveDeleteFileRequest
import com.hihonor.hncloud.drive.data.network.request.DriveFile
import com.hihonor.hncloud.drive.data.network.response.DriveApkMediaMetadata
import com.hihonor.hncloud.drive.data.network.response.DriveAudiovisualMediaMetadata
import java.io.File
import java.io.Serializable
import unnamed.ExceptionLogger
import unnamed.FileTypeRegistry
import unnamed.Identifiable
import unnamed.DriveLogger

/**
 * Both file_id and local_id are unique. Because SQLite lets a unique index hold any number of
 * NULLs, many rows can share a null file_id, but no two rows can share a localId.
 */
@Entity(
    tableName = "drive_file_info",
    indices = [
        Index(value = ["file_id"], unique = true),
        Index(value = ["local_id"], unique = true)
    ]
)
/**
 * Only userId, localId, fileName, fileSize and isDirectory have no default, so callers must always
 * supply them. A new row starts with isDirty 1, uploadStatus 0, fileCategory -1, and -1 for
 * modifyTime, createTime and localModifyTime. The two map columns, errorInfo and metaData, start
 * as fresh empty maps for each instance.
 */
data class DriveFileInfo(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    override var id: Long = 0L,

    @ColumnInfo(name = "user_id")
    var userId: String,

    /**
     * 文件id（文件夹id）
     */
    @ColumnInfo(name = "file_id")
    var fileId: Long? = null,

    @ColumnInfo(name = "local_id")
    var localId: String,

    @ColumnInfo(name = "pre_file_id")
    var preFileId: Long? = null,

    @ColumnInfo(name = "file_name")
    var fileName: String,

    @ColumnInfo(name = "name_for_sort")
    var nameForSort: String = "",

    @ColumnInfo(name = "pinyin_first_letter")
    var pinyinFirstLetter: String = "",

    @ColumnInfo(name = "file_size")
    var fileSize: Long,

    @ColumnInfo(name = "file_type")
    var fileType: Int = 0,

    /**
     * 文件类别
     */
    @ColumnInfo(name = "file_category")
    var fileCategory: Int = -1,

    /**
     * 是否是目录:0->文件, 1->目录
     */
    @ColumnInfo(name = "is_directory")
    var isDirectory: Int,

    /**
     * 父目录文件id（文件夹）
     */
    @ColumnInfo(name = "parent_id")
    var parentId: Long? = null,

    @ColumnInfo(name = "parent_local_id")
    var parentLocalId: String = DEFAULT_PARENT_LOCAL_ID,

    /**
     * 文件路径
     */
    @ColumnInfo(name = "src_path")
    var srcPath: String = "",

    /**
     * 上传策略类型
     */
    @ColumnInfo(name = "op_type")
    var opType: Int = 0,

    /**
     * 上传子策略类型
     */
    @ColumnInfo(name = "op_sub_type")
    var opSubType: Int = 0,

    /**
     * 文件是否在回收站:0->未回收，1->已回收
     */
    @ColumnInfo(name = "is_recycled")
    var isRecycled: Int = VALUE_0,

    /**
     * 文件是否直接删除到回收站:0->否，1->是
     */
    @ColumnInfo(name = "directly_recycled")
    var directlyRecycled: Int = VALUE_0,

    /**
     * 上传状态：1->上传中
     */
    @ColumnInfo(name = "upload_status")
    var uploadStatus: Int = 0,

    /**
     * 失败错误码
     */
    @ColumnInfo(name = "error_code")
    var errorCode: Int = 0,

    /**
     * 失败错误信息
     */
    @ColumnInfo(name = "error_info")
    var errorInfo: MutableMap<String, String> = mutableMapOf(),

    @ColumnInfo(name = "is_dirty")
    var isDirty: Int = VALUE_1,

    /**
     * 文件是否已经删除
     */
    @ColumnInfo(name = "is_delete")
    var isDelete: Int = VALUE_0,

    /**
     * 文件云端是否存在
     */
    @ColumnInfo(name = "is_cloud_exist")
    var isCloudExist: Int = VALUE_0,

    /**
     * 是否自动上传
     */
    @ColumnInfo(name = "is_auto_upload")
    var isAutoUpload: Int = VALUE_0,

    @ColumnInfo(name = "modify_time")
    var modifyTime: Long = -1,

    @ColumnInfo(name = "create_time")
    val createTime: Long = -1,

    @ColumnInfo(name = "version")
    var version: Long = 0,

    /**
     * 附件版本
     */
    @ColumnInfo(name = "attachment_version")
    var attachmentVersion: String = "",

    @ColumnInfo(name = "file_sha256")
    var fileSha256: String = "",

    /**
     * 本地文件hash
     */
    @ColumnInfo(name = "local_sha256")
    var localSha256: String = "",

    /**
     * 标记收藏条目
     */
    @ColumnInfo(name = "is_favorite")
    var isFavorite: Int = 0,

    /**
     * 标签
     */
    @ColumnInfo(name = "labels")
    var labels: String = "",

    /**
     * 缓存文件地址
     */
    @ColumnInfo(name = "cache_path")
    var cachePath: String = "",

    @ColumnInfo(name = "lcd_path")
    var lcdPath: String = "",

    /**
     * 缩略图地址
     */
    @ColumnInfo(name = "thumbnail_path")
    var thumbnailPath: String = "",

    /**
     * 设备类别
     */
    @ColumnInfo(name = "device_category")
    var deviceCategory: Int = 0,

    /**
     * 文件类型：0->普通文件，1->风险文件
     */
    @ColumnInfo(name = "is_risk_file")
    var isRiskFile: Int = 0,

    /**
     * 本地修改时间
     */
    @ColumnInfo(name = "local_modify_time")
    var localModifyTime: Long = -1L,

    /**
     * 元数据
     */
    @ColumnInfo(name = "meta_data")
    var metaData: MutableMap<String, String> = mutableMapOf(),

    /**
     * 原始文件id
     */
    @ColumnInfo(name = "original_file_id")
    var originalFileId: Long? = null
) : Identifiable, Serializable {
    /**
     * 将文件信息转换为上传文件服务对象
     */
    fun toDriveFile(): DriveFile {
        // mimeType follows isFolder: a row with isDirectory 1 gets the registry's FOLDER type, and
        // any other value gets the type derived from fileName. A localModifyTime that was never
        // set is sent as "-1".
        return DriveFile(
            driveFileId = fileId,
            parentId = parentId,
            name = fileName,
            mimeType = if (isFolder) folderMimeType else fileMimeType,
            size = fileSize,
            directlyRecycled = isDirectlyRecycled,
            srcPath = srcPath
        ).apply { appSettings[LOCAL_MODIFY_TIME] = localModifyTime.toString() }
    }

    // fileId is force-unwrapped, so this throws a NullPointerException for a row that has no cloud
    // id yet. Call it only on rows that already have a fileId.
    fun toDriveDeleteFileRequest(): DriveDeleteFileRequest {
        return DriveDeleteFileRequest(
            driveFileId = this.fileId!!,
            appSettings = mutableMapOf<String, String>().apply {
                // this@DriveFileInfo is needed here because, inside apply, a bare this refers to
                // the map being built.
                this[LOCAL_MODIFY_TIME] = this@DriveFileInfo.localModifyTime.toString()
            }
        )
    }

    // The parent comes from the argument, and this.parentId is ignored.
    fun toCreateFolderRequest(parentId: Long): DriveCreateFileRequest {
        // Unlike toDriveFile, this request carries localId in appSettings alongside the modify
        // time.
        val appSettings = mutableMapOf<String, String>().apply {
            this[LOCAL_MODIFY_TIME] = this@DriveFileInfo.localModifyTime.toString()
            this[LOCAL_ID] = this@DriveFileInfo.localId
        }
        // The MIME type is always the folder type, whatever fileName or isDirectory hold.
        return DriveCreateFileRequest(
            parentId = parentId,
            name = fileName,
            mimeType = folderMimeType,
            srcPath = srcPath,
            directlyRecycled = isDirectlyRecycled,
            appSettings = appSettings
        )
    }

    fun toDriveCopyFileRequest(): DriveCopyFileRequest {
        // A null originalFileId or parentId becomes -1L, the same value as DEFAULT_PARENT_FILE_ID,
        // so the request is built even when either id is missing.
        return DriveCopyFileRequest(
            originalFileId = this.originalFileId ?: -1L,
            parentId = this.parentId ?: -1L,
            name = fileName,
            directlyRecycled = isDirectlyRecycled,
            srcPath = srcPath,
            appSettings = mutableMapOf<String, String>().apply {
                this[LOCAL_MODIFY_TIME] = this@DriveFileInfo.localModifyTime.toString()
                this[LOCAL_ID] = this@DriveFileInfo.localId
            },
        )
    }

    // The next three checks compare fileCategory with fixed codes. The default of -1 matches none
    // of them.
    val isApkFile: Boolean
        get() = this.fileCategory == 6

    val isImageFile: Boolean
        get() = this.fileCategory == 1

    // True for fileCategory 4 or 2.
    val isAudioFile: Boolean
        get() = this.fileCategory == 4 ||
            this.fileCategory == 2

    // This is recomputed from fileName on every read, so renaming the row changes the result.
    val fileMimeType: String
        get() = FileTypeRegistry.mimeTypeOf(this.fileName)

    // Falls back to the registry's DEFAULT_TYPE when there is no "FOLDER" entry.
    val folderMimeType: String
        get() = FileTypeRegistry.extensionTypes.getOrDefault("FOLDER", FileTypeRegistry.DEFAULT_TYPE).mimeType

    /**
     * 文件是否是目录:0->文件
     */
    val isFile: Boolean
        get() = isDirectory == VALUE_0

    /**
     * 文件是否是目录:1->目录
     */
    val isFolder: Boolean
        get() = isDirectory == VALUE_1

    // Needs uploadStatus 3 and no usable cache file. It checks the file system on every read and
    // can log a warning.
    val isUnUploadedFileAvailable: Boolean
        get() = this.uploadStatus == 3 && !isCachedFileAvailable()

    val isDirectlyRecycled: Boolean
        get() = this.directlyRecycled == VALUE_1

    val isRecycledStatus: Boolean
        get() = this.isRecycled == VALUE_1

    val isUploading: Boolean
        get() = this.uploadStatus == 1

    // Because uploadStatus defaults to 0, a newly built row counts as in upload status. Only codes
    // 0, 1 and 3 return true.
    val isUploadStatus: Boolean
        get() = this.uploadStatus == 1 ||
            this.uploadStatus == 3 ||
            this.uploadStatus == 0

    val duration: Long
        get() {
            // Reads the "VideoMediaMetadata" JSON. A missing or empty entry gives 0, as does a
            // null durationTime. A parse failure is logged and also gives 0, so callers cannot
            // tell "no data" from "bad data".
            return try {
                val json = metaData["VideoMediaMetadata"] ?: ""
                if (json.isEmpty()) {
                    0L
                } else {
                    GsonUtil.GsonToBean(
                        json, DriveAudiovisualMediaMetadata::class.java
                    ).durationTime?.toLong() ?: 0L
                }
            } catch (e: Exception) {
                ExceptionLogger.error("Drive_" + "DriveFileInfo", "getApkVersion error: $e", null)
                0L
            }
        }

    val apkPackageName: String?
        get() {
            return try {
                // Both APK properties parse the "ApkMetadata" entry again on each read. A missing
                // entry or a failed parse gives "", but a parsed object whose field is null gives
                // null, which is why the type is nullable.
                val json = metaData["ApkMetadata"] ?: ""
                if (json.isEmpty()) {
                    ""
                } else {
                    GsonUtil.GsonToBean(json, DriveApkMediaMetadata::class.java).apkPackageName
                }
            } catch (e: Exception) {
                ExceptionLogger.error("Drive_" + "DriveFileInfo", "getApkVersion error: $e", null)
                ""
            }
        }

    val apkVersion: String?
        get() {
            return try {
                // Same parsing path as apkPackageName, returning the version field instead.
                val json = metaData["ApkMetadata"] ?: ""
                if (json.isEmpty()) {
                    ""
                } else {
                    GsonUtil.GsonToBean(json, DriveApkMediaMetadata::class.java).apkVersion
                }
            } catch (e: Exception) {
                ExceptionLogger.error("Drive_" + "DriveFileInfo", "getApkVersion error: $e", null)
                ""
            }
        }

    // An empty cachePath returns false without touching the disk. A non-empty path that no longer
    // exists logs a warning and returns false.
    fun isCachedFileAvailable(): Boolean {
        if (cachePath.isEmpty()) return false
        val isExist = File(cachePath).exists()
        if (!isExist) {
            DriveLogger.logWarn("DriveFileInfo", "isCachedFileAvailable: $cachePath, $isExist")
        }
        return isExist
    }

    // Matches the unique local_id index: identity ignores _id, fileId and every other field, so an
    // edited copy still equals the original.
    override fun equals(other: Any?): Boolean {
        if (other !is DriveFileInfo) return false
        return localId == other.localId
    }

    // Must stay based only on localId to match equals, or hash-based collections break.
    override fun hashCode(): Int {
        return localId.hashCode()
    }

    companion object {
        const val VALUE_0 = 0
        const val VALUE_1 = 1
        const val DEFAULT_PARENT_FILE_ID = -1L
        const val DEFAULT_PARENT_LOCAL_ID = ""
        /**
         * Keys written into request appSettings maps. LOCAL_ID and LOCAL_MODIFY_TIME are used by
         * the builders above.
         */
        const val LOCAL_ID = "localId"
        const val TARGET_FILE_LOCAL_ID = "targetFileLocalId"
        const val LOCAL_MODIFY_TIME = "localModifyTime"
        const val TARGET_FILE_ID = "targetFileId"
        const val BATTERY_LOWER_LIMIT_KEY = "batteryLowerLimit"

        /** Whether the sub type bits hold the flag. */
        @JvmStatic
        fun hasOpSubType(opSubType: Int, flag: Int): Boolean = opSubType and flag != 0
        /** Sets the flag in the sub type bits. */
        @JvmStatic
        fun toggleFlag(opSubType: Int, flag: Int): Int = opSubType or flag
    }
}
