/*
 * Gathers static helpers in four groups. Unsigned 128-bit arithmetic works on four 32-bit limbs
 * stored lowest first, and 256-bit products go into eight limbs. Short matrices and tensors are
 * packed to and from bytes in one shared column-major order, so the random, unpack and flatten
 * methods agree, and the tensor methods can keep only entries with y <= z. Every analytics call
 * builds its map through preprocessParams, which also replaces the shared
 * HiAnalyticsUtil.marketingTracking. The rest covers hex AES, coroutine launching, a device ID
 * cached in shared preferences, and window and theme queries.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.WindowManager
import com.hihonor.shadowlibrary.R
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.descriptors.SerialDescriptor as rn2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

abstract class CommonUtils3 {

    companion object {
        /**
         * Reads a matrix stored column by column: column j takes rowCount consecutive bytes
         * starting at offset + j * rowCount, each widened as unsigned to 0..255. Returns the
         * number of bytes consumed. For a 2x3 matrix at offset 10, column 0 comes from bytes 10
         * and 11, column 2 comes from bytes 14 and 15, and 6 is returned. Every row is assumed to
         * be as long as m[0].
         */
        @JvmStatic
        fun unpackMatrix(m: Array<ShortArray>, bytes: ByteArray, offset: Int): Int {
            val rowCount = m.size
            val colCount = m[0].size
            for (j in 0 until colCount) {
                var idx = offset + j * rowCount
                for (i in 0 until rowCount) {
                    m[i][j] = (bytes[idx++].toInt() and 0xff).toShort()
                }
            }
            return rowCount * colCount
        }

        /** Fills the tensor from bytes; with [upper] only entries with y <= z are read. */
        @JvmStatic
        fun unpackTensor(v: Array<Array<ShortArray>>, bytes: ByteArray, offset: Int, upper: Boolean): Int {
            // idx counts only the bytes actually read, relative to offset, so the return value is
            // the number of bytes consumed. The loop order y, z, x matches randomTensor and
            // flattenTensor. With lenX = 2, lenY = lenZ = 2 and upper set, the pairs (0,0), (0,1)
            // and (1,1) are kept, giving 6 bytes; entries with y > z are left untouched.
            val lenX = v.size
            val lenY = v[0].size
            val lenZ = v[0][0].size

            var idx = 0
            for (y in 0 until lenY) {
                for (z in 0 until lenZ) {
                    for (x in 0 until lenX) {
                        if (!upper || y <= z) {
                            v[x][y][z] = (bytes[offset + idx].toInt() and 0xff).toShort()
                            idx++
                        }
                    }
                }
            }
            return idx
        }

        /**
         * Multiplies two unsigned 128-bit values, each held as four 32-bit limbs lowest first,
         * into the 256-bit result z[0..7] by schoolbook rows. Each step adds a limb product, the
         * existing z limb and the carry in a Long. The largest possible sum, (2^32-1)^2 +
         * 2(2^32-1), equals 2^64-1, so it fits when read unsigned through ushr. z needs at least
         * eight limbs, and its earlier contents are never read before being written.
         */
        @JvmStatic
        fun multiplyInts(x: IntArray, y: IntArray, z: IntArray) {
            val y_0 = y[0].toLong() and 0xffffffffL
            var k = 1
            val y_1 = y[1].toLong() and 0xffffffffL
            val y_2 = y[2].toLong() and 0xffffffffL
            val y_3 = y[3].toLong() and 0xffffffffL
            val x_0 = x[0].toLong() and 0xffffffffL
            // The first row (x_0 times y) writes z[0..4] directly, which sets up the accumulator.
            // Each later row k adds into z[k..k+3] and writes its carry-out to z[k+4], a limb that
            // no earlier row has set.
            var c: Long = x_0 * y_0
            z[0] = c.toInt()
            c = x_0 * y_1 + (c ushr 32)
            z[1] = c.toInt()
            c = x_0 * y_2 + (c ushr 32)
            z[2] = c.toInt()
            c = x_0 * y_3 + (c ushr 32)
            z[3] = c.toInt()
            z[4] = (c ushr 32).toInt()
            while (k < 4) {
                val x_k = x[k].toLong() and 0xffffffffL
                c = x_k * y_0 + (z[k].toLong() and 0xffffffffL)
                z[k] = c.toInt()
                c = x_k * y_1 + (z[k + 1].toLong() and 0xffffffffL) + (c ushr 32)
                z[k + 1] = c.toInt()
                c = x_k * y_2 + (z[k + 2].toLong() and 0xffffffffL) + (c ushr 32)
                z[k + 2] = c.toInt()
                c = x_k * y_3 + (z[k + 3].toLong() and 0xffffffffL) + (c ushr 32)
                z[k + 3] = c.toInt()
                z[k + 4] = (c ushr 32).toInt()
                k++
            }
        }

        /**
         * 页面事件打点
         * @param pageName 页面名称
         * @param eventId 事件ID
         * @param eventName 事件名称
         */
        @JvmStatic
        fun trackPage(pageName: String, eventId: String?, eventName: String?) {
            // Builds the common field set through preprocessParams and sends it with sendBiEvent
            // under the caller's eventId.
            val params = preprocessParams(pageName, eventName, null)
            HiAnalyticsUtil.sendBiEvent(eventId, params)
        }

        /**
         * 页面事件打点
         * @param pageName 页面名称
         * @param eventId 事件ID
         * @param eventName 事件名称
         * @param paramsData 附带参数
         */
        @JvmStatic
        fun trackPageWithParams(pageName: String, eventId: String?, eventName: String?, paramsData: LinkedHashMap<String?, String?>?) {
            val params = preprocessParams(pageName, eventName, paramsData)
            HiAnalyticsUtil.sendBiEvent(eventId, params)
        }

        /**
         * 页面事件打点
         * @param pageName 页面名称
         * @param eventId 事件ID
         * @param eventName 事件名称
         * @param paramsData 附带参数
         */
        @JvmStatic
        fun trackPageAlt(pageName: String, eventId: String?, eventName: String?, paramsData: Map<String, String?>?) {
            // The map is copied into a LinkedHashMap to fit preprocessParams, and this variant
            // sends through sendOmEvent rather than sendBiEvent.
            val params = preprocessParams(pageName, eventName, paramsData?.let { LinkedHashMap(it) })
            HiAnalyticsUtil.sendOmEvent(eventId, params)
        }

        /**
         * 页面打开上报
         * @param pageName 页面名称
         */
        @JvmStatic
        fun trackPageExposure(pageName: String?) {
            // Uses the fixed event name Page_Exposure and a fixed event ID, so only the page name
            // varies between calls.
            val params = preprocessParams(pageName, "Page_Exposure", null)
            HiAnalyticsUtil.sendBiEvent("880701010001", params)
        }

        /**
         * 页面打开上报
         * @param pageName 页面名称
         * @param paramsData: 附带参数
         */
        @JvmStatic
        fun trackPageExposureWithParams(pageName: String?, paramsData: LinkedHashMap<String?, String?>?) {
            // Caller params are merged first; a caller key that collides with a fixed field is
            // overwritten by preprocessParams.
            val params = preprocessParams(pageName, "Page_Exposure", paramsData)
            HiAnalyticsUtil.sendBiEvent("880701010001", params)
        }

        /**
         * 上报前的参数预处理
         * @param pageName 页面名称
         * @param eventName 事件名称
         */
        @JvmStatic
        fun preprocessParams(pageName: String?, eventName: String?, callback: LinkedHashMap<String?, String?>?): LinkedHashMap<String?, String?> {
            // Builds a fresh map, so the caller's map is never modified. Caller entries go in
            // first. The fixed keys written afterwards replace caller values of the same name
            // while keeping the caller's insertion position.
            val datasource = LinkedHashMap<String?, String?>()
            callback?.takeIf { it.isNotEmpty() }?.let { datasource.putAll(it) }
            datasource["eventName"] = eventName
            datasource["pageName"] = pageName
            datasource["lifecycleId"] = HiAnalyticsUtil.lifecycleId
            // A missing srcChannel or cid parameter becomes an empty string rather than a null
            // entry.
            val channelParams = UriParamParser.params
            val srcChannel = channelParams.getString("srcChannel").orEmpty()
            datasource["srcChannel"] = srcChannel
            val cid = channelParams.getString("cid").orEmpty()
            datasource["channelId"] = cid
            datasource["source"] = HiAnalyticsUtil.getSdkVersion()
            var desensitizedParams: LinkedHashMap<String?, String?> = datasource.clone() as LinkedHashMap<String?, String?>
            if (desensitizedParams.containsKey("groupId")) {
                val groupIdMask = CommonUtils.maskMiddle(desensitizedParams.remove("groupId"))
                desensitizedParams["groupId"] = groupIdMask
            }
            // Picks how the marketing tracking value is made. With no app ID it is built from
            // srcChannel, cid, an empty third argument and the caller's pageSource; otherwise it
            // is generated from the app ID and pageSource. pageSource is read from the caller's
            // map, not from datasource.
            val appId = HiAnalyticsUtil.getAppId()
            val pageSource = callback?.get("pageSource")
            val marketing: String = if (TextUtils.isEmpty(appId)) {
                DataUtils.buildMarketingTracking(srcChannel, cid, "", pageSource)
            } else {
                DataUtils.generateMarketingTracking(appId!!, pageSource)
            }
            // Side effect: the value is stored on HiAnalyticsUtil, so every tracking call replaces
            // the shared marketingTracking.
            HiAnalyticsUtil.marketingTracking = marketing
            datasource["marketingTracking"] = marketing
            ShareCloudTools.logInfo(CommonUtils3::class.java.simpleName, CodeUtils.concat5("preTreatParams on pageName:", pageName, ", eventName:", eventName, "}"))
            return datasource
        }

        /**
         * Blocks the calling thread until block finishes and returns its result, as
         * kotlinx.coroutines.runBlocking does.
         */
        @JvmStatic
        fun runBlockingImpl(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? = kotlinx.coroutines.runBlocking(context, block)

        /**
         * Same as runBlockingImpl with an empty context, so runBlocking runs the block on its own
         * event loop on the current thread.
         */
        @JvmStatic
        fun runBlocking(block: suspend CoroutineScope.() -> Any?): Any? = runBlockingImpl(EmptyCoroutineContext, block)

        /**
         * Squares an unsigned 128-bit value of four limbs into eight limbs of z, using x² = Σ
         * x_i²·2^(64i) + 2·Σ(i<j) x_i·x_j·2^(32(i+j)). The loop stores the diagonal squares x_3²,
         * x_2² and x_1² into z[2i+1] and z[2i], already shifted right by one bit, and passes each
         * dropped low bit down through c. The tail adds x_0² and each cross product once, then
         * shifts the whole sum left by one bit. That shift doubles the cross terms and restores
         * the diagonal.
         */
        @JvmStatic
        fun squareInts(x: IntArray, z: IntArray) {
            val x_0: Long = x[0].toLong() and 0xffffffffL
            var j = 8
            var c = 0
            var iCnt = 3
            // Runs three times, for iCnt = 3, 2 and 1, while j steps from 8 down to 2; the branch
            // at next <= 0 finishes the work and returns.
            while (true) {
                val next = iCnt - 1
                val xVal: Long = x[iCnt].toLong() and 0xffffffffL
                val p: Long = xVal * xVal
                z[j - 1] = (c shl 31) or (p ushr 33).toInt()
                j -= 2
                z[j] = (p ushr 1).toInt()
                c = p.toInt()
                if (next <= 0) {
                    // x_0² is not halved: its low word goes to z[0] unchanged, its bit 32 becomes
                    // the low bit of z[1], and only its top 31 bits enter the halved sum in t1.
                    // Trace for x = [0, 1, 0, 0]: the loop leaves z[2] = 0 and c = 1, t1 becomes
                    // 2^31, z[1] becomes 0, and z[2] receives the carried top bit 1, giving 2^64
                    // as expected.
                    val p0: Long = x_0 * x_0
                    z[0] = p0.toInt()
                    val x_1 = x[1].toLong() and 0xffffffffL
                    val zz_2 = z[2].toLong() and 0xffffffffL
                    val t1 = x_1 * x_0 + ((p0 ushr 33) or ((c shl 31).toLong() and 0xffffffffL))
                    val w1 = t1.toInt()
                    z[1] = ((p0 ushr 32).toInt() and 1) or (w1 shl 1)
                    val x_2 = x[2].toLong() and 0xffffffffL
                    val zz_3 = z[3].toLong() and 0xffffffffL
                    val zz_4 = z[4].toLong() and 0xffffffffL
                    val t2 = x_2 * x_0 + (zz_2 + (t1 ushr 32))
                    val w2 = t2.toInt()
                    z[2] = (w1 ushr 31) or (w2 shl 1)
                    val d = x_2 * x_1 + (t2 ushr 32) + (zz_3)
                    val zz_4c = zz_4 + (d ushr 32)
                    val x_3 = x[3].toLong() and 0xffffffffL
                    val zz_5 = (z[5].toLong() and 0xffffffffL) + (zz_4c ushr 32)
                    val zz_6 = (z[6].toLong() and 0xffffffffL) + (zz_5 ushr 32)
                    val t3 = x_0 * x_3 + (d and 0xffffffffL)
                    val w3 = t3.toInt()
                    z[3] = (w2 ushr 31) or (w3 shl 1)
                    val d1 = x_3 * x_1 + (t3 ushr 32) + (zz_4c and 0xffffffffL)
                    val d2 = x_3 * x_2 + (d1 ushr 32) + (zz_5 and 0xffffffffL)
                    val zz_6c = zz_6 + (d2 ushr 32)
                    val w4 = d1.toInt()
                    z[4] = (w3 ushr 31) or (w4 shl 1)
                    val w5 = (d2 and 0xffffffffL).toInt()
                    z[5] = (w4 ushr 31) or (w5 shl 1)
                    val w6 = zz_6c.toInt()
                    z[6] = (w5 ushr 31) or (w6 shl 1)
                    // z[7] already holds the halved high word of x_3²; the last carry is added to
                    // it before the final shift.
                    z[7] = (w6 ushr 31) or ((z[7] + (zz_6c ushr 32).toInt()) shl 1)
                    return
                }
                iCnt = next
            }
        }

        /**
         * 计算两个整数的减法并返回结果值和借位情况
         */
        @JvmStatic
        fun subtractInts(x: IntArray, y: IntArray, z: IntArray): Int {
            var extRe: Long
            // Subtracts two 128-bit values limb by limb into z. t is a signed Long, so the
            // arithmetic shr 32 leaves 0 or -1, which is the borrow fed into the next limb.
            // Returns 0 when x >= y and -1 otherwise. For x = 0 and y = 1, every limb of z becomes
            // 0xFFFFFFFF and -1 is returned.
            var t: Long = (x[0].toLong() and 0xffffffffL) - (y[0].toLong() and 0xffffffffL)
            z[0] = t.toInt()
            t = t shr 32

            t = (x[1].toLong() and 0xffffffffL) - (y[1].toLong() and 0xffffffffL) + t
            z[1] = t.toInt()
            t = t shr 32

            t = (x[2].toLong() and 0xffffffffL) - (y[2].toLong() and 0xffffffffL) + t
            z[2] = t.toInt()
            t = t shr 32

            t = (x[3].toLong() and 0xffffffffL) - (y[3].toLong() and 0xffffffffL) + t
            z[3] = t.toInt()
            t = t shr 32

            extRe = t.toInt().toLong()
            return extRe.toInt()
        }

        /**
         * Starts withContext(context, block) with uCont as its completion, without dispatching the
         * start. Returns the block's result if it finishes without suspending. Otherwise it
         * returns COROUTINE_SUSPENDED, and uCont is resumed later with the result.
         */
        @JvmStatic
        fun runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?, uCont: Continuation<Any?>): Any? =
            (suspend { withContext(context, block) }).startCoroutineUninterceptedOrReturn(uCont)

        /**
         * Decrypts hex text made of an IV followed by ciphertext, using AES in CBC mode with PKCS5
         * padding. Returns a pair of a success flag and the plaintext decoded with
         * CommonConstants.CHARSET; on any failure the text is empty.
         */
        @JvmStatic
        fun decryptAes(cipher: String?, key: String?): Pair<Boolean, String> {
            val startTime = SystemClock.elapsedRealtimeNanos()

            var iv = ByteArray(0)
            // The first 32 hex characters are the 16-byte IV and the rest is the payload. Shorter
            // or null input leaves iv empty, so the check below rejects it. For 64 hex characters,
            // the IV and the data each take 16 bytes, one AES block.
            val payload: String? = if (cipher != null && cipher.length >= 32) {
                iv = ActivityNavigator.decodeHex(cipher.substring(0, 32))
                cipher.substring(32)
            } else cipher

            val data = ActivityNavigator.decodeHex(payload)
            val keyBytes = ActivityNavigator.decodeHex(key)

            // Rejects empty data, keys shorter than 16 bytes and a missing IV before touching
            // Cipher. A key that passes this check but is not 16, 24 or 32 bytes makes init throw
            // InvalidKeyException, which is caught below.
            val plain = if (data.isEmpty() || keyBytes.size < 16 || iv.size < 16) {
                BigIntMath.logSecurityError("vh3", "cbc decrypt param is not right")
                ByteArray(0)
            } else {
                val secretKeySpec = SecretKeySpec(keyBytes, "AES")
                try {
                    val cipherInstance = Cipher.getInstance("AES/CBC/PKCS5Padding")
                    cipherInstance.init(Cipher.DECRYPT_MODE, secretKeySpec, IvParameterSpec(iv))
                    cipherInstance.doFinal(data)
                } catch (e: NoSuchAlgorithmException) {
                    BigIntMath.logSecurityError("vh3", "NoSuchAlgorithmException: " + e.message)
                    ByteArray(0)
                } catch (e: NoSuchPaddingException) {
                    BigIntMath.logSecurityError("vh3", "NoSuchPaddingException: " + e.message)
                    ByteArray(0)
                } catch (e: InvalidKeyException) {
                    BigIntMath.logSecurityError("vh3", "InvalidKeyException: " + e.message)
                    ByteArray(0)
                } catch (e: InvalidAlgorithmParameterException) {
                    BigIntMath.logSecurityError("vh3", "InvalidAlgorithmParameterException: " + e.message)
                    ByteArray(0)
                } catch (e: IllegalBlockSizeException) {
                    BigIntMath.logSecurityError("vh3", "IllegalBlockSizeException: " + e.message)
                    ByteArray(0)
                } catch (e: BadPaddingException) {
                    BigIntMath.logSecurityError("vh3", "BadPaddingException: " + e.message)
                    ByteArray(0)
                }
            }

            val len1 = data.size
            val len2 = keyBytes.size
            val len3 = iv.size
            val len4 = plain.size
            // Success means a non-empty plaintext, so a valid ciphertext of an empty string also
            // counts as failure. Level 2 is logged on success and level 5 otherwise; the message
            // carries only timing and lengths.
            val success = len4 > 0
            val spendTime = SystemClock.elapsedRealtimeNanos() - startTime
            AnalyticsLogger.println(
                if (success) 2 else 5,
                "AesCipher",
                "decrypt spendTime=$spendTime,len1=$len1,len2=$len2,len3=$len3,len4=$len4",
            )
            return Pair.create(success, String(plain, CommonConstants.CHARSET))
        }

        /**
         * StringBuilder.append of a null String appends the four characters "null".
         */
        @JvmStatic
        fun newStringBuilder(name: String?): StringBuilder {
            return StringBuilder().append(name)
        }

        /**
         * Starts block in scope with the given context and the default start mode. The block's
         * return value is discarded; only the Job is handed back, for cancelling or joining.
         */
        @JvmStatic
        /**
         * 创建并启动协程，使用默认协程上下文参数和启动模式参数
         */
        fun launchWithDefaultContext(
            scope: CoroutineScope,
            context: CoroutineContext = EmptyCoroutineContext,
            block: suspend CoroutineScope.() -> Any?
        ): Job = scope.launch(context) { block() }

        /**
         * Sets the background only when the view's tag stored under R.id.action_container equals
         * tag. A null view, or a null view tag, leaves the background unchanged, even when tag is
         * null. A tag of another type fails the String cast with ClassCastException.
         */
        @JvmStatic
        fun setBackgroundIfTagMatches(drawable: Drawable?, tag: String?, view: View?) {
            if (view != null) {
                val viewTag: String? = view.getTag(R.id.action_container) as String?
                val isMatching = viewTag != null && viewTag == tag
                if (isMatching) {
                    view.background = drawable
                }
            }
        }

        /**
         * Adds x and y into z in place, so z is both an addend and the result: z = x + y + z over
         * four limbs. Each step sums three 32-bit values plus a carry, at most 3·2^32 - 1, so the
         * returned carry is 0, 1 or 2. With every limb 0xFFFFFFFF in all three arrays, z[0]
         * becomes 0xFFFFFFFD, the higher limbs 0xFFFFFFFF, and the carry is 2.
         */
        @JvmStatic
        fun addInts(x: IntArray, y: IntArray, z: IntArray): Int {
            var t: Long = (x[0].toLong() and 0xffffffffL) + (y[0].toLong() and 0xffffffffL) + (z[0].toLong() and 0xffffffffL)
            z[0] = t.toInt()
            t = t ushr 32

            t = t + (x[1].toLong() and 0xffffffffL) + (y[1].toLong() and 0xffffffffL) + (z[1].toLong() and 0xffffffffL)
            z[1] = t.toInt()
            t = t ushr 32

            t = t + (x[2].toLong() and 0xffffffffL) + (y[2].toLong() and 0xffffffffL) + (z[2].toLong() and 0xffffffffL)
            z[2] = t.toInt()
            t = t ushr 32

            t = t + (x[3].toLong() and 0xffffffffL) + (y[3].toLong() and 0xffffffffL) + (z[3].toLong() and 0xffffffffL)
            z[3] = t.toInt()
            t = t ushr 32

            return t.toInt()
        }

        /**
         * Null or empty input returns the one shared EMPTY_ARRAY instead of allocating. Any other
         * input gives a new array with the list's elements in order.
         */
        @JvmStatic
        fun toCompactArray(list: List<rn2>?): Array<rn2> {
            return when {
                list.isNullOrEmpty() -> EMPTY_ARRAY
                else -> list.toTypedArray()
            }
        }

        /**
         * Shared zero-length array, which can be handed to many callers without copying.
         */
        @JvmField
        val EMPTY_ARRAY: Array<rn2> = arrayOf()

        /**
         * Encrypts the text's bytes in CommonConstants.CHARSET through
         * ApplicationDataHelper.encryptCbc, using the hex-decoded key, and returns a success flag
         * with the hex result. Empty text or an empty key skips encryption, logs only timing and
         * lengths, and returns false with null.
         */
        @JvmStatic
        fun encryptAes(data: String, key: String?): Pair<Boolean, String?> {
            val startTime = SystemClock.elapsedRealtimeNanos()

            val input = data.toByteArray(CommonConstants.CHARSET)
            val keyBytes = ActivityNavigator.decodeHex(key)
            val cipher = if (input == null) 0 else input.size
            val keyLength = keyBytes.size

            return if (cipher == 0 || keyLength == 0) {
                AnalyticsLogger.logMessage(
                    "AesCipher",
                    "enCrypt spendTime=" + (SystemClock.elapsedRealtimeNanos() - startTime) + ",len1=" + cipher + ",len2=" + keyLength,
                )
                Pair.create(false, null)
            } else {
                val encrypted = ApplicationDataHelper.encryptCbc(input, keyBytes)
                val encryptedSize = encrypted.size
                // Success requires more than 16 bytes of output; the hex output is returned even
                // when this is false.
                val success = encryptedSize > 16
                AnalyticsLogger.println(
                    if (success) 2 else 5,
                    "AesCipher",
                    "encrypt spendTime=" + (SystemClock.elapsedRealtimeNanos() - startTime) + ",len1=" + cipher + ",len2=" + keyLength + ",len3=" + encryptedSize,
                )
                Pair.create(success, SpUtils.encodeHex(encrypted))
            }
        }

        /**
         * Copies src[0] and src[1] into dst[offset] and dst[offset + 1]; dst needs room for both.
         */
        @JvmStatic
        fun copyLongsAt(offset: Int, src: LongArray, dst: LongArray) {
            dst[offset] = src[0]
            dst[offset + 1] = src[1]
        }

        /**
         * Builds a len1 x len2 x len3 tensor of random values 0..255, filled in the y, z, x byte
         * order of unpackTensor, so its bytes match what flattenTensor would produce. With xyOnly,
         * only entries with y <= z are drawn and the rest stay 0. The byte count
         * len2(len2+1)/2·len1 assumes len3 equals len2; for len1 = 2 and len2 = len3 = 3 it is 12
         * bytes. random must not be null.
         */
        @JvmStatic
        fun randomTensor(random: SecureRandom?, len1: Int, len2: Int, len3: Int, xyOnly: Boolean): Array<Array<ShortArray>> {
            val bytes = ByteArray(if (xyOnly) (len2 + 1) * len2 / 2 * len1 else len1 * len2 * len3)
            random!!.nextBytes(bytes)

            val result: Array<Array<ShortArray>> = Array(len1) {
                Array(len2) {
                    ShortArray(len3)
                }
            }
            var index = 0
            for (y in 0 until len2) {
                for (z in 0 until len3) {
                    for (x in 0 until len1) {
                        if (xyOnly && y > z) {
                            continue
                        }
                        result[x][y][z] = (bytes[index++].toInt() and 0xff).toShort()
                    }
                }
            }
            return result
        }

        /**
         * Deep copy: each row is cloned, so writing to the copy never changes src. An empty src
         * gives an empty result.
         */
        @JvmStatic
        fun copyMatrix(src: Array<ShortArray>): Array<ShortArray> {
            val len1 = src.size
            val r = Array(len1) { ShortArray(0) }
            for (i in 0 until len1) {
                r[i] = src[i].clone()
            }
            return r
        }

        /**
         * Clones each innermost ShortArray. Every slice is sized from src[0], so src needs at
         * least one element and is assumed rectangular in its first two dimensions.
         */
        @JvmStatic
        fun copyTensor(src: Array<Array<ShortArray>>): Array<Array<ShortArray>> {
            val len1 = src.size
            val len2 = src[0].size
            val r = Array(len1) { Array(len2) { ShortArray(0) } }
            for (i in 0 until src.size) {
                for (j in 0 until src[0].size) {
                    r[i][j] = src[i][j].clone()
                }
            }
            return r
        }

        /**
         * Fills a len1 x len2 matrix with random values 0..255, taking bytes column by column as
         * unpackMatrix does. random must not be null.
         */
        @JvmStatic
        fun randomMatrix(len1: Int, len2: Int, random: SecureRandom?): Array<ShortArray> {
            val bytes = ByteArray(len1 * len2)
            random!!.nextBytes(bytes)

            val result: Array<ShortArray> =
                Array(len1) { ShortArray(len2) }
            var index = 0
            for (y in 0 until len2) {
                for (x in 0 until len1) {
                    result[x][y] = (bytes[index++].toInt() and 0xff).toShort()
                }
            }
            return result
        }

        /**
         * Inverse of unpackMatrix at offset 0: element v[x][y] goes to byte y * rows + x. toByte
         * keeps only the low 8 bits, so values 0..255 round-trip and larger ones lose their high
         * bits. A 2x3 matrix yields 6 bytes, with column 0 in bytes 0 and 1.
         */
        @JvmStatic
        fun flattenMatrix(v: Array<ShortArray>): ByteArray {
            // len1 = y, len2 = x
            val len1 = v[0].size
            val len2 = v.size

            val n = len1 * len2
            val bytes = ByteArray(n)
            for (y in 0 until len1) {
                for (x in 0 until len2) {
                    bytes[y * len2 + x] = v[x][y].toByte()
                }
            }
            return bytes
        }

        /**
         * Copies four consecutive ints, one 128-bit value, into dst starting at offset.
         */
        @JvmStatic
        fun copyWordsAt(offset: Int, src: IntArray, dst: IntArray) {
            dst[offset] = src[0]
            dst[offset + 1] = src[1]
            dst[offset + 2] = src[2]
            dst[offset + 3] = src[3]
        }

        /**
         * Inverse of unpackTensor: the three dimensions map to x, y and z and are walked in the
         * same y, z, x order. With xyOnly, only entries with y <= z are written, and the size
         * matrix(matrix+1)/2·samples assumes the last two dimensions are equal. For 2 samples of
         * 2x2 that is 6 bytes: (0,0), (0,1) and (1,1), each for sample 0 and then sample 1.
         */
        @JvmStatic
        fun flattenTensor(v: Array<Array<ShortArray>>, xyOnly: Boolean): ByteArray {
            val samples = v.size
            val matrix = v[0].size
            val tensor = v[0][0].size

            var outSize = samples * matrix * tensor
            if (xyOnly) {
                outSize = (matrix + 1) * matrix / 2 * samples
            }

            val out = ByteArray(outSize)
            var idx = 0
            for (col in 0 until matrix) {
                for (row in 0 until tensor) {
                    for (sample in 0 until samples) {
                        if (xyOnly && col > row) {
                            continue
                        }
                        out[idx++] = v[sample][col][row].toByte()
                    }
                }
            }

            return out
        }

        /**
         * Reports a login result under a fixed page name and event name. The caller's data is
         * copied and errorCode is added. preprocessParams keeps these entries, and the map is then
         * sent under a fixed event ID. The caller's map is not changed.
         */
        @JvmStatic
        fun reportLoginResult(errorCode: String?, data: LinkedHashMap<String?, String?>) {
            val dataSource = LinkedHashMap<String?, String?>()
            if (data.isNotEmpty()) dataSource.putAll(data)
            dataSource["errorCode"] = errorCode
            HiAnalyticsUtil.sendBiEvent("880702070112", preprocessParams("NewRewardActivity", "Login_Result", dataSource))
        }

        /**
         * Delegates to startCoroutine, using the empty context and CoroutineStart.DEFAULT unless
         * the caller passes others.
         */
        @JvmStatic
        fun startCoroutineWithDefaults(
            scope: CoroutineScope,
            context: CoroutineContext = EmptyCoroutineContext,
            start: CoroutineStart = CoroutineStart.DEFAULT,
            block: suspend CoroutineScope.() -> Any?
        ): Job = startCoroutine(scope, context, start, block)

        /**
         * With CoroutineStart.LAZY the returned Job does nothing until it is started or joined.
         * The block's result is discarded.
         */
        @JvmStatic
        fun startCoroutine(
            scope: CoroutineScope,
            context: CoroutineContext,
            start: CoroutineStart,
            block: suspend CoroutineScope.() -> Any?
        ): Job = scope.launch(context, start) { block() }

        /**
         * Returns a device ID cached under use_device_id, in preferences named from the package
         * name plus a fixed suffix. On the first call it hashes ANDROID_ID with SHA-256 into 64
         * lowercase hex characters, then stores and returns the result. When ANDROID_ID is empty,
         * a random UUID plus the current time is hashed instead. If SHA-256 is unavailable, an
         * empty string is stored and returned, so the next call generates again.
         */
        @JvmStatic
        fun getDeviceId(context: Context): String {

            val CACHE_DATA_FILE_NAME = ".h5_container_cache_data"

            val packageName = context.packageName
            val sp = SharedPrefsHelper(context, "$packageName$CACHE_DATA_FILE_NAME")
            var hashedId = ""
            var deviceId = sp.getString("use_device_id", "")
            if (TextUtils.isEmpty(deviceId)) {
                var androidID = deviceId
                if (TextUtils.isEmpty(androidID)) {
                    androidID = Settings.System.getString(context.contentResolver, Settings.System.ANDROID_ID)
                }
                val source: String = if (TextUtils.isEmpty(androidID)) {
                    UUID.randomUUID().toString() + System.currentTimeMillis()
                } else {
                    androidID!!
                }
                try {
                    val digest = MessageDigest.getInstance("SHA-256")
                    digest.update(source.toByteArray(StandardCharsets.UTF_8))
                    val hash = digest.digest()
                    val hexString = StringBuilder()
                    for (b in hash) {
                        // Pads a single hex digit to two characters so that every byte adds
                        // exactly two: 0x0A becomes 0a, not a.
                        val hex = Integer.toHexString(0xff and b.toInt())
                        if (hex.length == 1) hexString.append("0")
                        hexString.append(hex)
                    }
                    hashedId = hexString.toString()
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                }

                sp.putString("use_device_id", hashedId)
                return hashedId
            }
            return deviceId!!
        }

        /**
         * Estimates how many bytes a stream may hold. A ByteArrayInputStream gives its remaining
         * bytes. A FileInputStream gives the whole file size from its channel when that is below
         * Int.MAX_VALUE, ignoring bytes already read. Otherwise the JVM's maximum heap is
         * returned, capped at Int.MAX_VALUE. An IOException from the channel falls through to the
         * heap estimate.
         */
        @JvmStatic
        fun availableBytes(stream: InputStream): Int {
            if (stream is ByteArrayInputStream) {
                return stream.available()
            }
            if (stream is FileInputStream) {
                try {
                    val channel = stream.channel
                    val fileSize: Long = channel?.size() ?: Int.MAX_VALUE.toLong()
                    if (fileSize < Int.MAX_VALUE) {
                        return fileSize.toInt()
                    }
                } catch (e: IOException) {
                }
            }
            val maxMemory = Runtime.getRuntime().maxMemory()
            return if (maxMemory > Int.MAX_VALUE) Int.MAX_VALUE else maxMemory.toInt()
        }

        /**
         * Returns the maximum window width or height in pixels from WindowManager's maximum window
         * metrics. A null context, a service that is not a WindowManager, or any Exception yields
         * 0.
         */
        @JvmStatic
        fun getWindowSize(context: Context?, isWidth: Boolean): Int {
            var tmpValue: Int
            try {
                if (context != null) {
                    val wm = context.getSystemService(Context.WINDOW_SERVICE)
                    if (wm is WindowManager) {
                        val rect = wm.maximumWindowMetrics.bounds
                        tmpValue = if (isWidth) {
                            rect.width()
                        } else {
                            rect.height()
                        }
                        return tmpValue
                    }
                }
            } catch (e: Exception) {
            }
            return 0
        }

        /**
         * Unsigned comparison x >= y over four limbs, most significant first. Flipping the sign
         * bit with xor Int.MIN_VALUE turns unsigned order into signed order. For example, x[3] =
         * 0x80000000 becomes 0 and y[3] = 1 becomes Int.MIN_VALUE + 1, so x is larger. Equal
         * values return true.
         */
        @JvmStatic
        fun isNotLessThan(x: IntArray, y: IntArray): Boolean {
            for (i in 3 downTo 0) {
                val xi = x[i] xor Int.MIN_VALUE
                val yi = y[i] xor Int.MIN_VALUE
                if (xi < yi) return false
                if (xi > yi) return true
            }
            return true
        }

        /**
         * 判断是否深色模式
         */
        @JvmStatic
        fun isDarkMode(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            // Only the night bits of uiMode are compared, so other UI mode flags do not matter; a
            // null context counts as not dark.
            val mode: Int = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return mode == Configuration.UI_MODE_NIGHT_YES
        }

        /**
         * True when height divided by width, rounded to two decimals, lies strictly between 0.75
         * and 1.33. Width 1080 and height 1200 give 1.11, which qualifies. Width 1200 with height
         * 1600 gives 1.33, and width 1600 with height 1200 gives 0.75; both are excluded by the
         * strict bounds. A null context or a zero size from getWindowSize gives false.
         */
        @JvmStatic
        fun isSquareScreen(info: Context?): Boolean {
            var isSquareFlag = false
            if (info == null) {
                return isSquareFlag
            }
            val width = getWindowSize(info, true)
            val height = getWindowSize(info, false)
            if (width != 0 && height != 0) {
                val ratio = height.toFloat() / width.toFloat()
                val round = Math.round(ratio * 100f).toFloat() / 100f
                if (round.toDouble() > 0.75 && round.toDouble() < 1.33) {
                    isSquareFlag = true
                }
            }
            return isSquareFlag
        }

        /**
         * True only for the 128-bit value 1: the lowest limb is 1 and the upper three are 0.
         */
        @JvmStatic
        fun isOne(x: IntArray): Boolean {
            if (x[0] != 1) {
                return false
            }
            for (i in 1 until 4) {
                if (x[i] != 0) {
                    return false
                }
            }
            return true
        }

        /**
         * True only when all four limbs are 0; entries past index 3 are not checked.
         */
        @JvmStatic
        fun isZero(x: IntArray): Boolean {
            for (i in 0 until 4) {
                if (x[i] != 0) {
                    return false
                }
            }
            return true
        }
    }
}
