/*
 * Holds one drive file or folder, with getters that derive folder status, type and category codes,
 * attachment version, hash and local values kept in appSettings. Identity rests on driveFileId
 * alone, so equality and hashing ignore every other field. toDriveFileInfo flattens these derived
 * values into a DriveFileInfo entity and adds the user ID read from account preferences, so the
 * result is ready for local storage.
 */
package com.hihonor.hncloud.drive.data.network.request

import android.text.TextUtils
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.base.utils.GsonUtil
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo
import java.io.Serializable
import unnamed.CommonUtils4
import unnamed.FileTypeRegistry
import unnamed.CollectionUtils

/**
 * Drive file model
 */
data class DriveFile(
    //Drive file ID
    var driveFileId: Long? = null,
    //Parent file ID
    var parentId: Long? = null,
    //File name
    var name: String = "",
    //File MIME type
    var mimeType: String = "",
    //File size
    var size: Long = 0,
    //Whether it is directly recycled, true: yes
    var directlyRecycled: Boolean? = null,
    //File increment cursor
    val cursor: String? = null,
    //File version
    val version: Long = 0,
    //File without extension name
    val fileSuffix: String? = null,
    //File with extension name
    val fullFileExtension: String? = null,
    //File creation time
    val createdTime: Long = -1,
    // Customized field
    var appSettings: MutableMap<String, String> = mutableMapOf(),
    //File attachment information
    var attachment: DriveAttachment? = null,
    //Source path (relative path)
    var srcPath: String? = null,
    //Whether the file has been favorited
    var isFavorite: Boolean? = null,
    var labels: MutableList<Long>? = null,
) : Serializable{

    /**
     * Whether it is a folder
     */
    val isFolder: Boolean
        get() = TextUtils.equals(mimeType, "application/vnd.honor-apps.folder")

    /**
     * File type
     */
    val fileType: Int
        get() {
            // Folders are detected by the folder MIME type and get the fixed code 500 without a
            // registry lookup; other entries are classified by name alone, so their MIME type has
            // no effect here.
            if (isFolder) {
                return 500
            }
            return FileTypeRegistry.typeCodeOf(name)
        }

    /**
     * File category
     */
    val fileCategory: Int
        get() {
            // Same folder short-circuit as fileType, with the fixed category 7; files are
            // categorised from the name by FileTypeRegistry.
            if (isFolder) {
                return 7
            }
            return FileTypeRegistry.categoryOfName(name)
        }

    /**
     * File attachment identifier
     */
    val attachmentVersion: String
        get() = attachment?.content?.attachmentVersion ?: ""

    /**
     * Local ID
     */
    val localId: String
        get() = appSettings["localId"] ?: ""

    /**
     * Local modification time
     */
    val localModifyTime: Long
        get() = appSettings["localModifyTime"]?.toLongOrNull() ?: 0

    /**
     * File SHA256 value
     */
    val fileSha256: String
        get() = attachment?.content?.hash ?: ""

    /**
     * Has it been directly recycled
     */
    val isDirectlyRecycled: Boolean
        get() = directlyRecycled == true

    /**
     * Hashes only driveFileId, matching equals, so every instance with a null ID hashes to 0.
     */
    override fun hashCode(): Int {
        return driveFileId?.hashCode() ?: 0
    }

    /**
     * Instances with the same driveFileId are equal even if name, size or version differ, and two
     * instances whose IDs are both null are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is DriveFile) {
            return false
        }
        return driveFileId == other.driveFileId
    }

    @Suppress("CyclomaticComplexMethod")
    fun toDriveFileInfo(isRootFileInfo: Boolean = false): DriveFileInfo {
        val fileManagerId = driveFileId
        val fileName = name
        // Sort name and initials are both computed from the same name value by CollectionUtils.
        val fileSortSuffix: String = CollectionUtils.getSortName(fileName)
        val firstLetter: String = CollectionUtils.getInitials(name)
        val fileSize = size
        val fileType = fileType
        val fileCategory = fileCategory
        // Folders get isDirectory 1 and uploadStatus 0, while files get 0 and 4. The single
        // recycled flag, 1 or 0, fills both directlyRecycled and isRecycled.
        val fileAttribute = if (isFolder) 1 else 0
        val id = parentId
        val relativePath = srcPath.orEmpty()
        val validState = if (isDirectlyRecycled) 1 else 0
        val syncState = if (isFolder) 0 else 4
        // Every converted record is marked with isCloudExist 1.
        val dataSource = 1
        val createTime = createdTime
        val resourceVersion = attachmentVersion
        val checksum = fileSha256
        val fileModifyTime = localModifyTime
        // The root record gets a local ID built from the drive ID: driveFileId 42 gives "drive42",
        // and a null ID gives "drivenull". Other records use localId from appSettings, or an empty
        // string when it is absent.
        val localModifyVersion = if (isRootFileInfo) "drive" + driveFileId else localId
        val attachMap = mutableMapOf<String, String>()
        // At most one metadata entry is stored, keyed by the metadata type, with its data
        // converted to a string by GsonUtil.GsonString. With no attachment or no metadata, the map
        // stays empty.
        attachment?.metadata?.let { metadata ->
            attachMap[metadata.type] = GsonUtil.GsonString(metadata.data)
        }
        // The user ID is read from account preferences on each call, so it reflects whichever
        // value is stored at conversion time.
        val headerUserId: String = AccountSpUtil.getString(CommonUtils4.context, "headerUserId")

        // isFavorite is written as 1 only when this file's isFavorite is true, otherwise 0, and
        // sort takes createdTime.
        return DriveFileInfo(
            userId = headerUserId,
            fileId = fileManagerId,
            localId = localModifyVersion,
            fileName = fileName,
            nameForSort = fileSortSuffix,
            pinyinFirstLetter = firstLetter,
            fileSize = fileSize,
            fileType = fileType,
            fileCategory = fileCategory,
            isDirectory = fileAttribute,
            parentId = id,
            srcPath = relativePath,
            directlyRecycled = validState,
            isRecycled = validState,
            uploadStatus = syncState,
            isFavorite = if (isFavorite == true) 1 else 0,
            isCloudExist = dataSource,
            createTime = createTime,
            version = version,
            attachmentVersion = resourceVersion,
            fileSha256 = checksum,
            localModifyTime = fileModifyTime,
            metaData = attachMap,
        )
    }

    /**
     * Lists every constructor property in declaration order, but none of the derived getters such
     * as isFolder or localId.
     */
    override fun toString(): String {
        return "DriveFile(" +
                "driveFileId=$driveFileId, " +
                "parentId=$parentId, " +
                "name=$name, " +
                "mimeType=$mimeType, " +
                "size=$size, " +
                "directlyRecycled=$directlyRecycled, " +
                "cursor=$cursor, " +
                "version=$version, " +
                "fileSuffix=$fileSuffix, " +
                "fullFileExtension=$fullFileExtension, " +
                "createdTime=$createdTime, " +
                "appSettings=$appSettings, " +
                "attachment=$attachment, " +
                "srcPath=$srcPath, " +
                "isFavorite=$isFavorite, " +
                "labels=$labels)"
    }
}
