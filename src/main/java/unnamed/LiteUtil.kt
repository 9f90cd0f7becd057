/*
 * Collects unrelated helpers in one singleton: arithmetic modulo pLimbs on seven-word integer
 * arrays, a lazily built shared HTTP client, app metadata and camera lookups, animation scene XML
 * parsing, restore-selection totals, theme checks and guarded task runners. Each arithmetic method
 * writes into a caller-supplied result array. multiplyModulus and squareModulus build a 14-word
 * product and hand it to reduceModulus. The additive methods finish with the same correction,
 * calling incrementLimbs when a carry escapes the top word or the value is at least pLimbs.
 * loadAnimationScene resolves an XML resource and parseAnimationScene walks it, using readNameAttr
 * for each name attribute. The runIf helpers read the lateinit config, so it must be assigned
 * before any of them runs.
 */
package unnamed

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.hardware.Camera
import android.os.Bundle
import android.util.Log

import androidx.activity.result.ActivityResultLauncher

import com.hihonor.hnanimscene.ParameterInvalidException
import com.hihonor.hncloud.backup.recover.bean.RecoverBean
import com.hihonor.hncloud.drive.task.impl.params.DriveIdListParams
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity
import com.hihonor.hncloud.drive.ui.DrivePickPathActivity
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.honorid.lite.activity.BaseActivity

import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object LiteUtil {
    @JvmStatic
    fun normalizeModulus(
        a: IntArray,
        result: IntArray,
    ) {
        // A nonzero return from shiftLeftOne is treated as a carry out of word 6. Otherwise the
        // value is corrected only when word 6 is all ones and the value is at least pLimbs, which
        // is the only case where it can be that large. In either case incrementLimbs is applied
        // exactly once.
        if (BigIntMath.shiftLeftOne(7, 0, a, result) != 0 || (result[6] == -1 && CommonUtils.isGreaterOrEqual(result, pLimbs))) {
            incrementLimbs(result)
        }
    }

    // Throws TimeoutCancellationException("Timed out immediately") when timeOutMillis <= 0
    @Throws(TimeoutCancellationException::class)
    suspend fun <T> withTimeout(
        timeOutMillis: Long,
        block: suspend CoroutineScope.() -> T,
    ): T = kotlinx.coroutines.withTimeout(timeOutMillis, block)

    /**
     * Builds 16 characters independently. nextInt(62) yields 0..61, which matches the length of
     * the 62-character alphabet, so every index is valid.
     */
    @JvmStatic
    fun randomString(): String {
        val rand = Random()
        val chars = StringBuffer()
        for (j in 0 until 16) {
            chars.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"[rand.nextInt(62)])
        }
        return chars.toString()
    }

    /**
     * Get app meta data.
     */
    fun getMetaData(
        context: Context,
        key: String,
    ): String? {
        // Returns null when the key is absent and also when its value is neither a String nor an
        // Int, so Boolean or Float entries read as null. If getApplicationInfo fails, or the
        // metaData bundle is null, the exception is logged and null is returned.
        var metaDataValue: String? = null
        try {
            val metaData =
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA,
                ).metaData
            val all = metaData[key]
            if (all is String) {
                metaDataValue = all
            } else if (all is Int) {
                metaDataValue = all.toString()
            }
        } catch (e: Exception) {
            ActivityUtils2.reportErrorLog("LiteUtil", e.message)
        }
        return metaDataValue
    }

    /**
     * The synchronized getter builds the client once on first access and returns the cached
     * instance after that. Setting cachedHttpClient to null makes the next access build a new one.
     */
    @JvmStatic
    @get:Synchronized
    val httpClient: HttpClient
        get() {
            var c = cachedHttpClient
            if (c != null) {
                return c
            }
            c = createHttpClient()
            cachedHttpClient = c
            return c
        }

    /**
     * Holds the instance that the httpClient getter returns. It is public and mutable, so writes
     * to it replace the shared client for every later caller.
     */
    var cachedHttpClient: HttpClient? = null

    /**
     * Delete a file, recursing into directories.
     */
    fun deleteRecursively(file: File) {
        ActivityUtils2.printInfoLog(
            "LiteUtil",
            "deleteFile : file.getName",
            true,
        )
        // A missing file returns quietly. For a directory, the children are deleted first because
        // File.delete fails on a non-empty directory. When listFiles returns null the children are
        // skipped. The result of delete is ignored, so failures go unreported.
        if (!file.exists()) {
            return
        }
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null) {
                for (file in files) {
                    deleteRecursively(file)
                }
            }
        }
        file.delete()
    }

    /**
     * Word 0 is the least significant: every carry loop in this object moves from index 0 upward.
     * The isGreaterOrEqual checks compare results against this array.
     */
    @JvmField
    val pLimbs =
        intArrayOf(
            1,
            0,
            0,
            -1,
            -1,
            -1,
            -1,
        )
    val nLimbs =
        intArrayOf(
            1,
            0,
            0,
            -2,
            -1,
            -1,
            0,
            2,
            0,
            0,
            -2,
            -1,
            -1,
            -1,
        )
    val mLimbs =
        intArrayOf(
            -1,
            -1,
            -1,
            1,
            0,
            0,
            -1,
            -3,
            -1,
            -1,
            1,
        )

    @JvmStatic

    fun addModulus(
        x1: IntArray,
        x2: IntArray,
        result: IntArray,
    ) {
        // The sum is reduced by at most one incrementLimbs call. That call runs on a carry out of
        // the seven words, or when the top word is all ones and the sum is at least pLimbs.
        if (CommonUtils.add(x1, x2, result) != 0 || (result[6] == -1 && CommonUtils.isGreaterOrEqual(result, pLimbs))) {
            incrementLimbs(result)
        }
    }

    /**
     * Subtracts 1 from word 0 and adds 1 to word 3, so the value grows by 2^96 − 1. For example,
     * with word 0 = 5 and word 3 = 0xFFFFFFFF, word 0 becomes 4, word 3 wraps to 0, and the carry
     * is passed to incrementWithCarry starting at word 4.
     */
    @JvmStatic
    fun incrementLimbs(result: IntArray) {
        var c: Long
        c = (result[0].toLong() and 0xFFFFFFFFL) - 1
        result[0] = c.toInt()
        // shr on Long is arithmetic. A borrow from word 0 therefore leaves c = −1, and that value
        // is subtracted through words 1 and 2 before word 3 absorbs the +1.
        c = c shr 32
        if (c != 0L) {
            c += result[1].toLong() and 0xFFFFFFFFL
            result[1] = c.toInt()
            c = c shr 32
            c += result[2].toLong() and 0xFFFFFFFFL
            result[2] = c.toInt()
            c = c shr 32
        }
        c += (result[3].toLong() and 0xFFFFFFFFL) + 1
        result[3] = c.toInt()
        c = c shr 32
        if (c != 0L) {
            BigIntMath.incrementWithCarry(7, 4, result)
        }
    }

    /**
     * OkHttp is tried only when PaymentUtils reports it available. Any Throwable from its
     * constructor, including linkage errors, is logged and the UrlConnectionEngine is returned
     * instead, so this never returns null.
     */
    fun createHttpClient(): HttpClient {
        if (PaymentUtils.isOkHttpAvailable()) {
            HttpClientLog.info("HttpClientFactory", "use okhttp")
            return try {
                OkHttpEngine()
            } catch (e: Throwable) {
                HttpClientLog.error("HttpClientFactory", "fail to init okhttp, use default_http,e=" + LogSanitizer.describe(e))
                UrlConnectionEngine()
            }
        } else {
            HttpClientLog.info("HttpClientFactory", "use default_http")
            return UrlConnectionEngine()
        }
    }

    fun requestWithBundle(
        context: Context,
        bundle: Bundle?,
        listener: LiteListener,
    ) {
        LiteRequestHelper.request(listener, context, bundle, "com.hihonor.hncloud", "1")
    }

    /**
     * A non-negative i is returned as is when it names an existing camera, and −1 otherwise. A
     * negative i means the first back-facing camera: with 3 cameras where camera 0 faces front and
     * camera 1 faces back, the result is 1. If no camera faces back the search falls through to 0.
     * With no cameras at all the result is always −1.
     */
    fun findCamera(i: Int): Int {
        var num = i
        val numberOfCameras = Camera.getNumberOfCameras()
        if (numberOfCameras == 0) {
            Log.w("zi3", "No cameras!")
            return -1
        }
        val flag = num >= 0
        if (!flag) {
            num = 0
            while (num < numberOfCameras) {
                val cameraInfo = Camera.CameraInfo()
                Camera.getCameraInfo(num, cameraInfo)
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break
                }
                num++
            }
        }
        when {
            num < numberOfCameras -> return num
            flag -> return -1
            else -> return 0
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name, and the parse then fails while opening the
     * resource. XML and I/O errors are rethrown as Resources.NotFoundException naming the scene,
     * without the original cause. ParameterInvalidException passes through unchanged.
     */
    @Throws(ParameterInvalidException::class)
    @JvmStatic
    fun loadAnimationScene(
        context: Context,
        name: String,
    ): HashMap<FiveStringKey, String>? {
        try {
            val animationId: Int = context.resources.getIdentifier(name, "xml", context.packageName)
            return parseAnimationScene(context, animationId, name)
        } catch (e: XmlPullParserException) {
            throw Resources.NotFoundException("Can't load animation scene $name")
        } catch (e: IOException) {
            throw Resources.NotFoundException("Can't load animation scene $name")
        }
    }

    /**
     * Each parameter element yields one map entry, keyed by the current scene, level, target,
     * animator and parameter name, with the val attribute as the value. The scene part is the
     * sceneName argument, not any attribute in the XML.
     */
    @Throws(ParameterInvalidException::class, XmlPullParserException::class, IOException::class)
    fun parseAnimationScene(
        context: Context,
        animId: Int,
        sceneName: String,
    ): HashMap<FiveStringKey, String>? {
        val parser = context.resources.getXml(animId)
        try {
        // Holds the previous start tag. Each tag may only follow its parent kind or a parameter. A
        // new level, target or animator after a parameter replaces one part of the key and keeps
        // the others.
        var tag: String? = "scene"
        val depth = parser.depth
        val result = HashMap<FiveStringKey, String>()
        var currentSceneName: String? = null
        var targetName: String? = null
        var animationName: String? = null
        var levelName: String? = null
        var parameterName: String? = null
        var parameterValue: String? = null
        // Stops at an end tag whose depth is no greater than the starting depth, or at the end of
        // the document. Events other than start tags are skipped.
        while ((parser.next() != XmlPullParser.END_TAG || parser.depth > depth) && parser.eventType != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            val tagName = parser.name
            when (tagName) {
                "parameter" -> {
                    if (tag != "animator" && tag != "parameter") {
                        throw ParameterInvalidException("parser error, invalid structure")
                    }
                    parameterName = LiteUtil.readNameAttr(parser)
                    parameterValue = parser.getAttributeValue(null, "val")
                    if (parameterValue == null) {
                        Log.e(
                            "AnimSceneUtil",
                            "parser incorrectly, the val attr doesn't exist in this tag " + parser.name,
                        )
                    }
                    if (parameterName == null || parameterValue == null) {
                        throw ParameterInvalidException("parser error, lack of parameter name or value attr")
                    }
                    val fiveStringKey = FiveStringKey()
                    fiveStringKey.first = currentSceneName
                    fiveStringKey.second = levelName
                    fiveStringKey.third = targetName
                    fiveStringKey.fourth = animationName
                    fiveStringKey.fifth = parameterName
                    result[fiveStringKey] = parameterValue
                }
                "animator" -> {
                    if (tag != "target" && tag != "parameter") {
                        throw ParameterInvalidException("parser error, invalid structure")
                    }
                    animationName = LiteUtil.readNameAttr(parser)
                    if (animationName == null) {
                        throw ParameterInvalidException("parser error, lack of animator name attr")
                    }
                }
                "target" -> {
                    if (tag != "level" && tag != "parameter") {
                        throw ParameterInvalidException("parser error, invalid structure")
                    }
                    targetName = LiteUtil.readNameAttr(parser)
                    if (targetName == null) {
                        throw ParameterInvalidException("parser error, lack of target name attr")
                    }
                }
                "level" -> {
                    if (tag != "scene" && tag != "parameter") {
                        throw ParameterInvalidException("parser error, invalid structure")
                    }
                    levelName = LiteUtil.readNameAttr(parser)
                    if (levelName == null) {
                        throw ParameterInvalidException("parser error, lack of level name attr")
                    }
                }
                "scene" -> {
                    // A parameter met before any scene tag leaves the first part of its key null.
                    // The scene tag skips the structure check.
                    currentSceneName = sceneName
                }
                else -> throw ParameterInvalidException("parser error, invalid tag")
            }
            tag = tagName
        }

        // The last start tag must be a parameter. A document with no tags fails here, because tag
        // still holds its initial value.
        if (!"parameter".equals(tag)) {
            throw ParameterInvalidException("parser error, invalid structure")
        }
        return if (result.isEmpty()) {
            null
        } else {
            result
        }
        } finally {
            // Runs on success and on every exception, so the resource parser is always released.
            parser.close()
        }
    }

    /**
     * Reads the attribute with no namespace. A missing attribute is logged and null is returned,
     * and every caller turns that into a ParameterInvalidException.
     */
    fun readNameAttr(parser: XmlResourceParser): String? {
        val name = parser.getAttributeValue(null, "name")
        if (name == null) {
            Log.e(
                "AnimSceneUtil",
                "parser incorrectly, the name attr doesn't exist in this tag " + parser.name,
            )
        }
        return name
    }

    /**
     * 获取已勾选的第三方应用数量.
     *
     * @param thirdAppRecoverBean {@link RecoverBean}
     * @return 已勾选的第三方应用数量
     */
    @JvmStatic
    fun countCheckedThirdApps(thirdAppRecoverBean: RecoverBean?): Int {
        var count1 = 0
        if (thirdAppRecoverBean == null ||
            CollectionUtils.isEmpty(
                thirdAppRecoverBean.childRestoreBeans,
            )
        ) {
            ShareCloudTools.logWarning(
                "RestoreUtil",
                "getThirdAppCheckedCount thirdAppRecoverBean empty",
            )
            return 0
        }
        // Counts only direct children that are non-null and checked, and does not descend further.
        // A null bean or empty child list returns 0 after a warning.
        for (recoveryBean in thirdAppRecoverBean.childRestoreBeans) {
            if (recoveryBean != null && recoveryBean.isCheck()) {
                count1++
            }
        }
        LogUtil2.logValue(count1, "getThirdAppCheckedCount=", "RestoreUtil")
        return count1
    }

    /**
     * 递归计算第三方应用大小
     *
     * @param recoverBean RecoverBean
     */
    @JvmStatic
    fun getThirdAppSize(recoverBean: RecoverBean): Long {
        // A bean with no children returns its own size whether or not it is checked. Otherwise
        // only checked children count: a checked leaf adds its size, and a checked parent adds the
        // recursive total of its checked descendants, not its own size. Unchecked children add
        // nothing, even when their descendants are checked. For example, children A(checked, 10),
        // B(unchecked, 5) and C(checked, with C1 checked 3 and C2 unchecked 4) give 13.
        if (CollectionUtils.isEmpty(recoverBean.childRestoreBeans)) {
            ShareCloudTools.logWarning(
                "RestoreUtil",
                "getThirdAppSize recoverBean.getChildRestoreBeans empty",
            )
            return recoverBean.size
        }
        var childCount: Long = 0
        for (child in recoverBean.childRestoreBeans) {
            // 检查当前子节点是否被选中
            val isSelected: Boolean = child.isCheck
            if (isSelected) {
                var currentCount: Long = 0
                if (CollectionUtils.isEmpty(child.childRestoreBeans)) {
                    // 如果子节点没有孩子，这是一个叶子节点
                    currentCount = child.size
                } else {
                    // 递归统计子节点的后代
                    currentCount = getThirdAppSize(child)
                }
                childCount += currentCount
            }
        }
        StringBuilderHelper.logValue(
            childCount,
            "getThirdAppSize = ",
            "RestoreUtil",
        )

        return childCount
    }

    @JvmStatic

    fun isDebuggable(activity: BaseActivity): Boolean {
        val applicationInfo = activity.applicationInfo
        // A null applicationInfo counts as not debuggable.
        return applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    /**
     * Returns false unless the version code is at least 21 and both reflective property reads run.
     * If either read fails, its exception is logged and the default value is kept.
     */
    @JvmStatic

    fun isHonorNightMode(context: Context): Boolean {
        if (HonorMagicVersion.magicVersionCode < 21) {
            return false
        }
        var brand = ""
        // get product brand
        try {
            if (HonorMagicVersion.magicUiVersion != -1) {
                val sysClass = Class.forName("com.hihonor.android.os.SystemPropertiesEx")
                val getMethod = sysClass.getMethod("get", String::class.java)
                val result = getMethod.invoke(null, "ro.product.brand")
                if (result != null) {
                    brand = result as String
                }
            }
        } catch (e: Exception) {
            Log.e("MagicUtil", "get:SystemPropertiesEx class not found: ")
        }
        var isThemeInsulate = false
        // get theme insulate flag
        try {
            if (HonorMagicVersion.magicUiVersion != -1) {
                val sysClass = Class.forName("com.hihonor.android.os.SystemPropertiesEx")
                val getMethod = sysClass.getMethod("getBoolean", String::class.java, Boolean::class.javaPrimitiveType)
                val result = getMethod.invoke(null, "ro.config.hw_themeInsulate", false)
                if (result != null) {
                    isThemeInsulate = result as Boolean
                }
            }
        } catch (e: Exception) {
            Log.e("MagicUtil", "getBoolean:SystemPropertiesEx class not found: ")
        }
        // Night mode is consulted only when the brand matches "honor", ignoring case, and theme
        // insulation is off. Every other case returns false.
        if ("honor".equals(brand, ignoreCase = true) && !isThemeInsulate) {
            val uiModeManager = context.getSystemService(UiModeManager::class.java)
            if (uiModeManager != null) {
                return uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
            }
            return false
        } else {
            return false
        }
    }

    /**
     * Catches every Throwable, including Errors, and only logs it with the module name. The caller
     * never sees the failure.
     */
    @JvmStatic

    fun safeRun(
        moduleName: String,
        block: Runnable,
    ) {
        try {
            block.run()
        } catch (t: Throwable) {
            ShareCloudTools.logErrorWithThrowable(
                "InitHelper",
                "init failed:$moduleName",
                t,
            )
        }
    }

    @JvmStatic

    fun runIfEnabled(
        name: String,
        block: Runnable,
    ) {
        // config is lateinit. If it has not been assigned, reading it throws before safeRun runs,
        // so that exception reaches the caller.
        if (config.isMainProcess) {
            safeRun(name, block)
        }
    }

    fun runIfEnabledAndDebug(
        name: String,
        block: Runnable,
    ) {
        // Runs only when both isMainProcess and networkConfirmed are true.
        if (config.isMainProcess && config.networkConfirmed) {
            safeRun(name, block)
        }
    }

    fun runIfDebug(
        name: String,
        block: Runnable,
    ) {
        // Checks only networkConfirmed; the process is not checked.
        if (config.networkConfirmed) {
            safeRun(name, block)
        }
    }

    var initialized = false

    @JvmField @Volatile var sessionToken: String = ""

    @JvmField @Volatile var userId: String = ""

    @JvmField @Volatile var serverUrl: String = ""

    @JvmField @Volatile var language: String = ""

    /**
     * Must be assigned before any runIf method is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: InitConfig
    @JvmStatic
    fun startPickPathActivity(
        context: BaseDriveFileActivity<*, *>,
        launcher: ActivityResultLauncher<Intent?>,
        titleInfo: CloudDriveFileUIEntity?,
        fileCount: Int,
        operationType: Int,
        selectIds: DriveIdListParams?,
        selectFilesType: String,
    ) {
        DriveLogger.info("DrivePickPathActivity", "launch")
        val pickPathIntent = Intent(context, DrivePickPathActivity::class.java)
        pickPathIntent.putExtra("operation_type", operationType)
        pickPathIntent.putExtra("title_info", titleInfo)
        pickPathIntent.putExtra("file_count", fileCount)
        pickPathIntent.putExtra("select_ids", selectIds)
        pickPathIntent.putExtra("select_all_files_type", selectFilesType)
        // Exceptions from launch are logged and swallowed, so the caller gets no sign of failure
        // other than the log.
        try {
            launcher.launch(pickPathIntent)
        } catch (e: java.lang.Exception) {
            ShareCloudTools.logErrorWithThrowable(
                "ActionsUtil",
                "safeStartActivity exception: ",
                e,
            )
        }
    }

    @JvmStatic

    fun multiplyModulus(
        x1: IntArray,
        x2: IntArray,
        result: IntArray,
    ) {
        // Two seven-word operands produce a product of up to 14 words, which reduceModulus folds
        // back to seven.
        val extended = IntArray(14)
        CommonUtils.multiply(x1, x2, extended)
        reduceModulus(extended, result)
    }

    // Reduces a 14-word product modulo pLimbs into result
    @JvmStatic
    fun reduceModulus(
        extended: IntArray,
        result: IntArray,
    ) {
        // Words 10 to 13 of the product and the sums n13 to n15 fold the high half into the low
        // seven words. Each is added at one position and subtracted at another. Word 0 and word 3
        // are held in n16 and n17 rather than stored, because a final adjustment changes both
        // after the top carry is known.
        val n9 = extended[10].toLong() and 4294967295L
        val n10 = extended[11].toLong() and 4294967295L
        val n11 = extended[12].toLong() and 4294967295L
        val n12 = extended[13].toLong() and 4294967295L
        val n13 = (extended[7].toLong() and 4294967295L).plus(n10).minus(1).toLong()
        val n14 = (extended[8].toLong() and 4294967295L).plus(n11).toLong()
        val n15 = (extended[9].toLong() and 4294967295L).plus(n12).toLong()
        var c: Long
        // The running carry c is signed. shr 32 carries negative borrows forward as −1 or less
        // into the next word.
        c = (extended[0].toLong() and 4294967295L).minus(n13).toLong()
        val n16 = c and 4294967295L
        c = (extended[1].toLong() and 4294967295L).minus(n14) + (c shr 32)
        result[1] = c.toInt()
        c = (extended[2].toLong() and 4294967295L).minus(n15) + (c shr 32)
        result[2] = c.toInt()
        c = (extended[3].toLong() and 4294967295L).plus(n13).minus(n9) + (c shr 32)
        var n17 = c and 4294967295L
        c = (extended[4].toLong() and 4294967295L).plus(n14).minus(n10) + (c shr 32)
        result[4] = c.toInt()
        c = (extended[5].toLong() and 4294967295L).plus(n15).minus(n11) + (c shr 32)
        result[5] = c.toInt()
        c = (extended[6].toLong() and 4294967295L).plus(n9).minus(n12) + (c shr 32)
        result[6] = c.toInt()
        // The −1 inside n13 added 1 to word 0 and removed 1 from word 3. This +1 on the top carry
        // reverses both, so the two offsets cancel in the final value.
        c = (c shr 32) + 1
        n17 += c
        val n18 = n16 - c
        result[0] = n18.toInt()
        c = n18 shr 32
        if (c != 0L) {
            c += result[1].toLong() and 4294967295L
            result[1] = c.toInt()
            c = (c shr 32) + (result[2].toLong() and 4294967295L)
            result[2] = c.toInt()
            n17 += c shr 32
        }
        result[3] = n17.toInt()
        // A carry out of word 3 is passed up from word 4. If that escapes word 6, or the result is
        // at least pLimbs, incrementLimbs applies the single final correction.
        if ((n17 shr 32 != 0L && BigIntMath.incrementWithCarry(7, 4, result) != 0) ||
            (result[6] == -1 && CommonUtils.isGreaterOrEqual(result, pLimbs))
        ) {
            incrementLimbs(result)
        }
    }

    /**
     * Subtracts sub from word 0 and adds it to word 3, so the value grows by sub × (2^96 − 1),
     * with sub read as unsigned. When sub is 0 nothing changes except the final comparison against
     * pLimbs.
     */
    @JvmStatic

    fun subtractSmall(
        sub: Int,
        result: IntArray,
    ) {
        var c: Long = 0
        if (sub != 0) {
            c = (result[0].toLong() and 4294967295L) - (sub.toLong() and 4294967295L)
            result[0] = c.toInt()
            c = c shr 32
            if (c != 0L) {
                c += result[1].toLong() and 4294967295L
                result[1] = c.toInt()
                c = c shr 32
                c += result[2].toLong() and 4294967295L
                result[2] = c.toInt()
                c = c shr 32
            }
            c = c + (sub.toLong() and 4294967295L) + (result[3].toLong() and 4294967295L)
            result[3] = c.toInt()
            c = c shr 32
        }
        if ((c != 0L && BigIntMath.incrementWithCarry(7, 4, result) != 0) ||
            (result[6] == -1 && CommonUtils.isGreaterOrEqual(result, pLimbs))
        ) {
            incrementLimbs(result)
        }
    }

    @JvmStatic

    fun squareModulus(
        x: IntArray,
        result: IntArray,
    ) {
        // Same path as multiplyModulus, with a 14-word square passed to reduceModulus.
        val extended = IntArray(14)
        CommonUtils.square(x, extended)
        reduceModulus(extended, result)
    }

    @JvmStatic

    fun subModulus(
        x: IntArray,
        y: IntArray,
        result: IntArray,
    ) {
        // Only a borrow from the plain subtraction triggers this branch. It adds 1 to word 0 and
        // subtracts 1 from word 3, lowering the value by 2^96 − 1. Any borrow left after word 3 is
        // passed to decrementWords starting at word 4.
        if (CommonUtils.subtract(x, y, result) != 0) {
            val first =
                1 +
                    (result[0].toLong() and 4294967295L)
            result[0] = first.toInt()
            var c = first shr 32
            if (c != 0L) {
                c += result[1].toLong() and 4294967295L
                result[1] = c.toInt()
                c = c shr 32
                c += (result[2].toLong() and 4294967295L)
                result[2] = c.toInt()
                c = c shr 32
            }
            c = c - 1 + (result[3].toLong() and 4294967295L)
            result[3] = c.toInt()
            c = c shr 32
            if (c != 0L) {
                BigIntMath.decrementWords(7, 4, result)
            }
        }
    }
}
