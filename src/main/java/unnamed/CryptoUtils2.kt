/*
 * Gathers unrelated helpers in one singleton object: bit-packed binary-polynomial arithmetic
 * (multiply, square, reduce, bit spreading), an scrypt derivation built from PBKDF2-HMAC-SHA256
 * and Salsa20/8 block mixing, AES-256-GCM encryption under Android Keystore aliases, date and
 * duration formatting, package-string parsing, reflective class and system-property lookup, and a
 * coroutine start helper. Encryption runs encryptString → encryptBytes → getOrCreateSecretKey,
 * which creates the alias's key on first use; decryption mirrors it over an iv-then-ciphertext
 * layout carried as Base64 text. scryptDerive drives romix, which drives blockMix.
 * bitsliceMultiplyReduce and bitsliceSquareTimes chain the multiply or square routines into
 * bitsliceReduce. The Keystore paths log failures and return empty results instead of throwing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.text.format.DateFormat

import ch.qos.logback.core.util.DynamicClassLoadingException
import ch.qos.logback.core.util.IncompatibleClassException

import com.hihonor.hncloud.drive.R

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.internal.ScopeCoroutine

object CryptoUtils2 {
    /**
     * Picks the pattern from the current app language: year/month/day without zero padding for
     * Chinese, day.month.year for German, zero-padded day/month/year for all others;
     * formatRelativeTime falls back to it for anything older than yesterday or outside the current
     * year.
     */
    fun formatDate(date: Date): String {
        return if (LanguageUtils.isChineseLanguage()) {
            DateFormat.format("yyyy/M/d", date) as String
        } else if (LanguageUtils.isGermanyLanguage()) {
            DateFormat.format("dd.MM.yyyy", date) as String
        } else {
            DateFormat.format("dd/MM/yyyy", date) as String
        }
    }

    // Carry-less multiplication of two field elements split into 44-bit limbs (Karatsuba-like, five partial products).
    fun bitsliceMultiply(x: LongArray, y: LongArray, dst: LongArray) {
        // Each operand arrives as three 64-bit words and is cut into three 44-bit limbs: x4 holds
        // bits 0..43, x3 bits 44..87 (top 20 bits of x[0] plus low 24 of x[1]) and x2 bits 88..131
        // (top 40 bits of x[1] plus x[2] shifted up 40); y is cut the same way.
        val x0: Long = x[0]
        val x1: Long = x[1]
        val x2: Long = ((x[2] shl 40) xor (x1 ushr 24)) and 0xFFFFFFFFFFFL
        val x3: Long = ((x0 ushr 44) xor (x1 shl 20)) and 0xFFFFFFFFFFFL
        val x4: Long = x0 and 0xFFFFFFFFFFFL
        val y0: Long = y[0]
        val y1: Long = y[1]
        val y2: Long = ((y1 ushr 24) xor (y[2] shl 40)) and 0xFFFFFFFFFFFL
        val y3: Long = ((y0 ushr 44) xor (y1 shl 20)) and 0xFFFFFFFFFFFL
        val y4: Long = y0 and 0xFFFFFFFFFFFL
        // The ten words receive the five two-word partial products; dst serves as the lookup
        // scratch for every bitsliceMultiplyStep call, so it needs at least 8 entries and dst[0]
        // must be 0 on entry, since that slot stands for a zero digit and is not written until
        // after the last step.
        val t = LongArray(10)
        // The low-limb product x4*y4 goes to t[0..1] and the high-limb product x2*y2 to t[2..3];
        // the third call multiplies the XOR of all three limbs, the middle term of a three-way
        // split.
        bitsliceMultiplyStep(dst, x4, y4, t, 0)
        bitsliceMultiplyStep(dst, x2, y2, t, 2)
        val xSum = x4 xor x3 xor x2
        val ySum = y4 xor y3 xor y2
        bitsliceMultiplyStep(dst, xSum, ySum, t, 4)
        // The last two products evaluate each operand at the polynomial x (limb 3 shifted by one,
        // limb 2 by two), giving the extra equations needed to recover all five product
        // coefficients from five multiplications.
        val xShifted = (x3 shl 1) xor (x2 shl 2)
        val yShifted = (y3 shl 1) xor (y2 shl 2)
        bitsliceMultiplyStep(dst, x4 xor xShifted, y4 xor yShifted, t, 6)
        bitsliceMultiplyStep(dst, xSum xor xShifted, ySum xor yShifted, t, 8)
        // Interpolation: T, U, p0 and U1 recombine the partial products, and c0, c1, c2 pass
        // everything above 44 bits into the next chunk through the ushr 44 terms.
        val t6 = t[6]
        val T = t[8] xor t6
        val t7 = t[7]
        val U = t7 xor t[9]
        val t0 = t[0]
        val t1 = t[1]
        val p0 = t1 xor t0 xor t[4]
        val U1 = t1 xor t[5]
        val t2 = t[2]
        val c0 = (T shl 1) xor t6 xor t0 xor (t2 shl 4) xor (t2 shl 1)
        val t3 = t[3]
        val c1 = p0 xor (T xor (U shl 1) xor t7) xor (t3 shl 4) xor (t3 shl 1) xor (c0 ushr 44)
        val c2 = U1 xor U xor (c1 ushr 44)
        val p4 = ((c0 and 0xFFFFFFFFFFFL) ushr 1) xor ((c1 and 1L) shl 43)
        val p7 = c2 ushr 1
        // The shift-and-XOR ladder (1, 2, 4, 8, 16, 32) makes bit i of q5 the XOR of bits 0..i of
        // p4, so q5 xor (q5 shl 1) gives p4 back; e.g. p4 = 5 yields q5 = 3, and 3 xor 6 = 5. Bit
        // 43 of the result feeds the next chunk through ushr 43.
        val q0: Long = p4 xor (p4 shl 1)
        val q1: Long = q0 xor (q0 shl 2)
        val q2: Long = q1 xor (q1 shl 4)
        val q3: Long = q2 xor (q2 shl 8)
        val q4: Long = q3 xor (q3 shl 16)
        val q5: Long = (q4 xor (q4 shl 32)) and 0xFFFFFFFFFFFL
        // r and s repeat the same prefix-XOR ladder on the next two chunks, each seeded with the
        // carry bit taken by ushr 43 from the chunk below.
        val r0: Long = ((c1 and 0xFFFFFFFFFFFL) ushr 1) xor ((c2 and 1L) shl 43) xor (q5 ushr 43)
        val r1: Long = r0 xor (r0 shl 1)
        val r2: Long = r1 xor (r1 shl 2)
        val r3: Long = r2 xor (r2 shl 4)
        val r4: Long = r3 xor (r3 shl 8)
        val r5: Long = r4 xor (r4 shl 16)
        val r6: Long = 0xFFFFFFFFFFFL and (r5 xor (r5 shl 32))
        val s0: Long = p7 xor (r6 ushr 43)
        val s1: Long = s0 xor (s0 shl 1)
        val s2: Long = s1 xor (s1 shl 2)
        val s3: Long = s2 xor (s2 shl 4)
        val s4: Long = s3 xor (s3 shl 8)
        val s5: Long = s4 xor (s4 shl 16)
        val s6: Long = s5 xor (s5 shl 32)
        dst[0] = t0
        val d1 = p0 xor q5 xor t2
        dst[1] = d1
        val d2 = U1 xor r6 xor q5 xor t3
        dst[2] = d2
        val d3 = r6 xor s6
        dst[3] = d3
        val d4 = s6 xor t[2]
        dst[4] = d4
        val d5 = t[3]
        dst[5] = d5
        // Overlapping shifts merge t0 and d1..d5 into five output words, e.g. dst[0] joins t0 with
        // d1 shifted up 44 places; dst[5] is zeroed, and bitsliceReduce reads only indices 0..4,
        // so the sixth word carries nothing further.
        dst[0] = t0 xor (d1 shl 44)
        dst[1] = (d1 ushr 20) xor (d2 shl 24)
        dst[2] = (d2 ushr 40) xor (d3 shl 4) xor (d4 shl 48)
        dst[3] = (d3 ushr 60) xor (d5 shl 28) xor (d4 ushr 16)
        dst[4] = d5 ushr 36
        dst[5] = 0L
    }

    // Multiplies two 44-bit limbs using a table of small multiples of y held in z; result goes to t[o], t[o + 1].
    fun bitsliceMultiplyStep(z: LongArray, x: Long, y: Long, t: LongArray, o: Int) {
        // Fills z[1..7] with the carry-less multiples 1y..7y (z[3] = 2y xor y, z[6] = 3y shifted
        // once), so a 3-bit digit of x is its own index; z[0] is read for a zero digit and is
        // never set here, so the caller must keep it 0.
        z[1] = y
        z[2] = y shl 1
        z[3] = z[2] xor y
        z[4] = y shl 2
        z[5] = z[4] xor y
        z[6] = z[3] shl 1
        z[7] = z[6] xor y
        // The low 15 bits of x, as five 3-bit digits, go straight into acc; only those low bits of
        // the toInt() value are read.
        val xInt = x.toInt()
        var acc = z[xInt and 7]
        acc = acc xor (z[xInt ushr 3 and 7] shl 3)
        acc = acc xor (z[xInt ushr 6 and 7] shl 6)
        acc = acc xor (z[xInt ushr 9 and 7] shl 9)
        acc = acc xor (z[xInt ushr 12 and 7] shl 12)
        var u = 0L
        // Two more passes handle bits 15..29 and 30..44, which covers a 44-bit limb; acc keeps
        // what fits below bit 64 and u collects what the shift pushes past it.
        var shift = 30
        while (shift > 0) {
            val bits = (x ushr shift).toInt()
            val lookup = z[bits and 7] xor
                (z[bits ushr 3 and 7] shl 3) xor
                (z[bits ushr 6 and 7] shl 6) xor
                (z[bits ushr 9 and 7] shl 9) xor
                (z[bits ushr 12 and 7] shl 12)
            acc = acc xor (lookup shl shift)
            // The JVM masks a long shift count to its low six bits, so ushr -shift is ushr (64 -
            // shift): for shift 30 it is ushr 34, returning exactly the bits that shl 30 pushed
            // off the top.
            u = u xor (lookup ushr -shift)
            shift -= 15
        }
        // Splits the product into a 44-bit low word and the rest; u starts at bit 64, which is 20
        // bits above the 44-bit cut, hence u shl 20.
        t[o] = acc and 0xFFFFFFFFFFFL
        t[o + 1] = (acc ushr 44) xor (u shl 20)
    }

    /**
     * x[0] and x[1] pass through bitsliceInterleave into dst[0..3]; the ladder below moves each of
     * the low 8 bits of x[2] from bit i to bit 2i in dst[4], e.g. 7 (bits 0..2) becomes 21 (bits
     * 0, 2, 4), the zero-interleaving that squares a binary polynomial.
     */
    fun bitsliceSquare(x: LongArray, dst: LongArray) {
        bitsliceInterleave(2, x, dst)
        var u = x[2].toInt() and 0xFF
        u = u or (u shl 4) and 3855
        u = u or (u shl 2) and 13107
        dst[4] = (u or (u shl 1) and 21845).toLong()
    }

    /**
     * The 8-word scratch is fresh and therefore zeroed, which bitsliceMultiply needs because it
     * also uses dst as its lookup table; the product is then folded back to three words in dst.
     */
    fun bitsliceMultiplyReduce(x: LongArray, y: LongArray, dst: LongArray) {
        val t = LongArray(8)
        val reduced: LongArray = t
        bitsliceMultiply(x, y, reduced)
        bitsliceReduce(t, dst)
    }

    /**
     * U and V gather words 3 and 2 together with the overflow from the word above, W is V's part
     * above bit 131 (V ushr 3), and each is XORed back into lower words at fixed shifts; z[2]
     * keeps only V's low 3 bits, so the result fits in 131 bits. Words past x[4] are not read.
     */
    fun bitsliceReduce(x: LongArray, z: LongArray) {
        val x0: Long = x[0]
        val x1: Long = x[1]
        val x2: Long = x[2]
        val x3: Long = x[3]
        val x4: Long = x[4]
        val U: Long = x3 xor (x4 ushr 59)
        val V: Long = x2 xor (
                x4 ushr 3 xor
                (x4 ushr 1) xor
                (x4) xor
                (x4 shl 5) xor
                (U ushr 59))
        val W: Long = V ushr 3
        z[0] = x0 xor (
                U shl 61 xor
                (U shl 63) xor
                (W) xor
                (W shl 2) xor
                (W shl 3) xor
                (W shl 8))
        z[1] = x1 xor (
                x4 shl 61 xor
                (x4 shl 63) xor
                (U ushr 3) xor
                (U ushr 1) xor
                (U) xor
                (U shl 5) xor
                (V ushr 59))
        z[2] = V and 7L
    }

    /**
     * Runs the same permutation chain as bitsliceInterleave on the single word mem, but the second
     * output is t shifted left by one before the shared mask; results land at u[out] and u[out +
     * 1].
     */
    fun bitsliceInterleaveSingle(u: LongArray, out: Int, mem: Long) {
        val t = BitPermutations.permuteLong(1,
            BitPermutations.permuteLong(2, BitPermutations.permuteLong(4, BitPermutations.permuteLong(8, BitPermutations.permuteLong(16, mem, 4294901760L), 280375465148160L), 67555025218437360L),
                868082074056920076L), 2459565876494606882L)
        u[out] = t and -0x5555555555555556L
        u[out + 1] = t shl 1 and -0x5555555555555556L
    }

    /**
     * The loop acts as a do-while, so at least one square-and-reduce happens even when times is 0
     * or negative; the first round squares x, and every later round squares z itself into the
     * 5-word temp before reducing back into z.
     */
    fun bitsliceSquareTimes(times: Int, x: LongArray, z: LongArray) {
        val temp = LongArray(5)
        bitsliceSquare(x, temp)
        var t = times
        while (true) {
            bitsliceReduce(temp, z)
            if (--t <= 0) break
            bitsliceSquare(z, temp)
        }
    }

    /**
     * Runs block immediately on the caller's thread with start as receiver and completion as
     * continuation; a thrown exception becomes a CompletedExceptionally value so it follows the
     * same completion path as a normal result.
     */
    fun startCoroutineUndispatched(completion: ScopeCoroutine<Any?>, start: ScopeCoroutine<Any?>, block: SuspendFunction): Any? {
        val result: Any? = try {
            if (block !is BaseContinuationImpl) {
                (block as suspend ScopeCoroutine<Any?>.() -> Any?).startCoroutineUninterceptedOrReturn(start, completion)
            } else {
                @Suppress("UNCHECKED_CAST")
                (block as Function2<ScopeCoroutine<Any?>, ScopeCoroutine<Any?>, Any?>).invoke(start, completion)
            }
        } catch (e: Throwable) {
            CompletedExceptionally(e, false)
        }
        // COROUTINE_SUSPENDED is returned as is when block suspended or the coroutine still waits
        // for children; otherwise makeCompletingOnce settles the state, an exceptional state is
        // rethrown as its cause, and any other is unboxed and returned.
        var outcome: Any? = COROUTINE_SUSPENDED
        if (result !== outcome) {
            val state = completion.makeCompletingOnce(result)
            if (state !== COMPLETING_WAITING_CHILDREN) {
                if (state is CompletedExceptionally) {
                    throw state.cause
                }
                outcome = state.unboxState()
            }
        }
        return outcome
    }

    /**
     * Applies the five BitPermutations.permuteLong steps innermost-first with amounts 1, 2, 4, 8,
     * 16, the reverse of the order bitsliceInterleave uses.
     */
    @JvmStatic fun spreadBits64(value: Long): Long {
        return BitPermutations.permuteLong(16,
            BitPermutations.permuteLong(8, BitPermutations.permuteLong(4, BitPermutations.permuteLong(2, BitPermutations.permuteLong(1, value, 2459565876494606882L), 868082074056920076L), 67555025218437360L),
                280375465148160L), 4294901760L)
    }

    /**
     * Keeps the low 16 bits and moves bit i to bit 2i with zeros between, e.g. 3 (bits 0 and 1)
     * becomes 5 (bits 0 and 2); the result fits in 31 bits.
     */
    @JvmStatic fun reverseBits16(value: Int): Int {
        var v = value and 0xffff
        v = v or (v shl 8) and 0xff00ff
        v = v or (v shl 4) and 0x0f0f0f0f
        v = v or (v shl 2) and 0x33333333
        v = v or (v shl 1) and 0x55555555
        return v
    }

    /**
     * Each byte is masked to 0..255 before shifting, so negative bytes add no sign bits: bytes 1,
     * 2, 3 give 1 + 2*256 + 3*65536 = 197121. offset + 2 must be inside bs.
     */
    fun readInt24LE(offset: Int, bs: ByteArray): Int {
        return bs[offset].toInt() and 0xFF or
                (bs[offset + 1].toInt() and 0xFF shl 8) or (bs[offset + 2].toInt() and 0xFF shl 16)
    }

    /**
     * After the permuteInt chain, the bits at odd positions are shifted down and placed in the
     * upper 32 bits and those at even positions fill the lower 32, both masked with 0x55555555.
     */
    @JvmStatic fun spreadBits32(value: Int): Long {
        val c = BitPermutations.permuteInt(
            BitPermutations.permuteInt(BitPermutations.permuteInt(BitPermutations.permuteInt(value, 65280, 8), 15728880, 4), 202116108, 2),
            572662306, 1)
        return (((c ushr 1).toLong() and 0x55555555L) shl 32) or (0x55555555L and c.toLong())
    }

    /**
     * Reads half words from pAIn and writes 2 * half words to po: each permuted word yields one
     * masked word and a second from the same word shifted down one bit.
     */
    @JvmStatic fun bitsliceInterleave(half: Int, pAIn: LongArray, po: LongArray) {
        var o = 0
        var i = 0
        while (i < half) {
            val t: Long = BitPermutations.permuteLong(1,
                BitPermutations.permuteLong(2, BitPermutations.permuteLong(4, BitPermutations.permuteLong(8, BitPermutations.permuteLong(16, pAIn[i], 4294901760L), 280375465148160L), 67555025218437360L),
                    868082074056920076L), 2459565876494606882L)
            po[o] = t and 6148914691236517205L
            po[o + 1] = t ushr 1 and 6148914691236517205L
            o += 2
            ++i
        }
    }

    /**
     * scrypt BlockMix over 2r 16-int chunks of b with Salsa20/8: x starts as b's last chunk, each
     * step XORs the next chunk into x via y and runs the core, and even steps write to o's first
     * half, odd steps to its second. For r = 2 (64 ints, half 32) writes land at 0, 32, 16, 48. b
     * is still read while o is written, so they must differ.
     */
    fun blockMix(b: IntArray, x: IntArray, y: IntArray, o: IntArray, r: Int) {
        System.arraycopy(b, b.size - 16, x, 0, 16)
        val half = b.size ushr 1
        var bOff = 0
        var o2 = 0
        var n = r * 2
        while (n > 0) {
            var i = 0
            val j = y.size
            while (i < j) {
                y[i] = x[i] xor b[i + bOff]
                ++i
            }
            org.bouncycastle.crypto.engines.Salsa20Engine.salsaCore(8, y, x)
            System.arraycopy(x, 0, o, o2, 16)
            o2 = half + bOff - o2
            bOff += 16
            n--
        }
    }

    /**
     * Zeroes every non-null array; null slots occur when romix fails before allocating all its
     * segments.
     */
    fun clearArrays(arrays: Array<IntArray?>) {
        for (arr in arrays) {
            if (arr != null) {
                java.util.Arrays.fill(arr, 0)
            }
        }
    }

    /**
     * scrypt ROMix on the 32r ints of b from bOff, with the n-block table kept in 2^nBits segments
     * so no single array holds it all. n must be a power of two (trailingZeros is then log2 n) and
     * n ushr nBits must be even, since the fill loop writes two blocks per pass.
     */
    fun romix(bOff: Int, n: Int, nBits: Int, r: Int, b: IntArray) {
        val trailingZeros = Integer.numberOfTrailingZeros(n)
        val blocksPerSegment = n ushr nBits
        val segments = 1 shl nBits
        val blockMask = blocksPerSegment - 1
        val segmentShift = trailingZeros - nBits
        val bCount = r * 32
        val x = IntArray(16)
        val y = IntArray(16)
        val xy = IntArray(bCount)
        val block = IntArray(bCount)
        val v0 = arrayOfNulls<IntArray>(segments)
        try {
            System.arraycopy(b, bOff, block, 0, bCount)
            var vIdx = 0
            // Fill phase: each pass stores the current block, mixes it into xy, stores that too,
            // then mixes back into block, so the two buffers alternate and the segments hold
            // blocks 0..n-1 in order.
            while (vIdx < segments) {
                val vNew = IntArray(blocksPerSegment * bCount)
                v0[vIdx] = vNew
                var pos = 0
                var i3 = 0
                while (i3 < blocksPerSegment) {
                    System.arraycopy(block, 0, vNew, pos, bCount)
                    val next = pos + bCount
                    blockMix(block, x, y, xy, r)
                    System.arraycopy(xy, 0, vNew, next, bCount)
                    pos = next + bCount
                    blockMix(xy, x, y, block, r)
                    i3 += 2
                }
                vIdx++
            }
            // Mixing phase: the first int of the last 16-int chunk, masked by n - 1, picks a
            // stored block; its high bits choose the segment and low bits the slot. With n = 1024
            // and nBits = 2, segments hold 256 blocks and segmentShift is 8, so j = 700 reads
            // segment 2, slot 188 (2*256 + 188).
            val nMask = n - 1
            var nIdx = 0
            while (nIdx < n) {
                val j = block[bCount - 16] and nMask
                System.arraycopy(v0[j ushr segmentShift], (j and blockMask) * bCount, xy, 0, bCount)
                var k = bCount - 1
                while (k >= 0) {
                    xy[k] = xy[k] xor block[k]
                    k--
                }
                blockMix(xy, x, y, block, r)
                nIdx++
            }
            // Writes the result back over the input block; the finally block zeroes the table and
            // all scratch buffers whether or not an exception escapes.
            System.arraycopy(block, 0, b, bOff, bCount)
        } finally {
            clearArrays(v0)
            clearArrays(arrayOf<IntArray?>(block, x, y, xy))
        }
    }

    /**
     * XORs the first five words, which is addition of bit-packed binary polynomials; z may be x or
     * y because each index is read before it is written.
     */
    fun xorLongs(x: LongArray, y: LongArray, z: LongArray) {
        z[0] = x[0] xor y[0]
        z[1] = x[1] xor y[1]
        z[2] = x[2] xor y[2]
        z[3] = x[3] xor y[3]
        z[4] = x[4] xor y[4]
    }

    /**
     * bs[offset] is the lowest byte and bs[offset + 3] supplies the sign bit of the result.
     */
    @JvmStatic fun readInt32LE(offset: Int, bs: ByteArray): Int {
        return (bs[offset].toInt() and 0xFF) or ((bs[offset + 1].toInt() and 0xFF) shl 8) or ((bs[offset + 2].toInt() and 0xFF) shl 16) or ((bs[offset + 3].toInt() and 0xFF) shl 24)
    }

    /**
     * Reads count ints from index 0 of bs, taking no offset; bs needs at least 4 * count bytes.
     */
    fun readIntsLE(buf: IntArray, bs: ByteArray, count: Int) {
        var i = 0
        while (i < count) {
            buf[i] = readInt32LE(i * 4, bs)
            ++i
        }
    }

    /**
     * Base64-decodes source and decrypts it with the Keystore key for alias; errors that
     * decryptBytes reports come back as an empty array, which becomes an empty string.
     */
    fun decryptString(alias: String?, source: String?): String {
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(source)) {
            BigIntMath.logSecurityError(TAG, "alias or encrypt content is null")
            return ""
        }
        try {
            val result = decryptBytes(alias, ActivityNavigator.decodeBase64(source))
            return String(result, Charsets.UTF_8)
        } catch (ue: UnsupportedEncodingException) {
            BigIntMath.logSecurityError(TAG, "decrypt: UnsupportedEncodingException : " + ue.message)
        }
        return ""
    }

    /**
     * Expects the layout encryptBytes writes: a 12-byte GCM IV, then ciphertext and a 128-bit tag,
     * so 12 bytes or fewer are rejected. Tampered data or the wrong key fails tag verification in
     * doFinal and ends in a logged empty array.
     */
    fun decryptBytes(alias: String?, source: ByteArray): ByteArray {
        val result = ByteArray(0)
        if (TextUtils.isEmpty(alias)) {
            BigIntMath.logSecurityError(TAG, "alias or encrypt content is null")
            return result
        }
        if (source.size <= 12) {
            BigIntMath.logSecurityError(TAG, "Decrypt source data is invalid.")
            return result
        }

        // An alias without a key gets a newly generated one here, so data never encrypted under it
        // fails the tag check instead of reporting a missing key.
        val secretKey = getOrCreateSecretKey(alias!!) ?: run {
            BigIntMath.logSecurityError(TAG, "Decrypt secret key is null")
            return result
        }

        val iv = source.copyOfRange(0, 12)

        try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, iv))
            // Decrypts from offset 12 onward, skipping the IV prefix.
            return cipher.doFinal(source, 12, source.size - 12)
        } catch (nsae: NoSuchAlgorithmException) {
            BigIntMath.logSecurityError(TAG, "NoSuchAlgorithmException : " + nsae.message)
        } catch (nspe: NoSuchPaddingException) {
            BigIntMath.logSecurityError(TAG, "NoSuchPaddingException : " + nspe.message)
        } catch (ike: InvalidKeyException) {
            BigIntMath.logSecurityError(TAG, "InvalidKeyException : " + ike.message)
        } catch (iape: InvalidAlgorithmParameterException) {
            BigIntMath.logSecurityError(TAG, "InvalidAlgorithmParameterException : " + iape.message)
        } catch (ibse: IllegalBlockSizeException) {
            BigIntMath.logSecurityError(TAG, "IllegalBlockSizeException : " + ibse.message)
        } catch (bpe: BadPaddingException) {
            BigIntMath.logSecurityError(TAG, "BadPaddingException : " + bpe.message)
        } catch (e: Exception) {
            BigIntMath.logSecurityError(TAG, "Exception: " + e.message)
        }
        return result
    }

    /**
     * Returns the alias's AES key from AndroidKeyStore, or generates and stores a 256-bit GCM,
     * no-padding key for encryption and decryption when none exists. Synchronized, so two callers
     * cannot both see the entry missing and generate twice. Any failure is logged and gives null.
     */
    @Synchronized
    fun getOrCreateSecretKey(alias: String): SecretKey? {
        var secretKey: SecretKey? = null
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // A non-secret entry under the alias counts as absent, and a new key is generated for
            // it.
            val secretKeyEntry = keyStore.getKey(alias, null)
            if (secretKeyEntry != null && secretKeyEntry is SecretKey) {
                secretKey = secretKeyEntry
            } else {
                val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                val purposes = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                val keySpec = KeyGenParameterSpec.Builder(alias, purposes).run {
                    setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    setKeySize(256)
                    build()
                }
                keyGenerator.init(keySpec)
                secretKey = keyGenerator.generateKey()
            }
        } catch (kse: KeyStoreException) {
            BigIntMath.logSecurityError(TAG, "KeyStoreException : " + kse.message)
        } catch (ie: IOException) {
            BigIntMath.logSecurityError(TAG, "IOException : " + ie.message)
        } catch (certificateInfo: CertificateException) {
            BigIntMath.logSecurityError(TAG, "CertificateException : " + certificateInfo.message)
        } catch (nsae: NoSuchAlgorithmException) {
            BigIntMath.logSecurityError(TAG, "NoSuchAlgorithmException : " + nsae.message)
        } catch (uke: UnrecoverableKeyException) {
            BigIntMath.logSecurityError(TAG, "UnrecoverableKeyException : " + uke.message)
        } catch (iape: InvalidAlgorithmParameterException) {
            BigIntMath.logSecurityError(TAG, "InvalidAlgorithmParameterException : " + iape.message)
        } catch (noSuchProviderException: NoSuchProviderException) {
            BigIntMath.logSecurityError(TAG, "NoSuchProviderException : " + noSuchProviderException.message)
        } catch (e: Exception) {
            BigIntMath.logSecurityError(TAG, "Exception: " + e.message)
        }
        return secretKey
    }

    /**
     * toByte keeps the low 8 bits of each shifted value, writing n little-endian; offset + 3 must
     * be inside bs.
     */
    fun writeInt32LE(n: Int, offset: Int, bs: ByteArray) {
        bs[offset] = n.toByte()
        bs[offset + 1] = (n ushr 8).toByte()
        bs[offset + 2] = (n ushr 16).toByte()
        bs[offset + 3] = (n ushr 24).toByte()
    }

    /**
     * Writes count ints from index 0 of bs, the inverse of readIntsLE.
     */
    fun writeIntsLE(buf: IntArray, bs: ByteArray, count: Int) {
        var i = 0
        while (i < count) {
            writeInt32LE(buf[i], i * 4, bs)
            ++i
        }
    }

    /**
     * Writes the low 56 bits of n as 7 little-endian bytes; bits 56..63 are dropped.
     */
    fun writeInt56LE(n: Long, bs: ByteArray, offset: Int) {
        writeInt32LE(n.toInt(), offset, bs)
        val i = (n ushr 32).toInt()
        bs[offset + 4] = i.toByte()
        bs[offset + 5] = (i ushr 8).toByte()
        bs[offset + 6] = (i ushr 16).toByte()
    }

    /**
     * Encrypts the UTF-8 bytes of source and Base64-encodes the IV-plus-ciphertext result; an
     * empty alias or source gives an empty string. Example: 5 plaintext bytes yield 12 + 5 + 16 =
     * 33 bytes, 44 Base64 characters.
     */
    fun encryptString(alias: String?, source: String?): String {
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(source)) {
            BigIntMath.logSecurityError(TAG, "alias or encrypt content is null")
            return ""
        }
        try {
            return ActivityNavigator.encodeBase64(encryptBytes(alias, source!!.toByteArray(Charsets.UTF_8)))
        } catch (ue: UnsupportedEncodingException) {
            BigIntMath.logSecurityError(TAG, "encrypt: UnsupportedEncodingException : " + ue.message)
        }
        return ""
    }

    /**
     * No IV is passed to init, so the provider generates one per call; it is read back after
     * doFinal and written in front of the ciphertext so decryptBytes can split it off.
     */
    fun encryptBytes(alias: String?, source: ByteArray?): ByteArray {
        val result = ByteArray(0)
        if (TextUtils.isEmpty(alias) || source == null) {
            BigIntMath.logSecurityError(TAG, "alias or encrypt content is null")
            return result
        }
        try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val secretKey = getOrCreateSecretKey(alias!!) ?: run {
                BigIntMath.logSecurityError(TAG, "Encrypt secret key is null")
                return result
            }
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val temp = cipher.doFinal(source)

            val iv: ByteArray? = cipher.iv
            // Only a 12-byte IV is accepted, matching the fixed prefix length decryptBytes
            // expects.
            if (iv != null && iv.size == 12) {
                val encryptedBytes = iv.copyOf(iv.size + temp.size)
                System.arraycopy(temp, 0, encryptedBytes, iv.size, temp.size)
                return encryptedBytes
            }
            BigIntMath.logSecurityError(TAG, "IV is invalid.")
            return result
        } catch (nsae: NoSuchAlgorithmException) {
            BigIntMath.logSecurityError(TAG, "NoSuchAlgorithmException : " + nsae.message)
        } catch (nspe: NoSuchPaddingException) {
            BigIntMath.logSecurityError(TAG, "NoSuchPaddingException : " + nspe.message)
        } catch (bpe: BadPaddingException) {
            BigIntMath.logSecurityError(TAG, "BadPaddingException : " + bpe.message)
        } catch (ibse: IllegalBlockSizeException) {
            BigIntMath.logSecurityError(TAG, "IllegalBlockSizeException : " + ibse.message)
        } catch (ike: InvalidKeyException) {
            BigIntMath.logSecurityError(TAG, "InvalidKeyException : " + ike.message)
        } catch (e: Exception) {
            BigIntMath.logSecurityError(TAG, "Exception: " + e.message)
        }
        return result
    }

    /**
     * scrypt: a one-iteration PBKDF2-HMAC-SHA256 expands p and salt s to p2 blocks of 128r bytes,
     * romix mixes each block in place, and a second one-iteration PBKDF2 with the mixed bytes as
     * salt yields dkLen bytes. n must be a power of two above 1, and below 65536 when r is 1.
     */
    fun scryptDerive(p: ByteArray?, n: Int, r: Int, s: ByteArray?, p2: Int, dkLen: Int): ByteArray {
        if (p == null) {
            throw IllegalArgumentException("Passphrase P must be provided.")
        } else if (s == null) {
            throw IllegalArgumentException("Salt S must be provided.")
        } else if (n <= 1 || n and n - 1 != 0) {
            throw IllegalArgumentException("Cost parameter N must be > 1 and a power of 2")
        } else if (r == 1 && n >= 65536) {
            throw IllegalArgumentException("Cost parameter N must be > 1 and < 65536.")
        } else if (r < 1) {
            throw IllegalArgumentException("Block size r must be >= 1.")
        } else {
            val MFLen = r * 128
            // Caps p2 so p2 * r * 1024 stays within Int range; r = 8 allows p2 up to 262143.
            val max = Int.MAX_VALUE / (r * 1024)
            if (p2 < 1 || p2 > max) {
                throw IllegalArgumentException("Parallelisation parameter p must be >= 1 and <= $max (based on block size r of $r)")
            } else if (dkLen < 1) {
                throw IllegalArgumentException("Generated key length dkLen must be >= 1.")
            } else {
                val gen = org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator(org.bouncycastle.crypto.digests.SHA256Digest())
                gen.init(p, s, 1)
                // The length argument is in bits, hence the factor 8 on p2 * 128r bytes.
                val pBytes = (gen.generateDerivedParameters(p2 * MFLen * 8) as org.bouncycastle.crypto.params.KeyParameter).key
                var b: IntArray? = null
                val key2 = try {
                    val count = pBytes.size ushr 2
                    b = IntArray(count)
                    Pack.bytesToInts(b, pBytes, 0)
                    // Split the lookup table into 2^nBits segments while N * r is large.
                    var blocks = n * r
                    // Example: n = 16384, r = 8 starts at 131072 and halves seven times to 1024,
                    // so nBits = 7 and romix uses 128 segments of 128 blocks; the n - nBits > 2
                    // test bounds nBits for small n.
                    var nBits = 0
                    while (n - nBits > 2 && blocks > 1024) {
                        nBits++
                        blocks = blocks ushr 1
                    }
                    // step is 32r ints, one block, so each romix call mixes one of the p2 blocks.
                    val step = MFLen ushr 2
                    var offset = 0
                    while (offset < count) {
                        romix(offset, n, nBits, r, b)
                        offset += step
                    }
                    Pack.intsToBytes(b, pBytes)
                    val gen2 = org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator(org.bouncycastle.crypto.digests.SHA256Digest())
                    gen2.init(p, pBytes, 1)
                    (gen2.generateDerivedParameters(dkLen * 8) as org.bouncycastle.crypto.params.KeyParameter).key
                } catch (exception: Throwable) {
                    // On any failure both the derived bytes and the int copy are zeroed before
                    // rethrowing; on success the same wipe happens below before key2 is returned.
                    pBytes?.fill(0)
                    if (b != null) {
                        b.fill(0)
                    }
                    throw exception
                }
                java.util.Arrays.fill(pBytes, 0.toByte())
                java.util.Arrays.fill(b, 0)
                return key2
            }
        }
    }

    /**
     * Midnight at the start of the current day in the default time zone, as epoch milliseconds.
     */
    fun startOfToday(): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time.time
    }

    /**
     * Returns an empty string for time 0. Current-year times pass narrowing windows: today's
     * entries under a minute old or in the future show as just now, under an hour as N minutes
     * ago, otherwise as clock time; yesterday's show the yesterday label, and all else goes
     * through formatDate.
     */
    fun formatRelativeTime(context: Context, time: Long): String {
        if (time == 0L) {
            return ""
        }
        val date = Date(time)
        val now = System.currentTimeMillis()

        val calendar = Calendar.getInstance()
        calendar[Calendar.DAY_OF_YEAR] = 1
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // Milliseconds since midnight on the first day of the current year; negative means an
        // earlier year.
        val sinceYearStart = time - calendar.time.time

        // sinceYesterday in (0, 2 days) means time falls yesterday or today, and sinceToday in (0,
        // 1 day) narrows it to today.
        val sinceYesterday = time - (startOfToday() - 86400000L)
        val sinceToday = time - startOfToday()
        val calDateDiffInMillis = now - time
        if (sinceYearStart > 0L) {
            val currentCalendar = Calendar.getInstance()
            currentCalendar.time = Date()
            // The bound is the length of the current year, 365 or 366 days; later times go to
            // formatDate.
            if (sinceYearStart < currentCalendar.getActualMaximum(Calendar.DAY_OF_YEAR) * 86400000L) {
                if (sinceYesterday > 0L && sinceYesterday < 172800000L) {
                    if (sinceToday > 0L && sinceToday < 86400000L) {
                        if (calDateDiffInMillis > 0L && calDateDiffInMillis < 3600000L) {
                            if (calDateDiffInMillis < 60000L) {
                                return context.getString(R.string.just_now)
                            }
                            // Whole minutes rounded down, so 25.9 minutes shows as 25, and that
                            // count also selects the plural form.
                            val minutes = (calDateDiffInMillis / 60000L).toInt()
                            return context.resources.getQuantityString(
                                R.plurals.minutes_ago,
                                minutes,
                                String.format(Locale.ROOT, "%d", minutes)
                            )
                        }
                        if (calDateDiffInMillis < 0L) {
                            return context.getString(R.string.just_now)
                        }
                        // 12-hour output puts the AM/PM marker first for Chinese and last
                        // otherwise.
                        return if (DateFormat.is24HourFormat(context)) {
                            DateFormat.format("HH:mm", date) as String
                        } else if (LanguageUtils.isChineseLanguage()) {
                            DateFormat.format("a hh:mm", date) as String
                        } else {
                            DateFormat.format("hh:mm a", date) as String
                        }
                    }
                    return context.getString(R.string.yesterday)
                }
                return formatDate(date)
            }
        }
        return formatDate(date)
    }

    /**
     * Formats a duration as mm:ss, or HH:mm:ss when it reaches one hour.
     *
     * @param millis The duration in milliseconds
     * @return The formatted time string
     */
    fun formatDuration(millis: Long): String {
        // Example: 3725000 ms is 3725 s, one hour, 2 minutes and 5 seconds, giving 01:02:05; 59999
        // ms gives 00:59 because the millisecond remainder is truncated. Negative input shows as
        // 00:00.
        var total = millis / 1000
        if (total < 0L) {
            total = 0L
        }
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val seconds = total % 60
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Splits on ';' and keeps the part before the first ':' of each item containing ':cp', so
     * "a:cp;b;c:cp" gives [a, c]. Returns null for empty input or input without ':cp', and an
     * empty list when every matching item has an empty name; errors are logged and whatever was
     * built is returned.
     */
    @JvmStatic
    fun parseProviderPageNames(packageName: String?): ArrayList<String>? {
        var pageNames: ArrayList<String>? = null
        try {
            if (!TextUtils.isEmpty(packageName) && packageName!!.contains(":cp")) {
                pageNames = ArrayList()
                for (item in packageName.split(";")) {
                    if (item.contains(":cp")) {
                        val realPackageName = item.split(":")[0]
                        if (!TextUtils.isEmpty(realPackageName)) {
                            pageNames.add(realPackageName)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ShareCloudTools.logErrorWithThrowable("AppBeanUtils", "getProviderPageNames error", e)
        }
        return pageNames
    }

    /**
     * Returns the first ';'-separated item unchanged, suffix included: "a:cp;b" gives "a:cp". Only
     * trailing empty items are dropped, so ";b" gives an empty string, while null, empty or ";"
     * give null.
     */
    @JvmStatic fun getFirstPageName(packageName: String?): String? {
        var pageName: String? = null
        try {
            if (!TextUtils.isEmpty(packageName)) {
                val pageNames = packageName!!.split(";").dropLastWhile { it.isEmpty() }
                if (pageNames.size > 0) {
                    pageName = pageNames[0]
                }
            }
        } catch (e: Exception) {
            ShareCloudTools.logErrorWithThrowable("AppBeanUtils", "getProviderPageNames error", e)
        }
        return pageName
    }

    /**
     * Loads className through the class loader of contextServices, checks it is a subtype of
     * expectedType and calls its public no-argument constructor. The explicit
     * IncompatibleClassException catch lets a type mismatch pass through unchanged; without it the
     * Throwable catch would wrap it in DynamicClassLoadingException like every other failure.
     */
    @JvmStatic fun instantiateClass(className: String, expectedType: Class<*>, contextServices: ServiceMarker): Any {
        val loader = ch.qos.logback.core.util.Loader.getClassLoaderOfObject(contextServices)
        try {
            val clazz: Class<*> = loader.loadClass(className)
            if (!expectedType.isAssignableFrom(clazz)) {
                throw IncompatibleClassException(expectedType, clazz)
            }
            return clazz.getConstructor().newInstance()
        } catch (e: IncompatibleClassException) {
            throw e
        } catch (t: Throwable) {
            throw DynamicClassLoadingException("Failed to instantiate type $className", t)
        }
    }

    /**
     * A string of spaces counts as non-empty here.
     */
    @JvmStatic fun isNullOrEmpty(s: String?): Boolean {
        return s == null || "" == s
    }

    /**
     * Tries JVM system properties first, then the platform property store through the class and
     * method held by SystemPropertiesReflector.instance; returns null when neither is available,
     * when the reflective call fails or when it yields an empty string.
     */
    @JvmStatic fun getSystemProperty(key: String): String? {
        val systemPropertiesClass: Class<*>
        val getMethod: java.lang.reflect.Method
        try {
            val value = System.getProperty(key)
            if (value != null) {
                return value
            }
            val systemProperties: SystemPropertiesReflector = SystemPropertiesReflector.instance
            //failed if it is null.
            systemPropertiesClass = systemProperties.systemPropertiesClass ?: return null
            //failed if it is null.
            getMethod = systemProperties.getMethod ?: return null
        } catch (ignored: IllegalArgumentException) {
            return null
        } catch (ignored: SecurityException) {
            return null
        }

        try {
            // The class object stands as receiver of the reflective call, with key and null as its
            // arguments.
            val value = getMethod.invoke(systemPropertiesClass, key, null) as String?
            return if (value == null || value.length == 0)
                null
            else
                value
        } catch (ignored: IllegalArgumentException) {
            return null
        } catch (ignored: Exception) {
            // Ignore.
        }
        return null
    }

    /**
     * Log tag passed with every BigIntMath.logSecurityError call in this object.
     */
    private const val TAG = "p4"

    /**
     * Created once with the object and shared by every caller.
     */
    @JvmField val defaultConfig = DelegatingCallback(4, false)

    /** Where account-SDK log lines are also written; null while no log file is kept. */
    @JvmField
    var sharedInstance: LogSink? = null

    val keyWords = longArrayOf(2791191049453778211L, 2791191049453778402L, 6L)
}

/**
 * Extension form of parseProviderPageNames, so a nullable string can call it directly; null, empty
 * or ':cp'-free strings give null.
 */
fun String?.parseProviderPageNames() = CryptoUtils2.parseProviderPageNames(this)
