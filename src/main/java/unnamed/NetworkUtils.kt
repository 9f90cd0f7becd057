/*
 * Gathers static helpers for reading the device's network state, opening system settings, building
 * SQL selections with placeholder arguments, keeping device identifiers, checking URL hosts
 * against allow-lists, and doing 160-bit modular arithmetic on 5-word IntArrays. The network
 * checks start from getActiveOrBoundNetworkCapabilities and pass its result to hasTransport,
 * hasInternet or matchCapabilities, so a null context or missing capabilities reads as no network.
 * The arithmetic routines multiply or square into a 10-word buffer with Nat160, then fold it back
 * to 5 words through reduceModP and reduceOverflow, using curveModulus as the upper bound. Mutable
 * state lives in object fields shared across the process: cachedUuid, cachedDeviceId,
 * pendingDialogTask and the volatile privacyAgreed flag. checkForUpdate ties several parts
 * together by showing the loading dialog, scheduling timeoutRunnable after 15 seconds and starting
 * the update check with a callback.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.widget.TextView

import com.hihonor.hm.h5.container.preload.ResourceType
import com.hihonor.hncloud.home.R

import java.lang.ref.WeakReference
import java.net.URI
import java.net.URISyntaxException
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.UUID

import org.bouncycastle.math.raw.Nat
import org.bouncycastle.math.raw.Nat160

object NetworkUtils {

    /**
     * Five 32-bit words with word 0 the least significant, as Nat160 expects; reduceOverflow and
     * subtractModP keep results in range against this value.
     */
    @JvmField
    val curveModulus = intArrayOf(Int.MAX_VALUE, -1, -1, -1, -1)

    @JvmField
    val reductionConstants = intArrayOf(1, 1073741825, 0, 0, 0, -2, -2, -1, -1, -1)

    @JvmField
    val negatedConstants = intArrayOf(-1, -1073741826, -1, -1, -1, 1, 1)

    @JvmField
    var placeholderText = ""

    /**
     * Process-wide cache for getDeviceUuid; empty or null means it must be loaded or regenerated
     * on the next call.
     */
    @JvmField
    var cachedUuid: String? = ""

    @JvmField
    var pendingFlag = false

    @JvmField
    var retryCounter = 0

    @JvmField
    var fallbackText = ""

    /**
     * Holds the task most recently scheduled by showLoadingDialog; each call replaces the
     * reference with the newest task.
     */
    @JvmField
    var pendingDialogTask: LoadingDialogTask? = null

    /** Ends a pending update check the way a timeout does: status -1 to the update holder. */
    @JvmField
    val timeoutRunnable = Runnable { CloudUpdateHolder.instance?.onStatusChanged(-1) }

    /**
     * Reads the legacy NetworkInfo of the active network; an exception from the service lookup is
     * logged and treated like having no active network.
     */
    @JvmStatic
    fun isActiveNetworkConnected(context: Context?): Boolean {
        if (context == null) {
            ShareCloudTools.logError(/* tag = */
                "NetworkUtil",
                /* msg = */
                "getCurrNetworkType error, context is null")
            return false
        }

        var networkInfo: NetworkInfo? = null
        try {
            networkInfo = (context.applicationContext.getSystemService(
                Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        } catch (e: Exception) {
            ShareCloudTools.logErrorWithThrowable("NetworkUtil",
                "getCurrNetworkType error",
                e)
        }
        // No active network gives a null NetworkInfo, which reads as false.
        return networkInfo?.isConnected ?: false
    }

    /**
     * Requires both the cellular transport and the validated capability checked by hasInternet, so
     * an unvalidated cellular link returns false.
     */
    @JvmStatic
    fun isMobileAvailable(context: Context?): Boolean {
        if (context == null) {
            ShareCloudTools.logError(/* tag = */
                "NetworkUtil",
                /* msg = */
                "isMobileAvailable, context is null")
            return false
        }
        val networkCapabilities = getActiveOrBoundNetworkCapabilities(context)
        return hasTransport(networkCapabilities, intArrayOf(NetworkCapabilities.TRANSPORT_CELLULAR))
                && hasInternet(networkCapabilities)
    }

    /**
     * Checks only the cellular transport and not validation, so it can be true where
     * isMobileAvailable is false.
     */
    @JvmStatic
    fun isMobileConnected(context: Context?): Boolean {
        if (context == null) {
            ShareCloudTools.logError(/* tag = */
                "NetworkUtil",
                /* msg = */
                "isMobileConnected, context is null")
            return false
        }
        return hasTransport(getActiveOrBoundNetworkCapabilities(context),
            intArrayOf(NetworkCapabilities.TRANSPORT_CELLULAR))
    }

    /**
     * Uses the application-wide CommonUtils4.context instead of a caller-supplied context.
     */
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        return isNetworkAvailable(CommonUtils4.context)
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) {
            ShareCloudTools.logError(/* tag = */
                "NetworkUtil",
                /* msg = */
                "isNetworkAvailable, context is null")
            return false
        }
        return hasInternet(getActiveOrBoundNetworkCapabilities(context))
    }

    /**
     * Any one of the three capabilities is enough (matchAll is false), so a network that reports
     * only a captive portal still counts as connected.
     */
    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        if (context == null) {
            ShareCloudTools.logError(/* tag = */
                "NetworkUtil",
                /* msg = */
                "isNetworkConnected, context is null")
            return false
        }
        return matchCapabilities(getActiveOrBoundNetworkCapabilities(context),
            intArrayOf(
                NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL,
                NetworkCapabilities.NET_CAPABILITY_INTERNET,
                NetworkCapabilities.NET_CAPABILITY_WIFI_P2P), false)
    }

    /**
     * True when the network is validated, or when it has both the captive-portal and trusted
     * capabilities and the legacy NetworkInfo also reports it as connected.
     */
    @JvmStatic
    fun isNetworkUsable(context: Context?): Boolean {
        if (context == null) {
            ShareCloudTools.logError(/* tag = */
                "NetworkUtil",
                /* msg = */
                "isNetworkAvailable, context is null")
            return false
        }
        val networkCapabilities = getActiveOrBoundNetworkCapabilities(context)
        return hasInternet(networkCapabilities)
                || (matchCapabilities(networkCapabilities,
            intArrayOf(
                NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL,
                NetworkCapabilities.NET_CAPABILITY_TRUSTED), true)
                && isActiveNetworkConnected(context))
    }

    /**
     * Same rule as isMobileAvailable with the Wi-Fi transport: Wi-Fi must also be validated.
     */
    @JvmStatic
    fun isWifiAvailable(context: Context?): Boolean {
        if (context == null) {
            ShareCloudTools.logError(/* tag = */
                "NetworkUtil",
                /* msg = */
                "isWifiAvailable, context is null")
            return false
        }
        val networkCapabilities = getActiveOrBoundNetworkCapabilities(context)
        return hasTransport(networkCapabilities, intArrayOf(NetworkCapabilities.TRANSPORT_WIFI))
                && hasInternet(networkCapabilities)
    }

    /**
     * Transport check only, so Wi-Fi without validated internet still returns true.
     */
    @JvmStatic
    fun isWifiConnected(context: Context?): Boolean {
        if (context == null) {
            ShareCloudTools.logError(/* tag = */
                "NetworkUtil",
                /* msg = */
                "isWifiConnected, context is null")
            return false
        }
        return hasTransport(getActiveOrBoundNetworkCapabilities(context),
            intArrayOf(NetworkCapabilities.TRANSPORT_WIFI))
    }

    /**
     * Accepts getNetworkType codes 1 (validated Wi-Fi) and 5 (validated cellular while a validated
     * non-VPN Wi-Fi network is also present); every other code, including the 4 returned for a
     * null context, gives false.
     */
    @JvmStatic
    fun isWifiOrLinkTurbo(context: Context?): Boolean {
        if (context == null) {
            ShareCloudTools.logError(/* tag = */
                "NetworkUtil",
                /* msg = */
                "isWifiOrLinkTurbo error, context is null")
            return false
        }

        val s = getNetworkType(context)
        return s == 1 || s == 5
    }

    @JvmStatic
    fun multiplyModP(a: IntArray, b: IntArray, result: IntArray) {
        // Ten words hold the full double-width product; because the product is staged here, result
        // may be the same array as a or b.
        val temp = IntArray(5 * 2)
        Nat160.mul(a, b, temp)
        reduceModP(temp, result)
    }

    /**
     * Brings a 10-word value down to 5 words. Each high word x5..x9 is added to the low word five
     * places below it twice: once as is and once shifted left by 31 bits. Carries move upward
     * through the top 32 bits of cursor, and any carry left above word 4 goes to reduceOverflow.
     */
    @JvmStatic
    fun reduceModP(x: IntArray, result: IntArray) {
        // Masking with 0xFFFFFFFF reads each Int as unsigned, so the sums below are exact in a
        // Long and cursor ushr 32 yields the carry.
        val x0 = x[0].toLong() and 0xFFFF_FFFFL
        val x1 = x[1].toLong() and 0xFFFF_FFFFL
        val x2 = x[2].toLong() and 0xFFFF_FFFFL
        val x3 = x[3].toLong() and 0xFFFF_FFFFL
        val x4 = x[4].toLong() and 0xFFFF_FFFFL
        val x5 = x[5].toLong() and 0xFFFF_FFFFL
        val x6 = x[6].toLong() and 0xFFFF_FFFFL
        val x7 = x[7].toLong() and 0xFFFF_FFFFL
        val x8 = x[8].toLong() and 0xFFFF_FFFFL
        val x9 = x[9].toLong() and 0xFFFF_FFFFL

        // Example: if x5 is 1 and every other word is 0, cursor is 1 + 2^31, so result[0] becomes
        // 0x80000001 and no carry passes to word 1.
        var cursor = x0 + x5 + (x5 shl 31)
        result[0] = cursor.toInt()
        cursor = x1 + x6 + (x6 shl 31) + (cursor ushr 32)
        result[1] = cursor.toInt()
        cursor = x2 + x7 + (x7 shl 31) + (cursor ushr 32)
        result[2] = cursor.toInt()
        cursor = x3 + x8 + (x8 shl 31) + (cursor ushr 32)
        result[3] = cursor.toInt()
        cursor = x4 + x9 + (x9 shl 31) + (cursor ushr 32)
        result[4] = cursor.toInt()
        val carry = (cursor ushr 32).toInt()

        reduceOverflow(carry, result)
    }

    /**
     * Folds a carry above word 4 back into result. The carry is multiplied by the unsigned value
     * of -0x7FFFFFFF and added at word 0. After that, result is brought below curveModulus with at
     * most one further conditional adjustment.
     */
    @JvmStatic
    fun reduceOverflow(carry: Int, result: IntArray) {
        if (carry != 0) {
            // The product of two unsigned 32-bit values fits in a Long; its low half is the new
            // word 0 and its high half carries into word 1.
            var cursor = (carry.toLong() and 0xFFFF_FFFFL) * (-0x7FFF_FFFFL and 0xFFFF_FFFFL) + (result[0].toLong() and 0xFFFF_FFFFL)
            result[0] = cursor.toInt()
            cursor = (result[1].toLong() and 0xFFFF_FFFFL) + (cursor ushr 32)
            result[1] = cursor.toInt()
            // If word 1 also overflows, Nat.incAt carries into word 2 and upward. A carry out of
            // word 4 is folded back by adding the same word constant, and the method returns
            // early.
            if (cursor ushr 32 != 0L) {
                val c = Nat.incAt(5, result, 2)
                if (c != 0) {
                    Nat.addWordTo(5, -0x7FFFFFFF, result)
                    return
                }
            }
        }

        // The top word of curveModulus is all ones, so result[4] == -1 is a cheap precheck before
        // the full comparison. The added word and curveModulus sum to 2^160, so adding it and
        // dropping the carry out of word 4 subtracts curveModulus once.
        if (result[4] == -1 && Nat160.gte(result, curveModulus)) {
            Nat.addWordTo(5, -0x7FFFFFFF, result)
        }
    }

    /**
     * With showLoading false, it only logs. Otherwise, if the activity is still reachable, it
     * inflates loading_dialog with the check_new_version text and shows it through DialogHelper
     * with outside touches disabled. In both cases it schedules a LoadingDialogTask after 1000 ms
     * carrying the reference, the flag and the dialog, which is null when nothing was shown or
     * showing failed.
     */
    @JvmStatic
    fun showLoadingDialog(activity: Activity?, showLoading: Boolean) {
        // A WeakReference lets the delayed task refer to the activity without keeping it from
        // being collected.
        val activityWeakReference = WeakReference(activity)
        var dialog: AlertDialog? = null
        if (!showLoading) {
            ShareCloudTools.logInfo("CheckUpdateDialog",
                "showLoadingDialog, ref: $activityWeakReference, showLoading: $showLoading")
        } else {
            val activity1: Activity? = activityWeakReference.get()
            if (activity1 != null) {
                try {
                    val string = activity1.resources.getString(R.string.check_new_version)
                    val inflate =
                        LayoutInflater.from(activity1).inflate(R.layout.loading_dialog, null)
                    val textView: TextView = inflate.findViewById(R.id.dialog_content)
                    textView.text = string

                    val dialogHelper = DialogHelper()
                    dialogHelper.contentView = inflate
                    dialogHelper.outsideTouchEnabled = false
                    dialog = dialogHelper.showDialog(activity1, 33947691)
                } catch (e: Exception) {
                    ShareCloudTools.logErrorWithThrowable("CheckUpdateDialog",
                        "showLoadingDialog e ",
                        e)
                }
            }
        }
        pendingDialogTask = LoadingDialogTask(activityWeakReference, showLoading, dialog, 1)
        MainHandler.postDelayed(pendingDialogTask!!, 1000)
    }

    /**
     * Squares into a 10-word buffer and reduces, so result may be the same array as a.
     */
    @JvmStatic
    fun squareModP(a: IntArray, result: IntArray) {
        val temp = IntArray(5 * 2)
        Nat160.square(a, temp)
        reduceModP(temp, result)
    }

    /**
     * Performs count squarings in total, reducing after each one. Trace for count 3: square,
     * reduce (i=2), square, reduce (i=1), square, reduce (i=0), stop. A count of 0 or less still
     * squares once, because the first reduction runs before the counter is tested.
     */
    @JvmStatic
    fun squareRepeatedModP(count: Int, a: IntArray, result: IntArray) {
        val temp = IntArray(5 * 2)
        Nat160.square(a, temp)
        var i = count
        while (true) {
            reduceModP(temp, result)
            if (--i <= 0) {
                break
            }
            Nat160.square(result, temp)
        }
    }

    /**
     * Nat160.sub returns nonzero when a < b, leaving a - b + 2^160 in result. Subtracting the
     * unsigned word constant from word 0 then turns this into a - b + curveModulus, and a borrow
     * from word 0 is passed up from word 1 by Nat.decAt.
     */
    @JvmStatic
    fun subtractModP(a: IntArray, b: IntArray, result: IntArray) {
        if (Nat160.sub(a, b, result) != 0) {
            var c = (result[0].toLong() and 0xFFFF_FFFFL) - (-0x7FFF_FFFFL and 0xFFFF_FFFFL)
            result[0] = c.toInt()
            // The signed shift keeps a borrow as -1, so a negative c means word 0 wrapped and word
            // 1 upward must be decremented.
            c = c shr 32
            if (c != 0L) {
                Nat.decAt(5, result, 1)
            }
        }
    }

    /** Whether the user has confirmed network use (stored in "application_info"). */
    @JvmStatic
    fun isNetworkConfirmed(context: Context?): Boolean {
        // A null context, or a missing key in application_info, reads as not confirmed.
        return context?.getSharedPreferences("application_info", Context.MODE_PRIVATE)
            ?.getBoolean("network_confirmed", false) ?: false
    }

    /**
     * Transport check only, with no validation; a null context yields null capabilities and so
     * false.
     */
    @JvmStatic
    fun hasWifiPort(context: Context?): Boolean {
        return hasTransport(getActiveOrBoundNetworkCapabilities(context), intArrayOf(NetworkCapabilities.TRANSPORT_WIFI))
    }

    /** Whether the current network is validated. */
    @JvmStatic
    fun hasCapability(): Boolean = hasInternet(getActiveOrBoundNetworkCapabilities(CommonUtils4.context))

    /** A network is up but not validated (captive portal or no internet). */
    @JvmStatic
    fun isNetworkLimited(context: Context?): Boolean {
        // Null capabilities, from a null context or no network at all, give false, so only a
        // present but unvalidated network counts as limited.
        val networkCapabilities = getActiveOrBoundNetworkCapabilities(context)
        return networkCapabilities != null && !hasInternet(networkCapabilities)
    }

    /** For a getNetworkState code: 0 is validated cellular. */
    @JvmStatic
    fun isMobileConnected(networkState: Int): Boolean = networkState == 0

    /**
     * Targets the system settings package directly and adds the use_magic_ui extra. Only
     * ActivityNotFoundException is caught; it is logged, and nothing else happens.
     */
    @JvmStatic
    fun openWirelessSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_WIRELESS_SETTINGS
        intent.setPackage("com.android.settings")
        intent.putExtra("use_magic_ui", true)
        try {
            context.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            ShareCloudTools.logErrorWithThrowable("NetworkUtil",
                "startActivity: setNet failed",
                exception)
        }
    }

    /**
     * Row values setting _dataState to 1; buildTagTypeQuery leaves rows with _dataState 1 out of
     * its counts and sizes.
     */
    @JvmStatic
    fun createDataStateValues(): ContentValues {
        return ContentValues().apply {
            put("_dataState", 1)
        }
    }

    /**
     * For the single package name it compares against, the tag embeds that package's installed
     * versionName. Every other case falls back to the fixed SDK tag, including a null context,
     * another package or a failed package lookup.
     */
    @JvmStatic
    fun getSdkLogTag(context: Context?): String {
        var tag = ""
        if (context != null) {
            NetworkClient.getInstance(context)
            if ("com.hihonor.id" == context.packageName) {
                val packageManager = context.packageManager
                try {
                    val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
                    tag = "SAMPLEID_APK_log[" + packageInfo.versionName + "]:"
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.e("sampleid", "getVersionTag error" + e.javaClass.simpleName)
                }
            }
        }
        // The fallback also covers the case where the package lookup threw and tag stayed empty.
        if (TextUtils.isEmpty(tag)) {
            tag = "SampleID_SDK_Union_log[8.1.0.301]"
        }
        return tag
    }

    /**
     * Loads cachedUuid from the secure prefs key UUID, or creates and stores a random UUID if none
     * is stored. A value longer than 40 characters, or one that ToastUtils2.isValidHex rejects, is
     * erased from both places and rebuilt by a recursive call with retryCount + 1.
     */
    @JvmStatic
    fun getDeviceUuid(context: Context?, retryCount: Int): String? {
        // Calls with retryCount 2 or more return "NULL" without touching the cache, which limits
        // the recursion below to two levels.
        if (retryCount < 2) {
            if (TextUtils.isEmpty(cachedUuid)) {
                val storedUuid: String? = MultiUseHelper.getPrefsInstance(context)
                    .getSecureString("UUID")
                // Writes to the shared cache take the class-level lock, the same one
                // getDeviceIdByType uses.
                synchronized(NetworkUtils::class.java) {
                    cachedUuid = storedUuid
                }
                if (TextUtils.isEmpty(storedUuid)) {
                    val newUuid = UUID.randomUUID().toString()
                    synchronized(NetworkUtils::class.java) {
                        cachedUuid = newUuid
                    }
                    if (TextUtils.isEmpty(newUuid)) {
                        return "NULL"
                    }
                    MultiUseHelper.getPrefsInstance(context)
                        .putSecureString("UUID", cachedUuid)
                }
            }
            // Example: a stored value of 41 characters fails the length rule, so the prefs entry
            // is removed and the retry generates and stores a new UUID.
            if (!TextUtils.isEmpty(cachedUuid) && (cachedUuid!!.length > 40 || !ToastUtils2.isValidHex(
                    cachedUuid))
            ) {
                cachedUuid = ""
                MultiUseHelper.getPrefsInstance(context).removeString("UUID")
                // The retry's result becomes the cache, including the "NULL" it returns once the
                // retry limit is reached.
                cachedUuid = getDeviceUuid(context, retryCount + 1)
            }
            return cachedUuid
        }
        return "NULL"
    }

    /**
     * Keeps only records whose state is 0, in their original order; null or empty input gives an
     * empty list.
     */
    @JvmStatic
    fun filterStateZero(list: List<BaseStatRecord>?): List<BaseStatRecord> {
        if (list.isNullOrEmpty()) {
            return emptyList()
        }
        val linkedList = LinkedList<BaseStatRecord>()
        for (record in list) {
            if (record.state == 0) {
                linkedList.add(record)
            }
        }
        return linkedList
    }

    /**
     * _uTime is the wall-clock time of the call. _sPId holds the current session id only for state
     * 1 and 0 for any other state.
     */
    @JvmStatic
    fun createStateValues(state: Int): ContentValues {
        return ContentValues().apply {
            put("_state", state)
            put("_uTime", System.currentTimeMillis())
            if (state == 1) {
                put("_sPId", SessionManager.getInstance().sessionId)
            } else {
                put("_sPId", 0)
            }
        }
    }

    /**
     * Builds one placeholder per id, so ["a", "b"] gives "... WHERE _eIdsId IN (?,?) GROUP BY
     * _eIdsId" with arguments ["a", "b"], yielding one count row per id.
     */
    @JvmStatic
    fun buildEventCountQuery(list: LinkedList<String>): Pair<String, Array<String?>> {
        val size = list.size
        val argsArr = arrayOfNulls<String>(size)
        val stringBuilder = StringBuilder(
            size * 2 + "SELECT _eIdsId,COUNT(*) as totalCount FROM events WHERE _eIdsId IN (".length)
        stringBuilder.append("SELECT _eIdsId,COUNT(*) as totalCount FROM events WHERE _eIdsId IN (")
        for (i in 0 until size) {
            argsArr[i] = list[i]
            stringBuilder.append("?")
            stringBuilder.append(if (i == size - 1) ")" else ",")
        }
        stringBuilder.append(" GROUP BY _eIdsId")
        return Pair.create(stringBuilder.toString(), argsArr)
    }

    /**
     * Linear scan that returns the first entry whose id equals tagId, or null when there is no
     * match. A null or empty list is logged and also gives null.
     */
    @JvmStatic
    fun findTagTypeById(
        list: List<TagTypeInfo>?,
        tagId: Long
    ): TagTypeInfo? {
        val totalCount = if (list == null) 0 else list.size

        var result: TagTypeInfo? = null
        var index = -1
        if (totalCount > 0) {
            for (i in 0 until totalCount) {
                // totalCount is positive only when the list is non-null, so the !! here cannot see
                // null.
                if (list!![i].id == tagId) {
                    index = i
                    break
                }
            }
        } else {
            AnalyticsLogger.debug("StoreUtils",
                "findTagTypeIndexByID empty list")
        }

        if (index >= 0) {
            result = list!![index]
        }
        return result
    }

    /**
     * Counts rows and sums _size per tag type, skipping rows marked with _dataState 1; a null
     * entry contributes the id 0.
     */
    @JvmStatic
    fun buildTagTypeQuery(list: List<TagTypeInfo?>): Pair<String, Array<String?>> {
        val size = list.size
        val argsArr = arrayOfNulls<String>(size)
        val stringBuilder = StringBuilder(
            size * 2 + ("SELECT _eTtId,COUNT(*) as totalCount,SUM(_size) as totalSize FROM events WHERE _dataState != 1 AND _eTtId IN (".length))
        stringBuilder.append("SELECT _eTtId,COUNT(*) as totalCount,SUM(_size) as totalSize FROM events WHERE _dataState != 1 AND _eTtId IN (")

        for (i in 0 until size) {
            val tagTypeInfo = list[i]
            var id: Long = 0
            if (tagTypeInfo != null) {
                id = tagTypeInfo.id
            }
            // Selection arguments are strings, so each id is passed in decimal text form.
            argsArr[i] = java.lang.Long.toString(id)
            stringBuilder.append("?")
            stringBuilder.append(if (i == size - 1) ")" else ",")
        }

        stringBuilder.append(" GROUP BY _eTtId")
        return Pair.create(stringBuilder.toString(), argsArr)
    }

    /**
     * Wraps isHostInWhiteList and adds a log line with the rejected url.
     */
    @JvmStatic
    fun isAllowedUrl(url: String?, whiteList: Array<String>?): Boolean {
        if (!isHostInWhiteList(url, whiteList)) {
            ShareCloudTools.logError(/* tag = */
                "NetworkUtil",
                /* msg = */
                "url not in white list : $url")
            return false
        }
        return true
    }

    /**
     * Fills an ordered map through the LogUtil2 helpers, then adds isAgree as "1" or "0" before
     * sending it as one analytics event under the fixed event id.
     */
    @JvmStatic
    fun reportUserProtocolAgree(isAgree: Boolean) {
        val stringStringLinkedHashMap = LinkedHashMap<String, String>()
        LogUtil2.putEventName("timestamp",
            "eventName",
            "HonorCloudUserProtocolPage_Agree_Click",
            stringStringLinkedHashMap)
        LogUtil2.putPageName("pageName",
            "HonorCloudUserProtocolPage",
            "source",
            stringStringLinkedHashMap)
        if (isAgree) {
            stringStringLinkedHashMap["isAgree"] = "1"
        } else {
            stringStringLinkedHashMap["isAgree"] = "0"
        }
        HiAnalyticsUtil.sendBiEvent("880703050001", stringStringLinkedHashMap)
    }

    /**
     * Returns only a selection fragment, not a full statement. Elements are turned into text with
     * toString, so [5, 7] gives "_id IN (?,?)" with arguments ["5", "7"].
     */
    @JvmStatic
    fun buildIdInQuery(list: LinkedList<*>): Pair<String, Array<String?>> {
        val count = list.size
        val stringBuilder = StringBuilder(count * 2 + "_id IN (".length)
        val argsArr = arrayOfNulls<String>(count)
        stringBuilder.append("_id IN (")
        for (i in 0 until count) {
            argsArr[i] = list[i].toString()
            stringBuilder.append("?")
            stringBuilder.append(if (i == count - 1) ")" else ",")
        }
        return Pair.create(stringBuilder.toString(), argsArr)
    }

    /**
     * Keeps the items of first, in order and with duplicates, that do not occur in second, as
     * judged by equals through indexOf; the cost is one scan of second per item.
     */
    @JvmStatic
    fun subtractResourceTypes(
        first: Array<ResourceType>,
        second: Array<ResourceType>
    ): Array<ResourceType> {
        val resultList = ArrayList<ResourceType>()
        for (item1 in first) {
            if (second.indexOf(item1) < 0) {
                resultList.add(item1)
            }
        }
        return resultList.toTypedArray()
    }

    /**
     * Turns a list of entities into one or more selections on _id, each using at most 600
     * parameters. Ranges from ListUtils2.toRangePairs become "_id BETWEEN ? AND ?" clauses joined
     * with OR, and single ids go into one "_id IN(...)" group per chunk. A null entity contributes
     * the id "0". An empty list yields a single (null, null) pair.
     */
    @JvmStatic
    fun buildBatchQueries(list: LinkedList<out IdEntity?>): LinkedList<Pair<String?, Array<String?>?>> {
        val tagCount = list.size
        val betweens = LinkedList<Pair<String, String>>()
        val other = LinkedList<String>()
        val MAX_SQL_PARAM = 600
        val query: LinkedList<Pair<String?, Array<String?>?>>
        if (tagCount < 10) { //When the number of data records is less than 10, a direct in is used
            for (taginfo: IdEntity? in list) {
                other.add(if (taginfo == null) "0" else taginfo.id.toString())
            }
        } else { //There are 10 or more data records. Group them into id ranges.
            // An empty result from toRangePairs falls back to the plain per-id list.
            val pairs = ListUtils2.toRangePairs(list)
            if (pairs.size <= 0) {
                for (taginfo: IdEntity? in list) {
                    other.add(if (taginfo == null) "0" else taginfo.id.toString())
                }
            } else {
                for (pair in pairs) {
                    // A range whose two ends are equal is one id, so it costs one slot in the IN
                    // group instead of two in a BETWEEN clause.
                    if (pair.first == pair.second) {
                        other.add(pair.first)
                    } else {
                        betweens.add(pair)
                    }
                }
            }
        }
        var idx = Pair.create(betweens, other)

        query = LinkedList()
        val mergerCount = 2
        val betweenCount = idx.first.size
        val otherCount = idx.second.size
        // Counts parameter slots, two per range and one per single id. For example, 1 range plus 3
        // ids gives 5 slots and one selection, "_id BETWEEN ? AND ? OR _id IN(?,?,?)".
        val maxCount = betweenCount * mergerCount + otherCount
        if (maxCount <= 0) {
            query.add(Pair.create(null, null))
        } else {
            var betweenIndex = 0
            var otherIndex = 0
            var remain = maxCount
            while (remain > 0) {
                val stringBuilder: StringBuilder

                // Each pass fills at most 600 slots. With 1300 slots, the chunks hold 600, 600 and
                // 100, so remain decreases to 0 after three passes.
                val curCount = Math.min(remain, MAX_SQL_PARAM)
                val argsArr = arrayOfNulls<String>(curCount)
                var startIndex = 0
                var hasCondition = false
                stringBuilder = StringBuilder(4)
                while (betweenIndex < betweenCount) {
                    // Range clauses are written before single ids in each chunk, and their indexes
                    // carry over into the next chunk when slots run out.
                    if (startIndex + 2 > curCount) { //If the remaining parameter slots are not enough, break the processing of between.
                        break
                    }
                    if (startIndex != 0) {
                        stringBuilder.append(" OR ")
                    }

                    val qbi = idx.first[betweenIndex]
                    argsArr[startIndex] = qbi.first
                    argsArr[startIndex + 1] = qbi.second
                    stringBuilder.append("_id BETWEEN ? AND ?")
                    betweenIndex++
                    startIndex += mergerCount
                    hasCondition = true
                }

                var hasOther = false
                while (otherIndex < otherCount) {
                    if (startIndex + 1 > curCount) {
                        break
                    }
                    if (!hasOther) {
                        // OR is only written when a BETWEEN clause already precedes the IN group
                        // in this chunk.
                        if (hasCondition) stringBuilder.append(" OR ")
                        stringBuilder.append("_id IN(")
                        hasOther = true //Only append once
                    }

                    argsArr[startIndex] = idx.second[otherIndex]
                    stringBuilder.append("?")
                    // The group closes either at the last id overall or when this chunk's slots
                    // are full, so every chunk's IN group ends with ")".
                    stringBuilder.append(if (otherIndex != otherCount - 1 && startIndex + 1 != curCount) "," else ")")
                    otherIndex++
                    startIndex++
                }
                query.add(Pair.create(stringBuilder.toString(), argsArr))
                remain -= curCount
            }
        }
        return query
    }

    /**
     * Copies the list into a LinkedList for buildBatchQueries.
     */
    @JvmStatic
    fun buildBatchQueriesFromList(list: List<IdEntity?>): LinkedList<Pair<String?, Array<String?>?>> {
        return buildBatchQueries(LinkedList(list))
    }

    /**
     * Asks for the capabilities of the active network first. If that throws or returns null, it
     * falls back to the network bound to this process with getBoundNetworkForProcess. A null
     * context or a missing ConnectivityManager returns null after logging.
     */
    @JvmStatic
    fun getActiveOrBoundNetworkCapabilities(context: Context?): NetworkCapabilities? {
        if (context == null) {
            ShareCloudTools.logError("NetworkUtil", "getActiveOrBoundNetworkCapabilities, context is null")
            return null
        } else {
            val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager == null) {
                ShareCloudTools.logError("NetworkUtil", "getActiveOrBoundNetworkCapabilities, manager is null")
                return null
            } else {
                var networkCapabilities: NetworkCapabilities? = null
                try {
                    networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())
                } catch (e: Exception) {
                    StringUtils2.logException(e, "getActiveOrBoundNetworkCapabilities error:", "NetworkUtil")
                }

                if (networkCapabilities != null) {
                    return networkCapabilities
                } else {
                    // This fallback call sits outside the try, so it is not covered by the logging
                    // catch above.
                    return connectivityManager.getNetworkCapabilities(
                        connectivityManager.getBoundNetworkForProcess())
                }
            }
        }
    }

    /**
     * Builds a WHERE fragment for a file name search. Each non-blank key, in upper case, gives one
     * three-way LIKE condition, and the conditions are joined with OR. Three arguments are added
     * per key in placeholder order: contains on file_name, prefix on name_for_sort with spaces
     * removed, and contains on upper-cased pinyin_first_letter. An empty or all-blank key list
     * gives an empty SQL string and no arguments.
     */
    @JvmStatic
    fun buildSearchQuery(
        keys: List<String>
    ): kotlin.Pair<String, ArrayList<String?>> {
        // Dropping blank keys keeps them from producing "%%" patterns, which would match every
        // non-null value.
        val keys: List<String> = keys.filter { ss->!ss.isBlank()}

        val keys_upper: ArrayList<String> = ArrayList<String>(CollectionUtils.ucl_sizeOrDefault(keys as Collection<*>,
            10))
        for (key in keys) {
            keys_upper.add(key.uppercase())
        }

        val conditions = ArrayList<String>(CollectionUtils.ucl_sizeOrDefault(keys_upper as Collection<*>,
            10))
        for (item2 in keys_upper) {
            //Spaces are removed from name_for_sort before comparison.
            conditions.add("((file_name LIKE ? ESCAPE '/') OR\n"
                + "(REPLACE(name_for_sort, ' ', '') LIKE ? ESCAPE '/') OR\n"
                + "(UPPER(pinyin_first_letter) LIKE ? ESCAPE '/'))")
        }

        val sql = conditions.joinToString(separator = " OR ")
        val arguments = ArrayList<String?>()
        for (value in keys_upper) {
            //Escape '/', '%' and '_' so that LIKE ... ESCAPE '/' matches them literally.
            val escaped = value.replace("/", "//").replace("%", "/%").replace("_", "/_")

            arguments.addAll(arrayOf("%${escaped}%", "${escaped}%", "%${escaped}%").asList())
        }

        return sql to arguments
    }

    /**
     * The context argument is only checked for null; the queries themselves use
     * CommonUtils4.context. It returns 4 without a validated network, 1 for validated Wi-Fi, 0 for
     * validated cellular and 3 for any other validated transport.
     */
    @JvmStatic
    fun getNetworkState(context: Context?): Int {
        if (context == null) {
            ShareCloudTools.logWarning("NetworkUtil", "getNetworkState context is null")
            return 4
        } else if (!isNetworkAvailable(CommonUtils4.context)) {
            return 4
        } else if (isWifiAvailable(CommonUtils4.context)) {
            return 1
        } else {
            return if (isMobileAvailable(CommonUtils4.context)) 0 else 3
        }
    }

    /**
     * It returns 1 for validated Wi-Fi and 5 for validated cellular while a validated non-VPN
     * Wi-Fi network exists. It returns 0 for other validated cellular, 3 for other validated
     * transports and 2 for unvalidated Wi-Fi. Everything else gives 4, including a null context, a
     * missing manager and null capabilities.
     */
    @JvmStatic
    fun getNetworkType(context: Context?): Int {
        if (context == null) {
            ShareCloudTools.logWarning("NetworkUtil", "getNetworkType context is null")
            return 4
        } else {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager == null) {
                ShareCloudTools.logWarning("NetworkUtil", "getNetworkType connectivityManager is null")
                return 4
            } else {
                val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ShareCloudTools.logInfo("NetworkUtil", "capabilities: $capabilities")
                if (capabilities == null) {
                    ShareCloudTools.logWarning("NetworkUtil", "getNetworkType capabilities is null")
                    return 4
                } else {
                    var internet = hasInternet(capabilities)
                    var wifi = hasTransport(capabilities, intArrayOf(NetworkCapabilities.TRANSPORT_WIFI))
                    var mobile = hasTransport(capabilities, intArrayOf(NetworkCapabilities.TRANSPORT_CELLULAR))
                    val allNetworks = connectivityManager.allNetworks
                    val networkCount = allNetworks.size
                    var isLinkTurbo = false

                    var i: Int = 0
                    // Scans every network, not just the active one, to find a Wi-Fi network
                    // alongside an active cellular link.
                    while (i < networkCount) {
                        val network = allNetworks[i]
                        val currentNetworkCapabilities: NetworkCapabilities? =
                            connectivityManager.getNetworkCapabilities(network)
                        ShareCloudTools.logInfo("NetworkUtil", "currentNetworkCapabilities: $currentNetworkCapabilities")
                        if (currentNetworkCapabilities != null && currentNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !currentNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            // Each matching network overwrites the flag, so the last non-VPN Wi-Fi
                            // network in allNetworks order decides it. Example: validated cellular
                            // plus one validated Wi-Fi network gives 5.
                            isLinkTurbo = currentNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        }

                        ++i
                    }

                    var result: Int
                    if (internet) {
                        if (wifi) {
                            result = 1
                            ShareCloudTools.logInfo("NetworkUtil", "NETWORK_TYPE_AVAILABLE_WIFI")
                        } else if (mobile) {
                            if (isLinkTurbo) {
                                result = 5
                                ShareCloudTools.logInfo("NetworkUtil", "NETWORK_TYPE_LINKTURBO")
                            } else {
                                result = 0
                                ShareCloudTools.logInfo("NetworkUtil", "NETWORK_TYPE_MOBILE")
                            }
                        } else {
                            result = 3
                            ShareCloudTools.logInfo("NetworkUtil", "NETWORK_TYPE_OTHER")
                        }
                    } else if (wifi) {
                        result = 2
                        ShareCloudTools.logInfo("NetworkUtil", "NETWORK_TYPE_UNAVAILABLE_WIFI")
                    } else {
                        result = 4
                    }

                    return result
                }
            }
        }
    }

    /**
     * Uses the extended SystemPropertiesEx class when it can be loaded, otherwise
     * android.os.SystemProperties, and calls its static get(String) through reflection. An empty
     * value, or any failure, gives defaultValue; failures are also reported through RuntimeChecks.
     */
    @JvmStatic
    fun getSystemProperty(key: String, defaultValue: String): String {
        var path = "com.hihonor.android.os.SystemPropertiesEx"
        try {
            Class.forName("com.hihonor.android.os.SystemPropertiesEx")
        } catch (e: ClassNotFoundException) {
            path = "android.os.SystemProperties"
        }

        val res: String
        try {
            val systemPropertiesClazz = Class.forName(path)
            val get = systemPropertiesClazz.getMethod("get", String::class.java)
            // The receiver of invoke is ignored for a static method. A null return fails the
            // String cast inside the try, so it also ends in defaultValue.
            res = get.invoke(systemPropertiesClazz, key) as String
        } catch (e: Exception) {
            RuntimeChecks.reportFailure(
                "Failed to getProperties: " + CommonUtils4.stackTraceToString(e))
            return defaultValue
        }

        return if (res.isEmpty()) defaultValue else res
    }

    /**
     * With matchAll true, every listed capability must be present. With matchAll false, any one is
     * enough. Null capabilities or an empty array give false, and the array itself must not be
     * null because of the !!.
     */
    @JvmStatic
    fun matchCapabilities(
        networkCapabilities: NetworkCapabilities?,
        capabilities: IntArray?,
        matchAll: Boolean
    ): Boolean {
        if (networkCapabilities == null) {
            return false
        } else if (capabilities!!.size == 0) {
            ShareCloudTools.logError(/* tag = */
                "NetworkUtil",
                /* msg = */
                "hasCapability, capabilitys is empty")
            return false
        } else {
            for (item in capabilities) {
                if (matchAll) {
                    if (!networkCapabilities.hasCapability(item)) {
                        return false
                    }
                } else if (networkCapabilities.hasCapability(item)) {
                    return true
                }
            }
            // Reaching here means no early return fired: with matchAll, all were present (true);
            // without it, none matched (false). Example: [CAPTIVE_PORTAL, INTERNET] with matchAll
            // false on a network that has only INTERNET returns true at the second item.
            return matchAll
        }
    }

    /**
     * NET_CAPABILITY_VALIDATED means the system has confirmed internet access over that network,
     * which is stricter than the INTERNET capability.
     */
    @JvmStatic
    fun hasInternet(networkCapabilities: NetworkCapabilities?): Boolean {
        return matchCapabilities(networkCapabilities,
            intArrayOf(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
            false)
    }

    /**
     * True if the network uses any of the listed transports. Null capabilities or an empty array
     * give false, and the array must not be null.
     */
    @JvmStatic
    fun hasTransport(
        networkCapabilities: NetworkCapabilities?,
        transports: IntArray?
    ): Boolean {
        if (networkCapabilities == null) {
            return false
        } else if (transports!!.size == 0) {
            ShareCloudTools.logError(/* tag = */
                "NetworkUtil",
                /* msg = */
                "hasTransport, transports is empty")
            return false
        } else {
            for (item in transports) {
                if (networkCapabilities.hasTransport(item)) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Parses the url's host and accepts it when it equals an entry or ends with "." followed by an
     * entry. For example, host x.example.com matches example.com, but notexample.com does not. A
     * null or empty url, an empty list, a URL with no host, or a parse failure give false.
     */
    @JvmStatic
    fun isHostInWhiteList(url: String?, whiteList: Array<String>?): Boolean {

        if (CollectionUtils.isEmptyString(url)) {
            return false
        }
        if (whiteList.isNullOrEmpty()) {
            ShareCloudTools.logError(/* tag = */ "NetworkUtil",
                /* msg = */
                "isInWhiteList hostWhiteList invalid")
            return false
        }
        var host: String?
        try {
            // Replace backslashes and '#' with slashes.
            val formattedUrl: String? = url?.replace("[\\\\#]".toRegex(), "/")
            val uri = URI(formattedUrl)
            host = uri.host
        } catch (exception: URISyntaxException) {
            host = ""
            ShareCloudTools.logErrorWithThrowable(/* tag = */
                "NetworkUtil",
                /* msg = */
                "isAllowedURL error",
                /* tr = */
                exception)
        }
        if (host != null) {
            for (white in whiteList) {
                if (host == white || host.endsWith("." + white)) {
                    return true
                }
            }
        }
        return false
    }

    /** Set when the user agrees to the privacy statement in this process. */
    @Volatile
    private var privacyAgreed = false

    @JvmStatic
    fun setPrivacyAgreed(agreed: Boolean) {
        privacyAgreed = agreed
    }

    /** Network use is allowed once the privacy statement is agreed now or was confirmed before. */
    @JvmStatic
    fun isNetworkAllowed(context: Context?): Boolean =
        privacyAgreed || context != null && SpUtils.getBoolean(context, "application_info", "network_confirmed", false)

    /**
     * Opens the same wireless settings screen as openWirelessSettings.
     */
    @JvmStatic
    fun openNetworkSettings(context: Context) = openWirelessSettings(context)

    /**
     * Same pattern as openWirelessSettings but for the Wi-Fi screen; only
     * ActivityNotFoundException is caught and logged.
     */
    @JvmStatic
    fun openWifiSettings(context: Context) {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        intent.setPackage("com.android.settings")
        intent.putExtra("use_magic_ui", true)
        try {
            context.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            ShareCloudTools.logErrorWithThrowable("NetworkUtil", "startActivity: wifi settings failed", exception)
        }
    }

    /**
     * Uses the any-of rule from isNetworkConnected, so a captive-portal network counts as
     * connected here.
     */
    @JvmStatic
    fun isConnected(context: Context?): Boolean = isNetworkConnected(context)

    /**
     * Requires validation, unlike the context overload, so the two isConnected overloads can
     * disagree for a network behind a captive portal.
     */
    @JvmStatic
    fun isConnected(networkCapabilities: NetworkCapabilities?): Boolean = hasInternet(networkCapabilities)

    /**
     * Last ANDROID_ID read by getDeviceIdByType, written under the class-level lock.
     */
    @JvmField
    var cachedDeviceId: String? = ""

    /** Type 0: the ANDROID_ID (hex), cached and kept in secure prefs as DEVID_1; other types: the UUID. */
    @JvmStatic
    fun getDeviceIdByType(context: Context, type: Int): String? {
        if (type != 0) return getDeviceUuid(context, 0)
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // A null or empty ANDROID_ID returns "NULL" without touching the cache or prefs.
        if (TextUtils.isEmpty(id)) return "NULL"
        synchronized(NetworkUtils::class.java) { cachedDeviceId = id }
        // The value is written to secure prefs on every type-0 call, even if it has not changed.
        MultiUseHelper.getPrefsInstance(context).putSecureString("DEVID_1", id)
        return id
    }
    /** Whether Wi-Fi is switched on, connected or not. */
    @JvmStatic
    fun isWifiEnabled(): Boolean =
        (CommonUtils4.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.isWifiEnabled == true
    /** True when the url's host is one of the domains or a subdomain of one. */
    @JvmStatic
    fun isUrlInWhitelist(url: String?, domains: Array<String>?): Boolean {
        // Unlike isHostInWhiteList, the URL is parsed as given, without replacing backslashes or
        // "#", and a parse failure or missing host returns false without logging.
        val host = url?.let { runCatching { URI(it).host }.getOrNull() } ?: return false
        // Null domains act as an empty array and give false; the matching rule is the same
        // exact-or-dot-suffix check.
        return domains.orEmpty().any { host == it || host.endsWith(".$it") }
    }

    /**
     * Transport check only, so a cellular link without validation still returns true.
     */
    @JvmStatic
    fun hasMobilePort(context: Context?): Boolean =
        hasTransport(getActiveOrBoundNetworkCapabilities(context), intArrayOf(NetworkCapabilities.TRANSPORT_CELLULAR))

    /**
     * Shows or logs the loading dialog, then schedules timeoutRunnable to report status -1 after
     * 15 seconds. It then starts the update check with a callback built from the holder, the
     * activity and isManual.
     */
    @JvmStatic
    fun checkForUpdate(activity: Activity, isManual: Boolean) {
        showLoadingDialog(activity, isManual)
        MainHandler.postDelayed(timeoutRunnable, 15000L)
        // Reuses the shared CloudUpdateHolder, creating and storing one on the first call, so
        // timeoutRunnable and the callback refer to the same holder.
        val holder = CloudUpdateHolder.instance ?: CloudUpdateHolder().also { CloudUpdateHolder.instance = it }
        com.dorbebex.updater.upsdk.UpdateSdkImpl.checkUpdateFromAppMarket(activity.applicationContext, UpdateResultCallback(holder, activity, isManual, 0))
    }
}
