/*
 * Turns local media into the data a cloud drive upload needs. It builds thumbnails for images,
 * audio and video and saves them to disk, reads dimensions and duration from audio and video, and
 * reads dimensions and EXIF fields from images. It also copies a content URI into an upload cache
 * folder after checking its size and free space, and checks whether the user has barred uploads on
 * mobile data. The methods hold no shared state; only createAndSaveThumbnail calls another one,
 * sending images to loadImageThumbnail. Most failures are logged and come back as null or an empty
 * string rather than an exception.
 */
package com.hihonor.hncloud.drive.manager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Size

import androidx.exifinterface.media.ExifInterface

import com.hihonor.hncloud.drive.data.network.response.DriveAudiovisualMediaMetadata
import com.hihonor.hncloud.drive.data.network.response.DriveImageMediaMetadata
import com.hihonor.hncloud.drive.data.network.response.Location
import com.hihonor.hncloud.drive.data.source.DrivePreferencesDataSource
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import unnamed.CloudAppUtils
import unnamed.CloudDriveUtils
import unnamed.CommonUtils
import unnamed.CommonUtils4
import unnamed.DeviceUtils
import unnamed.DriveConfigConverter
import unnamed.DriveConfigProvider
import unnamed.ExceptionLogger
import unnamed.FileTypeRegistry
import unnamed.NetworkUtils
import unnamed.ShareCloudTools

object DriveSelectorManager {

    /**
     * Returns a bitmap for an image file, or null when the file is missing, cannot be decoded or
     * throws. A GIF ignores requestedSize and is decoded at a fixed 1/4 scale, and that branch has
     * neither the existence check nor the try/catch. Every other type goes through
     * ThumbnailUtils.createImageThumbnail, which scales toward requestedSize.
     */
    fun loadImageThumbnail(path: String, fileName: String, requestedSize: Size): Bitmap? {
        // GIF 直接按 1/4 采样解码
        val post = if (TextUtils.equals(FileTypeRegistry.mimeTypeOf(fileName), "image/gif")) {
            val opts = BitmapFactory.Options()
            opts.inJustDecodeBounds = false
            // A sample size of 4 quarters each side, so an 800x600 GIF decodes to a 200x150
            // bitmap.
            opts.inSampleSize = 4
            NBSBitmapFactoryInstrumentation.decodeFile(path, opts)
        } else {
            try {
                val file = File(path)
                if (file.exists()) {
                    ThumbnailUtils.createImageThumbnail(file, requestedSize, null)
                } else {
                    ShareCloudTools.logWarning("HnThumbnailUtils", "createImageThumbnail file is not exist")
                    null
                }
            } catch (e: Exception) {
                ShareCloudTools.logErrorWithThrowable(
                    "HnThumbnailUtils",
                    "createImageThumbnail error",
                    e
                )
                null
            }
        }
        return post
    }

    @Throws(IOException::class)
    fun getAudiovisualMetadata(videoPath: String): DriveAudiovisualMediaMetadata? {
        // The retriever holds native resources, so the finally block releases it on the success
        // path and on the error path.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoPath)
            // Each value goes through toIntOrNull, so a missing or non-numeric entry becomes null
            // rather than an error. An audio file has no video width or height, so both stay null
            // and only the duration, in milliseconds, is filled.
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toIntOrNull()
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?.toIntOrNull()
            return DriveAudiovisualMediaMetadata(
                width,
                height,
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toIntOrNull()
            )
        } catch (e: Exception) {
            // A failure in setDataSource or in extraction is logged here, and the method then
            // falls through to return null.
            DriveConfigConverter.logDebug("DriveSelectorManager", "getDuration error: ${e.message}")
        } finally {
            retriever.release()
        }
        return null
    }

    /**
     * fileType selects the generator: 1 is image, 2 is audio and 4 is video, and any other value
     * returns "" at once. The result is whatever saveBitmapToSdCard returns. It is "" when no
     * bitmap is produced. Catching Throwable also turns errors raised while decoding large media
     * into "".
     */
    fun createAndSaveThumbnail(
        filePath: String?,
        fileType: Int,
        fileName: String,
        requestedSize: Size,
        path: String,
        noMediaPath: String?,
        contentHash: String
    ): String {
        // A null or empty source path stops here, before any file is touched.
        if (filePath.isNullOrEmpty()) return ""
        return try {
            val post = when (fileType) {
                // 图片
                1 -> loadImageThumbnail(
                    path = filePath,
                    fileName = fileName,
                    requestedSize = requestedSize
                )

                // 音频
                2 -> {
                    try {
                        val file = File(filePath)
                        if (file.exists()) {
                            ThumbnailUtils.createAudioThumbnail(file, requestedSize, null)
                        } else {
                            ShareCloudTools.logWarning("HnThumbnailUtils", "createAudioThumbnail file is not exist")
                            null
                        }
                    } catch (e: Exception) {
                        ShareCloudTools.logErrorWithThrowable(
                            "HnThumbnailUtils",
                            "createAudioThumbnail error",
                            e
                        )
                        null
                    }
                }

                // 视频
                4 -> {
                    try {
                        val file1 = File(filePath)
                        if (file1.exists()) {
                            ThumbnailUtils.createVideoThumbnail(file1, requestedSize, null)
                        } else {
                            ShareCloudTools.logWarning("HnThumbnailUtils", "createVideoThumbnail file is not exist")
                            null
                        }
                    } catch (e: Exception) {
                        ShareCloudTools.logErrorWithThrowable(
                            "HnThumbnailUtils",
                            "createVideoThumbnail error",
                            e
                        )
                        null
                    }
                }

                else -> return ""
            }
            post?.let { thumbBitmap ->
                val extension = fileName.substringAfterLast('.', "")
                // The saved name is noMediaPath, then contentHash, then the source extension. For
                // example, noMediaPath "t_", hash "ab12" and fileName "clip.mp4" give
                // "t_ab12.mp4". A name without a dot gives just "t_ab12", and "a.tar.gz" keeps
                // only "gz".
                val tmpFileName = noMediaPath + contentHash + if (extension.isNotEmpty()) ".${extension}" else ""
                CloudDriveUtils.saveBitmapToSdCard(
                    bitmap = thumbBitmap,
                    fileName = tmpFileName,
                    saveDir = path
                )
            } ?: ""
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * Returns the full EXIF set when the EXIF width and length are both positive. When either is
     * missing, it returns only the dimensions from a bounds-only decode. It returns null when
     * neither source gives a size or when reading throws.
     */
    fun getImageMetadata(filepath: String): DriveImageMediaMetadata? {
        try {
            val attributes = ExifInterface(filepath)
            var width: Int = attributes.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
            var height: Int = attributes.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)
            // Example: a PNG with no EXIF reads width 0, so only the bounds are decoded. A
            // 1024x768 result becomes metadata with just those two values. If the decode fails,
            // outWidth stays non-positive and the method returns null.
            if (width <= 0 || height <= 0) {
                val option = BitmapFactory.Options()
                option.inJustDecodeBounds = true
                NBSBitmapFactoryInstrumentation.decodeFile(filepath, option)
                width = option.outWidth
                height = option.outHeight
                if (width > 0 && option.outHeight > 0) {
                    return DriveImageMediaMetadata(
                        width, height
                    )
                }
                return null
            }
            // Missing numeric tags default to 0.0, so a photo without GPS gets Location(0.0, 0.0);
            // missing text tags are null. flashUsed is true only when the raw flash value is
            // exactly 1, so values such as 0 or 16 give false. The ISO value is read from the
            // literal tag name "ISOSpeed" and defaults to 0.
            val metaData = DriveImageMediaMetadata(
                width = width,
                height = height,
                location = Location(
                    latitude = attributes.getAttributeDouble(ExifInterface.TAG_GPS_LATITUDE, 0.0),
                    longitude = attributes.getAttributeDouble(ExifInterface.TAG_GPS_LONGITUDE, 0.0)
                ),
                exifTime = attributes.getAttribute(ExifInterface.TAG_DATETIME),
                cameraMaker = attributes.getAttribute(ExifInterface.TAG_MAKE),
                cameraModel = attributes.getAttribute(ExifInterface.TAG_MODEL),
                exposureTime = attributes.getAttributeDouble(ExifInterface.TAG_EXPOSURE_TIME, 0.0),
                aperture = attributes.getAttributeDouble(ExifInterface.TAG_APERTURE_VALUE, 0.0),
                flashUsed = attributes.getAttributeDouble(ExifInterface.TAG_FLASH, 0.0).toInt()
                    .toShort() == 1.toShort(),
                focalLength = attributes.getAttributeDouble(ExifInterface.TAG_FOCAL_LENGTH, 0.0),
                isoSpeed = attributes.getAttributeInt(
                    "ISOSpeed",
                    0
                ),
                meteringMode = attributes.getAttribute(ExifInterface.TAG_METERING_MODE),
                sensor = attributes.getAttribute(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY),
                exposureMode = attributes.getAttribute(ExifInterface.TAG_EXPOSURE_MODE),
                colorSpace = attributes.getAttribute(ExifInterface.TAG_COLOR_SPACE),
                whiteBalance = attributes.getAttribute(ExifInterface.TAG_WHITE_BALANCE),
                maxApertureValue = attributes.getAttributeDouble(
                    ExifInterface.TAG_MAX_APERTURE_VALUE,
                    0.0
                ),
                lens = attributes.getAttribute(ExifInterface.TAG_LENS_MAKE)
            )
            return metaData
        } catch (e: Exception) {
            DriveConfigConverter.logDebug("DriveSelectorManager", "getImageMediaMetadata error: ${e.message}")
            return null
        }

    }

    /**
     * Returns (copied path, display name, size). When the size is rejected or no stream opens, the
     * path is empty but the name and size are still filled, so callers can report why. An
     * IOException gives ("", "", 0) after deleting any partial copy. Other exception types are not
     * caught here.
     */
    fun copyUriToSandbox(context: Context, uri: Uri): Triple<String, String, Long> {
        val contentResolver = context.contentResolver
        var fileName = ""
        var size = 0L
        var tempFile: File? = null
        try {
            val projection = context.contentResolver.query(uri, null, null, null, null)
            projection?.use {
                if (it.moveToFirst()) {
                    val displayNameColumnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // The display name is used when that column exists. If it is empty, the last
                    // URI path segment is used instead.
                    fileName = if (displayNameColumnIndex != -1) {
                        it.getString(displayNameColumnIndex).also {
                            DriveConfigConverter.logWarn(
                                "DriveSelectorManager",
                                "getSandBoxFileInfo fileName: $it"
                            )
                        }.ifEmpty {
                            uri.lastPathSegment ?: ""
                        }// 获取文件标题
                    } else {
                        ""
                    }
                    val sizeColumnIndex = it.getColumnIndex(OpenableColumns.SIZE)
                    size = if (sizeColumnIndex != -1) it.getLong(sizeColumnIndex) else {// 获取文件大小
                        0
                    }
                }
            }
            // The configured limit is treated as gigabytes: a limit of 50 allows up to 50 * 1024^3
            // = 53,687,091,200 bytes. The 1024L keeps the product in Long arithmetic. A size of
            // zero also covers a provider that gives no SIZE column.
            if (size > DriveConfigProvider.getMaxDriveFileUploadSize() * 1024L * 1024 * 1024 || size <= 0 || !DeviceUtils.isSpaceSufficient(
                    size
                )
            ) {
                DriveConfigConverter.logDebug("DriveSelectorManager", "getSandBoxFileInfo fileSize: $size")
                return Triple("", fileName, size)
            }
            val inputStream = contentResolver.openInputStream(uri) ?: return Triple("", fileName, size)
            // 只取文件名部分，避免写出缓存目录
            tempFile =
                File(CloudAppUtils.getUploadCachePath() + System.currentTimeMillis() + File.separator, File(fileName).name)
            // Each copy lands in a fresh folder named by the current milliseconds under the upload
            // cache, so two files with the same name copied at different moments do not collide.
            // The mkdirs result is unchecked. A folder that was not created makes FileOutputStream
            // throw FileNotFoundException, which the IOException handler catches.
            tempFile.parentFile?.let {parentFile->
                if (!parentFile.exists()) {
                    parentFile.mkdirs()
                }
            }

            // Both streams are closed by use even when copyStream throws.
            inputStream.use { input ->
                FileOutputStream(tempFile).use { outputStream ->
                    CommonUtils.copyStream(input, outputStream)
                }
            }
            DriveConfigConverter.logWarn(
                "DriveSelectorManager",
                "getSandBoxFileInfo tempFile path = ${tempFile.canonicalPath}"
            )
            return Triple(tempFile.canonicalPath, fileName, size)
        } catch (e: IOException) {
            ExceptionLogger.logErrorMessage(
                "getSandBoxFileInfo copy file input stream: ",
                e.message,
                "DriveSelectorManager"
            )
            tempFile?.delete()
        }
        return Triple("", "", 0L)
    }

    /**
     * True only when the current network type is mobile data and the stored preference disallows
     * it. On Wi-Fi or any other type the answer is false, whatever the preference says.
     */
    suspend fun isMobileNetworkDisallowed(): Boolean {
        val isMobile = NetworkUtils.getNetworkType(
            CommonUtils4.getContext()
        ) == ConnectivityManager.TYPE_MOBILE
        val mobileNetworkEnable = DrivePreferencesDataSource.getMobileNetworkEnabled()
        return isMobile && !mobileNetworkEnable
    }
}
