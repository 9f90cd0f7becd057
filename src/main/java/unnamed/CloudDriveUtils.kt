package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.annotation.DriveFileStatus
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

object CloudDriveUtils {
    /** The remote services' activity tracker, registered once per process. */
    @JvmField
    var cachedKeyStoreHelper: ActivityLifecycleTracker? = null

    /** Runs the call and waits for its body; a missing body or a failure throws, cancelling the coroutine cancels the call. */
    @JvmStatic
    suspend fun <T> awaitResult(call: ApiCall<T>): T = suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(object : ApiResponseCallback<T> {
            override fun onResponse(call: ApiCall<T>, response: ApiResponse<T>) {
                val body = response.body
                if (body != null) cont.resume(body) else cont.resumeWithException(IOException("HTTP ${response.rawResponse?.code}: no body"))
            }

            override fun onFailure(call: ApiCall<T>, t: Throwable) = cont.resumeWithException(t)
        })
    }

    private fun toast(text: CharSequence?, duration: Int) {
        val context = CommonUtils4.context ?: return
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, text, duration).show() }
    }

    @JvmStatic
    fun showShortToast(text: CharSequence?) = toast(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showToast(text: CharSequence?) = toast(text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLongToast(text: CharSequence?) = toast(text, Toast.LENGTH_LONG)

    @JvmStatic
    fun showShortToastRes(resId: Int) = toast(CommonUtils4.context?.getString(resId), Toast.LENGTH_SHORT)

    /** The site of the signed-in account (0 when unknown). */
    @JvmStatic
    fun getHonorAccountId(context: Context): Int = AccountSpUtil.getInt(context, "siteId", 0)

    /** Package name and version name of an apk file, or null when it can't be read. */
    @JvmStatic
    fun getApkPackageInfo(context: Context, path: String?): Pair<String, String?>? {
        val info = path?.let { context.packageManager.getPackageArchiveInfo(it, 0) } ?: return null
        return Pair(info.packageName, info.versionName)
    }

    /** "a.txt" taken gives "a(1).txt", then "a(2).txt"...; a folder name has no extension. */
    @JvmStatic
    fun generateUniqueName(name: String, sameNames: List<String>?, isDirectory: Boolean): String {
        if (sameNames == null || name !in sameNames) return name
        val dot = if (isDirectory) -1 else name.lastIndexOf('.')
        val base = if (dot > 0) name.substring(0, dot) else name
        val ext = if (dot > 0) name.substring(dot) else ""
        var i = 1
        while ("$base($i)$ext" in sameNames) i++
        return "$base($i)$ext"
    }

    /** Writes the bitmap (PNG for .png, else JPEG) and returns its path, "" on failure. */
    @JvmStatic
    fun saveBitmapToSdCard(bitmap: Bitmap, fileName: String, saveDir: String): String = try {
        val file = File(saveDir, fileName)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use {
            val png = fileName.endsWith(".png", true)
            bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 90, it)
        }
        file.path
    } catch (e: IOException) {
        ""
    }

    /** The reported list of operated files: [{"fileId","localId","isDirectory","status"}...]. */
    @JvmStatic
    fun <T> buildFileListJson(
        list: List<T>, fileId: (T) -> String?, localId: (T) -> String?, isDirectory: (T) -> String?, status: (T) -> String?,
    ): String? {
        val array = JSONArray()
        for (item in list) {
            array.put(JSONObject().put("fileId", fileId(item)).put("localId", localId(item))
                .put("isDirectory", isDirectory(item)).put("status", status(item)))
        }
        return array.toString()
    }

    /** A folder's child count (kept in its fileSize) as "n items", or a file's size. */
    @JvmStatic
    fun getFileSizeDescription(context: Context, entity: CloudDriveFileUIEntity, isList: Boolean): String =
        if (entity.isDir) {
            CommonUtils2.getQuantityStringById(context, R.plurals.drive_detail_dir_item_count, entity.fileSize.toInt())
        } else {
            ByteUtil.formatSizeGbMb(entity.fileSize)
        }

    /** The icon of a file's sync state (a DriveFileStatus, as the rows and the detail dialog give it); 0 (no icon) for states without one. */
    @JvmStatic
    fun getSyncStatusIcon(status: Int?, isList: Boolean): Int = when (status) {
        DriveFileStatus.SYNC_COMPLETE -> R.drawable.icsvg_list_sync_complete
        DriveFileStatus.TO_BE_UPLOADED, DriveFileStatus.UPLOADING -> R.drawable.icsvg_list_to_sync
        DriveFileStatus.UPLOAD_ERROR -> R.drawable.icsvg_list_sync_error
        else -> 0
    }

    /** The status line of a file being uploaded (DriveFileStatus.UPLOADING); "" for any other file. */
    @JvmStatic
    fun getFileStatusText(context: Context, entity: CloudDriveFileUIEntity): String =
        if (entity.fileStatus == DriveFileStatus.UPLOADING) context.getString(R.string.drive_file_uploading) else ""

    /** The reported list of recycled files: [{"fileId","size","isDirectory","code"}...]. */
    @JvmStatic
    fun <T> buildFileListJsonWithCode(
        list: List<T>, fileId: (T) -> Any?, size: (T) -> Any?, isDirectory: (T) -> Any?, code: (T) -> Any?,
    ): String? {
        val array = JSONArray()
        for (item in list) {
            array.put(JSONObject().put("fileId", fileId(item)).put("size", size(item))
                .put("isDirectory", isDirectory(item)).put("code", code(item)))
        }
        return array.toString()
    }

    @JvmStatic
    fun reportRequestMonitor(isHttps: Boolean, host: String?, path: String?, method: String?, result: String, msg: String?, timings: Map<*, *>) {
        val map = LinkedHashMap<Any?, Any?>(timings)
        map["eventName"] = "requestMonitor"; map["protocol"] = if (isHttps) "https" else "http"
        map["host"] = host; map["path"] = path; map["method"] = method; map["result"] = result; map["errorMsg"] = msg
        HiAnalyticsUtil.reportServiceEvent(map)
    }

    /** Opens the drive selector for adding files into the given folder. */
    @JvmStatic
    fun launchDriveSelector(activity: android.app.Activity, type: Int, parentId: Long?, parentLocalId: String, layer: Int, token: String, parentFolderName: String, childCount: Int) =
        activity.startActivity(android.content.Intent().setClassName(activity, "com.hihonor.hncloud.drive.ui.DriveSelectorActivity")
            .putExtra("key_selector_file_type", type).putExtra("key_parent_id", parentId ?: -1L).putExtra("key_parent_local_id", parentLocalId)
            .putExtra("key_current_dir_stack_layer", layer).putExtra("key_token", token).putExtra("key_parent_folder_name", parentFolderName)
            .putExtra("key_child_file_count", childCount).putExtra("key_caller_activity_name", activity.javaClass.simpleName))
}
