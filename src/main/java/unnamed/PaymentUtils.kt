/*
 * Groups static helpers: analytics reports for purchase steps, unit and distance conversions,
 * display queries, 16-byte block XOR with GF(2^128) multiplication, and small UI and coroutine
 * helpers. Each report method builds a LinkedHashMap of string fields and sends it through
 * CommonUtils3.trackPageAlt with a page name, an event id and an event name. Some reports read the
 * shared purchase context (planId, bizOrder, sourceName, extraParams), which callers set
 * beforehand. reportCreateIapPurchase resets that context after it sends, so any report that needs
 * the context must run before it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.hihonor.hncloud.BaseActivity
import com.hihonor.hncloud.blur.BaseBlurActivity
import com.hihonor.hncloud.ui.R
import com.hihonor.hncloud.vippay.data.bean.purchase.BizOrderBean
import com.hihonor.hncloud.vippay.purchase.exception.ApiException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.experimental.xor
import kotlin.math.sqrt
import okhttp3.OkHttpClient

object PaymentUtils {

    /**
     * Sentinel values; NULL_MARKER seeds DistinctFlow's last-seen value so that its first
     * comparison is made against a marker, not a real item.
     */
    @kotlin.jvm.JvmField val NULL_MARKER: BracketedString = BracketedString("NULL")
    @kotlin.jvm.JvmField val UNINITIALIZED_MARKER: BracketedString = BracketedString("UNINITIALIZED")
    @kotlin.jvm.JvmField val DONE_MARKER: BracketedString = BracketedString("DONE")
    /**
     * Null until isOkHttpAvailable first runs; after that it holds the cached answer.
     */
    @kotlin.jvm.JvmField var okHttpAvailable: kotlin.Boolean? = null

    /**
     * Shared purchase context read by the report methods; reportCreateIapPurchase resets it to 0
     * and null.
     */
    @kotlin.jvm.JvmField var planId: Int = 0
    @kotlin.jvm.JvmField var bizOrder: BizOrderBean? = null
    @kotlin.jvm.JvmField var sourceName: String? = null
    @kotlin.jvm.JvmField var extraParams: LinkedHashMap<String, String>? = null


    // Checks once whether OkHttp can be loaded and caches the answer.
    @JvmStatic
    fun isOkHttpAvailable(): Boolean {
        if (okHttpAvailable == null) {
            okHttpAvailable = try {
                // Referencing the companion makes the JVM load OkHttpClient; a missing library
                // raises an Error, not an Exception, which is why Throwable is caught.
                val companion: OkHttpClient.Companion = OkHttpClient.Companion
                true
            } catch (t: Throwable) {
                false
            }
        }
        // The branch above always assigns a non-null value, so !! cannot fail here.
        return okHttpAvailable!!
    }

    /**
     * Step 60 counts as success (resultStatus "1"); any other step counts as failure ("2"), and
     * errorCode and errorMsg are added only when e is non-null.
     */
    @JvmStatic
    fun reportCreateIapPurchase(e: Exception?, step: Int) {
        val map: MutableMap<String, String?> = LinkedHashMap()
        // extraParams go in first, so the fixed keys set below overwrite any entry with the same
        // name.
        if (extraParams != null && extraParams!!.isNotEmpty()) {
            map.putAll(extraParams!!)
        }
        map["step"] = step.toString()
        map["planId"] = planId.toString()
        // Without a bizOrder, the safe call yields null and toString() turns it into the text
        // "null", so these keys are always present.
        map["bizOrderNo"] = bizOrder?.bizOrderNo.toString()
        map["productId"] = bizOrder?.productId.toString()
        map["secondChargeTime"] = bizOrder?.secondChargeTime
        map["isUpgrade"] = if (bizOrder != null && bizOrder!!.isUpgradeOrder) "1" else "0"
        if (step == 60) {
            map["resultStatus"] = "1"
        } else {
            map["resultStatus"] = "2"
            if (e != null) {
                val apiException: ApiException = ApiExceptions.fromThrowable(e)
                map["errorCode"] = apiException.code.toString()
                map["errorMsg"] = apiException.message
            }
        }
        // When no sourceName was set, a fixed page name is used instead.
        CommonUtils3.trackPageAlt(
            sourceName ?: "UpgradeCloudStorageActivity",
            "880702070101",
            "CreateIapPurchase",
            map
        )
        // After this reset, a later purchase-result report sees planId "0" and bizOrderNo "null"
        // until callers set the context again.
        planId = 0
        bizOrder = null
        sourceName = null
        extraParams = null
    }

    /**
     * Success is judged only by a non-null order, not by error being null; productId is not
     * reported, and the shared context is left as it is.
     */
    @JvmStatic
    fun reportCreateBizOrder(selectedPlanId: Int, order: BizOrderBean?, error: Throwable?) {
        val map: MutableMap<String, String?> = LinkedHashMap()
        if (extraParams != null && extraParams!!.isNotEmpty()) {
            map.putAll(extraParams!!)
        }
        map["planId"] = selectedPlanId.toString()
        if (order != null) {
            map["resultStatus"] = "1"
            map["bizOrderNo"] = order.bizOrderNo.toString()
            map["secondChargeTime"] = order.secondChargeTime
            map["isUpgrade"] = if (!order.isUpgradeOrder) "0" else "1"
        } else {
            map["resultStatus"] = "2"
            if (error != null) {
                val apiException: ApiException = ApiExceptions.fromThrowable(error)
                map["errorCode"] = apiException.code.toString()
                map["errorMsg"] = apiException.message
            }
        }
        CommonUtils3.trackPageAlt(
            sourceName ?: "UpgradeCloudStorageActivity",
            "880702070100",
            "CreateBizOrder",
            map
        )
    }

    /**
     * Type 1 reports a cancel-result query under a fixed page name with only queryCount and the
     * result; any other type reports a purchase-result query and adds bizOrderNo and planId from
     * the shared context. extraParams is not merged in either case.
     */
    @JvmStatic
    fun reportPurchaseResultQuery(type: Int, success: Boolean, queryCount: Int, error: Exception?) {
        val map: MutableMap<String, String?> = LinkedHashMap()
        map["queryCount"] = queryCount.toString()
        if (success) {
            map["resultStatus"] = "1"
        } else {
            map["resultStatus"] = "2"
            if (error != null) {
                val apiException: ApiException = ApiExceptions.fromThrowable(error)
                map["errorCode"] = apiException.code.toString()
                map["errorMsg"] = apiException.message
            }
        }
        if (type == 1) {
            CommonUtils3.trackPageAlt(
                "PaymentDetailActivity",
                "880702070104",
                "CancelResultQueryCount",
                map
            )
        } else {
            map["bizOrderNo"] = bizOrder?.bizOrderNo.toString()
            map["planId"] = planId.toString()
            CommonUtils3.trackPageAlt(
                sourceName ?: "UpgradeCloudStorageActivity",
                "880702070102",
                "PurchaseResultQueryCount",
                map
            )
        }
    }

    /**
     * Here the outcome depends only on e: null means success, and any exception is converted
     * through ApiExceptions. Null agreementNo or iapOrderNo values are stored as null.
     */
    @JvmStatic
    fun reportCancelSubscription(e: Exception?, agreementNo: String?, iapOrderNo: String?) {
        val map: MutableMap<String, String?> = LinkedHashMap()
        map["agreementNo"] = agreementNo
        map["iapOrderNo"] = iapOrderNo
        if (e == null) {
            map["resultStatus"] = "1"
        } else {
            map["resultStatus"] = "2"
            val apiException: ApiException = ApiExceptions.fromThrowable(e)
            map["errorCode"] = apiException.code.toString()
            map["errorMsg"] = apiException.message
        }
        CommonUtils3.trackPageAlt(
            "PaymentDetailActivity",
            "880702070103",
            "CancelSubscription",
            map
        )
    }

    /**
     * Adding 0.5 before truncation rounds to nearest for non-negative results: 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.0, so 28. A negative result is truncated toward zero: -1 dp at
     * density 2 gives -1.5, so -1.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return (dp * metrics.density + 0.5f).toInt()
    }

    /**
     * Uses the same rounding as dpToPx, but with scaledDensity, which includes the user's font
     * scale.
     */
    @JvmStatic
    fun spToPx(context: Context, sp: Float): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return (sp * metrics.scaledDensity + 0.5f).toInt()
    }

    /**
     * The distance is computed in double and then narrowed to Float; for example, (0,0) to (3,4)
     * gives 5.0.
     */
    @JvmStatic
    fun distanceFloat(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = (x1 - x2).toDouble()
        val dy = (y1 - y2).toDouble()
        return sqrt(dx * dx + dy * dy).toFloat()
    }

    /**
     * The differences are taken in Int before they are widened to double.
     */
    @JvmStatic
    fun distanceInt(x1: Int, y1: Int, x2: Int, y2: Int): Float {
        val dx = (x1 - x2).toDouble()
        val dy = (y1 - y2).toDouble()
        return sqrt(dx * dx + dy * dy).toFloat()
    }

    /**
     * Uses the physical horizontal dpi instead of the logical density: 10 dp at xdpi 400 gives 10
     * × 2.5 = 25, and at xdpi 160, 1 dp equals 1 px.
     */
    @JvmStatic
    fun dpToPxByXdpi(context: Context, dp: Int): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        val density = metrics.xdpi / 160.0f
        return Math.round(dp * density)
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return metrics.widthPixels
    }

    /**
     * getIdentifier returns 0 when the platform dimen is absent, so the result is 0 in that case
     * as well as for a null activity.
     */
    @JvmStatic
    fun getStatusBarHeight(activity: Activity?): Int {
        if (activity == null) return 0
        val resources = activity.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            activity.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * Uses plain Int addition, so totals past Int.MAX_VALUE wrap; an empty array gives 0.
     */
    @JvmStatic
    fun sum(arr: IntArray): Int {
        var sum = 0
        val len = arr.size
        for (i in 0 until len) {
            sum += arr[i]
        }
        return sum
    }

    /**
     * XORs exactly 16 bytes of other, starting at offset, into block[0..15] in place, four bytes
     * per pass. block needs at least 16 bytes and other at least offset + 16 bytes, or indexing
     * throws.
     */
    @JvmStatic
    fun xorBlockAtOffset(block: ByteArray, offset: Int, other: ByteArray) {
        var i = 0
        do {
            block[i] = block[i] xor other[offset + i]
            block[i + 1] = block[i + 1] xor other[offset + i + 1]
            block[i + 2] = block[i + 2] xor other[offset + i + 2]
            block[i + 3] = block[i + 3] xor other[offset + i + 3]
            i += 4
        } while (i < 16)
    }

    /**
     * Same as xorBlockAtOffset with offset 0.
     */
    @JvmStatic
    fun xorBlock(block: ByteArray, other: ByteArray) {
        var i = 0
        do {
            block[i] = block[i] xor other[i]
            block[i + 1] = block[i + 1] xor other[i + 1]
            block[i + 2] = block[i + 2] xor other[i + 2]
            block[i + 3] = block[i + 3] xor other[i + 3]
            i += 4
        } while (i < 16)
    }

    // Multiplies x by y in GF(2^128) using bit-reflected halves, writing the result into x.
    @JvmStatic
    fun gcmMultiplyBlock(x: LongArray, y: LongArray) {
        // Each 128-bit operand is held as two longs. gfMul gives the low word of a 64-bit
        // carry-less product, and the same call on bit-reversed operands, reversed back, supplies
        // the high word. Three products (x0·y0, x1·y1 and (x0^x1)·(y0^y1)) are combined
        // Karatsuba-style.
        val x0 = x[0]
        val x1 = x[1]
        val y0 = y[0]
        val y1 = y[1]

        val rx0 = java.lang.Long.reverse(x0)
        val rx1 = java.lang.Long.reverse(x1)
        val ry0 = java.lang.Long.reverse(y0)
        val ry1 = java.lang.Long.reverse(y1)

        val z0 = java.lang.Long.reverse(gfMul(rx0, ry0))
        val z2c = gfMul(x0, y0).shl(1)
        val z3 = java.lang.Long.reverse(gfMul(rx1, ry1))
        val z4 = gfMul(x1, y1)
        val z4c = z4.shl(1)
        val z1 = java.lang.Long.reverse(gfMul(rx0 xor rx1, ry0 xor ry1))
        val a1 = gfMul(x0 xor x1, y0 xor y1).shl(1) xor (z3 xor z2c xor z4c) xor (z4.shl(63) xor z4.shl(58))

        // The right shifts by 1, 2 and 7 and the left shifts by 57, 62 and 63 fold the overflow
        // back in, following the GCM polynomial x^128 + x^7 + x^2 + x + 1.
        x[0] = z0 xor (a1.ushr(7) xor (a1.ushr(1) xor a1 xor a1.ushr(2)))
        x[1] = a1.shl(57) xor (a1.shl(63) xor a1.shl(62)) xor
                (z1 xor (z2c xor z0 xor z3) xor (z4c xor z4c.ushr(1) xor z4c.ushr(2) xor z4c.ushr(7)))
    }

    // Low 64 bits of the carry-less product of x and y.
    @JvmStatic
    fun gfMul(x: Long, y: Long): Long {
        // Each operand is split into four masks that keep every fourth bit. Products of these
        // sparse words keep their carries off the positions the final masks select, so XORing the
        // partial products by residue class gives the carry-less product without branching on the
        // data.
        val x0 = x and 0x1111111111111111L
        val x1 = x and 0x2222222222222222L
        val x2 = x and 0x4444444444444444L
        // The literal exceeds Long.MAX_VALUE as a signed value, so it is written unsigned and
        // reinterpreted with toLong().
        val x3 = x and 0x8888888888888888UL.toLong()
        val y0 = y and 0x1111111111111111L
        val y1 = y and 0x2222222222222222L
        val y2 = y and 0x4444444444444444L
        val y3 = y and 0x8888888888888888UL.toLong()
        val z0 = (x0 * y0) xor (x1 * y3) xor (x2 * y2) xor (x3 * y1)
        val z1 = (x0 * y1) xor (x1 * y0) xor (x2 * y3) xor (x3 * y2)
        val z2 = (x0 * y2) xor (x1 * y1) xor (x2 * y0) xor (x3 * y3)
        val z3 = (x0 * y3) xor (x1 * y2) xor (x2 * y1) xor (x3 * y0)
        return (z0 and 0x1111111111111111L) or
                (z1 and 0x2222222222222222L) or
                (z2 and 0x4444444444444444L) or
                (z3 and 0x8888888888888888UL.toLong())
    }

    /**
     * Rounds half away from zero by adding ±0.5 and then truncating: 2.5 gives 3, -2.5 gives -3,
     * and -2.4 becomes -2.9, which gives -2.
     */
    @JvmStatic
    fun roundToInt(f: Float): Int {
        val offset = if (f < 0.0f) -0.5f else 0.5f
        return (f + offset).toInt()
    }

    @JvmStatic
    fun clearWindowPadding(activity: BaseActivity) {
        activity.window.decorView.setPadding(0, 0, 0, 0)
    }

    @JvmStatic
    suspend fun yieldCoroutine() = kotlinx.coroutines.yield()

    @JvmStatic
    fun formatLogHeader(tag: Int, version: Int): String {
        // Only 64, 128 and 192 get their own labels; every other tag, including 0, is labelled
        // "[UNIVERSAL ".
        val prefix = when (tag) {
            64 -> "[APPLICATION "
            128 -> "[CONTEXT "
            192 -> "[PRIVATE "
            else -> "[UNIVERSAL "
        }
        return CodeUtils.concatIntStrings(version, prefix, "]")
    }

    /**
     * Compares each view's current px text size with the magic_text_size_button1 dimen by exact
     * float equality; true if either view differs.
     */
    @JvmStatic
    fun isTextSizeChanged(tv1: TextView, tv2: TextView): Boolean {
        val baseSize = CommonUtils4.context.resources
            .getDimensionPixelSize(R.dimen.magic_text_size_button1).toFloat()
        return tv1.textSize != baseSize || tv2.textSize != baseSize
    }

    /**
     * True when height/width in dp is at least 0.75: 600×800 gives exactly 0.75, so true, and
     * 500×1000 gives 0.5, so false. Missing resources or configuration also give true, and so does
     * a width of 0, because Infinity or NaN is never < 0.75.
     */
    @JvmStatic
    fun isPhoneAspect(activity: BaseBlurActivity<*, *>): Boolean {
        val resources = activity.resources
        if (resources == null) return true
        val config = resources.configuration ?: return true
        val heightDp = config.screenHeightDp.toFloat()
        val widthDp = config.screenWidthDp.toFloat()
        return !((heightDp / widthDp) < 0.75f)
    }

    @JvmStatic
    fun observeLayoutForTextSize(layout: LinearLayout, tv1: TextView, tv2: TextView) {
        // An invisible or gone layout gets no listener; otherwise each call registers a new
        // TextSizeLayoutListener.
        if (layout.visibility != View.VISIBLE) return
        val observer = layout.viewTreeObserver
        observer.addOnGlobalLayoutListener(TextSizeLayoutListener(layout, tv1, tv2))
    }

    /** Height of the theme's action bar, in px (0 when the theme sets none). */
    @JvmStatic
    fun getToolbarHeight(context: Context): Int {
        val tv = android.util.TypedValue()
        // resolveRefs is true, so references are followed and tv.data holds a complex dimension,
        // which is then converted with the current display metrics.
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true))
            android.util.TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics) else 0
    }
}
