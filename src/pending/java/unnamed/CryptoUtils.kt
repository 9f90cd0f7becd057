package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * CryptoUtils.
 */
abstract class CryptoUtils {
    companion object {

        private var cardService: GuideCardApi? = null

        /**
         * Volatile so a context set on one thread is visible to readers on others.
         */
        @Volatile
        var appContext: Context? = null

        @SuppressLint("PackageManagerGetSignatures")
        fun getSignatureSha256(context: Context?): ByteArray? {
            try {
                val messageDigest = MessageDigest.getInstance("SHA256")
                // context must be non-null. Only the first signer of the fixed package is hashed;
                // an absent package or digest algorithm yields null.
                val packageInfo = context!!.packageManager.getPackageInfo(
                        "com.hihonor.id",
                        PackageManager.GET_SIGNING_CERTIFICATES
                )
                messageDigest.update(
                        packageInfo.signingInfo
                                .apkContentsSigners[0]
                                .toByteArray()
                )
                return messageDigest.digest()
            } catch (e: PackageManager.NameNotFoundException) {
                CloudAppUtils.logError(
                        "SignatureUtils",
                        "getSHA256Signature Exception : " + e.javaClass.simpleName
                )
                return null
            } catch (e: NoSuchAlgorithmException) {
                CloudAppUtils.logError(
                        "SignatureUtils",
                        "getSHA256Signature Exception : " + e.javaClass.simpleName
                )
                return null
            }
        }

        /**
         * Normalize curve point.
         *
         * @param curve  curve
         * @param p      parameter p
         * @return       the curve point
         */
        fun normalizeOnCurve(
                curve: Curve,
                p: CurvePoint2
        ): CurvePoint2 {
            var point: CurvePoint2? = p
            // p must belong to a curve that curve contains; it is normalized, then re-expressed in
            // curve's own representation.
            if (!curve.contains(point!!.curve)) {
                throw IllegalArgumentException("Point must be on the same curve")
            }
            point = point.normalize(false)
            return curve.importPoint(point)
        }

        /**
         * Compare nullable
         *
         * @param obj1 first value
         * @param obj2 second value
         * @return result
         */
        fun compareNullable(
                obj1: Comparable<Any?>?,
                obj2: Comparable<Any?>?
        ): Int {
            var result = obj1
            // The same reference, including both null, compares as 0; null sorts before any
            // non-null value.
            if (result === obj2) {
                return 0
            } else if (result == null) {
                return -1
            } else if (obj2 == null) {
                return 1
            }
            result = obj1
            return result!!.compareTo(obj2)
        }

        /**
         * Find segment
         *
         * @param segment start segment
         * @param id segment id to reach
         * @param function creates a new segment
         * @return the segment, or the closed marker
         */
        fun findSegment(
                segment: CancelHandler2,
                id: Long,
                function: SuspendFunction
        ): Any {
            var current: CancelHandler2 = segment
            // Walks forward until a live segment with id at or above the target is reached. A
            // closed list returns closedMarker instead of a segment.
            while (current.id < id || current.isRemoved()) {
                val next = LinkedListNode.NEXT.get(current)
                if (next === closedMarker) {
                    return closedMarker
                }
                var tentativeNext = next as CancelHandler2?
                if (tentativeNext == null) {
                    val created = function.invoke(current.id + 1, current) as CancelHandler2
                    var linked = false
                    do {
                        // Links the new segment only if next is still null. If current was removed
                        // meanwhile, remove() runs again so the new link is unlinked with it.
                        if (LinkedListNode.NEXT.compareAndSet(current, null, created)) {
                            if (current.isRemoved()) {
                                current.remove()
                            }
                            linked = true
                            break
                        }
                    } while (LinkedListNode.NEXT.get(current) == null)
                    // another segment was linked first; read it again
                    if (!linked) {
                        // Another segment won the race; the created one is dropped and next is
                        // read again.
                        continue
                    }
                    tentativeNext = created
                }
                current = tentativeNext
            }
            return current
        }

        /**
         * Get cardService
         *
         * @return result
         */
        @Synchronized
        fun getCardService(): GuideCardApi? {
            // Synchronized lazy creation makes every caller share one service; a null result is
            // retried on the next call.
            if (cardService == null) {
                ShareCloudTools.logInfo("CardService", "init cardService")
                cardService = RetrofitServiceHolder.createService(
                        GuideCardApi::class.java
                )
            }
            return cardService
        }

        /**
         * Creates a DelegatingCallback for the digest's algorithm.
         *
         * @param digest digest.
         * @return instance
         */
        fun createMac(digest: Digest): DelegatingCallback {
            digest.digestSize
            val macKey = digest.algorithmName
            return DelegatingCallback(macKey, 15)
        }

        /**
         * Get java class
         *
         * @param vj  class
         * @return  result
         */
        fun getJavaClass(vj: DriveFileApi): Class<*> {
            // vj must also be a ClassSupplier, otherwise the cast throws ClassCastException.
            return (vj as ClassSupplier).type
        }

        /**
         * Get java object type
         *
         * @param vj class
         * @return [Class]
         */
        fun getJavaObjectType(vj: DriveFileApi): Class<*> {
            val type: Class<*> = (vj as ClassSupplier).type
            return if (type.isPrimitive) {
                // Primitive types map to their boxed classes and void to Void; non-primitive types
                // are returned unchanged.
                when (type.name) {
                    "boolean" -> java.lang.Boolean::class.java
                    "byte" -> java.lang.Byte::class.java
                    "char" -> java.lang.Character::class.java
                    "short" -> java.lang.Short::class.java
                    "int" -> java.lang.Integer::class.java
                    "long" -> java.lang.Long::class.java
                    "float" -> java.lang.Float::class.java
                    "double" -> java.lang.Double::class.java
                    "void" -> Void::class.java
                    else -> type
                }
            } else {
                type
            }
        }

        fun checkValid(point: CurvePoint2) {
            // Every result is validated before being returned, and an invalid point throws rather
            // than being returned.
            if (!point.isValid(false, false)) {
                throw IllegalStateException("Invalid result")
            }
        }

        /**
         * Sums two wNAF multiplications in one pass, doubling the accumulator once per digit.
         */
        fun multiplyTwinPoints(
                wnafPointConfigs: Array<CurvePoint2>,
                negWnafPointConfigs: Array<CurvePoint2>,
                wnafBytes: ByteArray,
                endoWnafPointConfigs: Array<CurvePoint2>,
                endoNegWnafPointConfigs: Array<CurvePoint2>,
                endoWnafBytes: ByteArray
        ): CurvePoint2 {
            val width = Math.max(wnafBytes.size, endoWnafBytes.size)
            val infinity = wnafPointConfigs[0].curve.infinity()
            var indexValue = 0
            var curvePoint = infinity
            for (i in width - 1 downTo 0) {
                // The shorter digit array is padded with zeros at its top end, so both streams
                // align from the least significant digit.
                val wnafBt = if (i < wnafBytes.size) {
                    wnafBytes[i].toInt()
                } else {
                    0
                }
                val endoWnafBt = if (i < endoWnafBytes.size) {
                    endoWnafBytes[i].toInt()
                } else {
                    0
                }
                // Zero digits in both streams only add to the pending doubling count, which is
                // applied in one timesPow2 before the next addition and once more after the loop.
                if (wnafBt or endoWnafBt == 0) {
                    ++indexValue
                } else {
                    var Q = infinity
                    if (wnafBt != 0) {
                        Q = Q.add(
                                if (wnafBt < 0) {
                                    // Digits are odd, so |d| ushr 1 picks the entry for |d| times
                                    // the point. For example, -3 selects negWnafPointConfigs[1].
                                    negWnafPointConfigs[Math.abs(wnafBt) ushr 1]
                                } else {
                                    wnafPointConfigs[Math.abs(wnafBt) ushr 1]
                                }
                        )
                    }
                    if (endoWnafBt != 0) {
                        Q = Q.add(
                                if (endoWnafBt < 0) {
                                    endoNegWnafPointConfigs[Math.abs(endoWnafBt) ushr 1]
                                } else {
                                    endoWnafPointConfigs[Math.abs(endoWnafBt) ushr 1]
                                }
                        )
                    }
                    if (indexValue > 0) {
                        curvePoint = curvePoint.timesPow2(indexValue)
                        indexValue = 0
                    }
                    curvePoint = curvePoint.addMixed(Q)
                }
            }
            return if (indexValue > 0) {
                curvePoint.timesPow2(indexValue)
            } else {
                curvePoint
            }
        }

        fun isSuccess(status: BigValueSource): Boolean {
            // True only when version is exactly 1.
            return status.version == 1
        }

        /**
         * parseLongSafe.
         *
         * @param str long string
         * @return parse long.
         */
        fun parseLongSafe(str: String?): Long {
            // Null, empty and non-numeric input all give 0, so 0 cannot be told apart from a
            // parsed "0".
            return if (str.isNullOrEmpty()) 0 else try {
                str.toLong()
            } catch (e: NumberFormatException) {
                ShareCloudTools.logError("ParseUtil", "parseLong error $e")
                0
            }
        }

        /**
         * Multiply the specified point by the specified integer.
         *
         * @param point point
         * @param k     scalar
         * @return k times point
         */
        fun multiplyPoint(point: CurvePoint2, k: BigInteger): CurvePoint2 {
            val absK = k.abs()
            var curvePoint = point.curve.infinity()
            var Q = point
            // Double-and-add from bit 0 upward. k = 0 gives bitLength 0 and returns infinity. For
            // example, k = -6 (binary 110) adds 2P and 4P, giving 6P, then negates it.
            val t = absK.bitLength()
            if (t > 0) {
                if (absK.testBit(0)) {
                    curvePoint = point
                }
                for (i in 1 until t) {
                    Q = Q.twice()
                    if (absK.testBit(i)) {
                        curvePoint = curvePoint.add(Q)
                    }
                }
            }
            return if (k.signum() < 0) curvePoint.negate() else curvePoint
        }

        /**
         * reportPageExposure
         */
        fun reportPageExposure(bundle: Bundle) {
            val hashMap = HashMap<String, String>()
            // Only values readable as strings are copied; other value types are dropped.
            for (key in bundle.keySet()) {
                val value: String? = bundle.getString(key)
                if (value != null) {
                    hashMap[key] = value
                }
            }

            val map = java.util.LinkedHashMap(hashMap)

            val eventName = bundle.getString("eventName", "")
            // Only the page exposure event is sent. A missing eventName reads as "" and sends
            // nothing.
            when (eventName) {
                "Common_Page_Exposure" ->
                    HiAnalyticsUtil.sendBiEvent("880703060001", map)
                else -> return
            }
        }

        /**
         * Simultaneous multiplication of two points by two scalars.
         *
         * @param p  point
         * @param a  parametera
         * @param q  point q
         * @param b  parameter b
         * @return a*p + b*q
         */
        fun sumOfMultiples(
                p: CurvePoint2,
                a: BigInteger,
                q: CurvePoint2,
                b: BigInteger
        ): CurvePoint2 {
            val width = 8
            val widthProportion = CommonUtils4.windowSizeThresholds
            val curve = p.curve
            if (!curve.contains(q.curve)) {
                throw IllegalArgumentException("Point must be on the same curve")
            }
            val point2: CurvePoint2 = curve.copyPoint(q)

            // Koblitz binary curves skip the joint methods and add two separate multiplications.
            if (curve is AbstractBinaryCurve && curve.isKoblitz) {
                return p.multiply(a).add(point2.multiply(b))
                        .also {
                            checkValid(it)
                        }
            }

            val endomorphism = curve.scalarSplitter

            if (endomorphism is ScalarSplitter) {
                val englvPoints: Array<CurvePoint2> = arrayOf(p, point2)
                val englvScalars: Array<BigInteger> = arrayOf(a, b)
                val order = englvPoints[0].curve.order
                // each scalar is split into two parts by the endomorphism
                val splitScalars = arrayOfNulls<BigInteger>(4)
                var splitIndex = 0
                for (i in 0 until 2) {
                    // Scalars are reduced modulo the curve order before splitting; each splits
                    // into two parts, giving four wNAF streams in total.
                    val parts = endomorphism.decomposeScalar(englvScalars[i].mod(order))
                    splitScalars[splitIndex] = parts[0]
                    splitScalars[splitIndex + 1] = parts[1]
                    splitIndex += 2
                }

                val p1WnafBt = BooleanArray(4)
                val p1WnafPointConfigs = arrayOfNulls<IndexedItemState>(4)
                val p1WnafBytes = arrayOfNulls<ByteArray>(4)
                val pointMap = endomorphism.pointMap
                for (i in 0 until 2) {
                    val positive = i shl 1
                    val scalar = splitScalars[positive]!!
                    p1WnafBt[positive] = scalar.signum() < 0
                    val scalarPositive = scalar.abs()
                    val hatScalar = splitScalars[positive + 1]!!
                    p1WnafBt[positive + 1] = hatScalar.signum() < 0
                    val aPositive = hatScalar.abs()
                    val maxBitLenth = Math.max(scalarPositive.bitLength(), aPositive.bitLength())
                    val calWidth = CommonUtils4.windowSizeFor(maxBitLenth, width, widthProportion)
                    val smartPoint: CurvePoint2 = englvPoints[i]
                    val wnafPrecompInfo: IndexedItemState = CommonUtils4.getWnafTable(smartPoint, calWidth)
                    val pHat: CurvePoint2 = (smartPoint.curve.getOrCreate(smartPoint,
                        "bc_endo", Lifecycle3(6, endomorphism, smartPoint)
                    ) as ConnectionHolder)
                        .point
                    val hatPrecompInfo: IndexedItemState = pHat.curve.getOrCreate(pHat,
                        "bc_wnaf",
                        ConfigMonitor(12,
                                wnafPrecompInfo,
                                pointMap)
                    ) as IndexedItemState
                    val wnafWidth = Math.min(width, wnafPrecompInfo.lastIndex)
                    val pHatWnafWidth = Math.min(width, hatPrecompInfo.lastIndex)

                    p1WnafPointConfigs[positive] = wnafPrecompInfo
                    p1WnafPointConfigs[positive + 1] = hatPrecompInfo
                    p1WnafBytes[positive] = CommonUtils4.computeWnaf(wnafWidth, scalarPositive)
                    p1WnafBytes[positive + 1] = CommonUtils4.computeWnaf(pHatWnafWidth, aPositive)
                }

                var p1MaxLen = 0
                for (i in 0 until 4) {
                    p1MaxLen = Math.max(p1MaxLen, p1WnafBytes[i]!!.size)
                }

                val ZERO = p1WnafPointConfigs[0]!!.primaryItems[0].curve.infinity()
                val iInit = p1MaxLen - 1
                var zeroes = 0
                var R = ZERO
                for (i in iInit downTo 0) {
                    var Q = ZERO
                    for (j in 0 until 4) {
                        val wnaf = p1WnafBytes[j]!!
                        val wi = if (i < wnaf.size) wnaf[i].toInt() else 0
                        if (wi != 0) {
                            val n = Math.abs(wi)
                            val wnafConfig = p1WnafPointConfigs[j]!!
                            // The wNAF was computed on the absolute value of the part, so a
                            // negative part swaps tables. A digit whose sign matches the part's
                            // flag uses primaryItems.
                            val table = (if ((wi < 0) == p1WnafBt[j])
                                wnafConfig.primaryItems
                            else
                                wnafConfig.secondaryItems)
                            // wNAF digits are odd, so |d| ushr 1 indexes the table of odd
                            // multiples, for example digit 5 selects entry 2.
                            Q = Q.add(table[n ushr 1])
                        }
                    }
                    // Q keeps the ZERO reference only when no digit was added, so identity marks
                    // an all-zero column.
                    if (Q === ZERO) {
                        ++zeroes
                        continue
                    }
                    // A run of zero columns is applied as one timesPow2 before the next addition
                    // rather than one doubling per column.
                    if (zeroes > 0) {
                        R = R.timesPow2(zeroes)
                        zeroes = 0
                    }
                    R = R.addMixed(Q)
                }
                if (zeroes > 0) {
                    R = R.timesPow2(zeroes)
                }
                return R.also {
                    checkValid(it)
                }
            }

            val aNegative = a.signum() < 0
            val bNegative = b.signum() < 0
            val absA = a.abs()
            val absB = b.abs()
            val widthA = CommonUtils4.windowSizeFor(absA.bitLength(), width, widthProportion)
            val widthB = CommonUtils4.windowSizeFor(absB.bitLength(), width, widthProportion)
            val infoA: IndexedItemState = CommonUtils4.getWnafTable(p, widthA)
            val infoB: IndexedItemState = CommonUtils4.getWnafTable(point2, widthB)
            val combSize = FixedPointUtils.combSize(curve)
            val result: CurvePoint2
            // The comb path needs both scalars non-negative, within combSize bits, and both wNAF
            // tables reporting countdown at or below zero.
            if (!aNegative && !bNegative && a.bitLength() <= combSize && b.bitLength() <= combSize
                    && infoA.countdown <= 0 && infoB.countdown <= 0) {
                val maxBits = FixedPointUtils.combSize(curve)
                if (a.bitLength() > maxBits || b.bitLength() > maxBits) {
                    throw IllegalStateException("fixed-point comb doesn't support scalars larger than the curve order")
                }
                val curveA = p.curve
                val precompA = curveA.getOrCreate(p, "bc_fixed_point",
                        FixedPointCallback(5, curveA, p)) as FixedPointPrecomp
                val curveB = point2.curve
                val precompB = curveB.getOrCreate(point2, "bc_fixed_point",
                        FixedPointCallback(5, curveB, point2)) as FixedPointPrecomp
                val tableA = precompA.lookupTable
                val tableB = precompB.lookupTable
                val combWidth = precompA.width
                val sumA: CurvePoint2
                val sumB: CurvePoint2
                // Both combs must share a width for their indices to line up; otherwise each
                // scalar is multiplied separately.
                if (combWidth != precompB.width) {
                    val multiplier = PointMultiplier(0)
                    sumA = multiplier.multiply(p, a)
                    sumB = multiplier.multiply(point2, b)
                } else {
                    val teeth = (maxBits + combWidth - 1) / combWidth
                    var acc = curve.infinity()
                    val fullBits = combWidth * teeth
                    val bitsA = BigIntegerUtils.toIntArray(fullBits, a)
                    val bitsB = BigIntegerUtils.toIntArray(fullBits, b)
                    val topBit = fullBits - 1
                    for (tooth in 0 until teeth) {
                        var indexA = 0
                        var indexB = 0
                        // Each tooth reads every teeth-th bit from the top down. For example,
                        // maxBits 256 and combWidth 5 give 52 teeth, 260 bits, and index bits 259,
                        // 207, 155, 103, 51 for tooth 0.
                        var bit = topBit - tooth
                        while (bit >= 0) {
                            val word = bit ushr 5
                            val shift = bit and 0x1f
                            val bitA = bitsA[word] ushr shift
                            // The xor pair cancels every bit above the lowest in the shifted word,
                            // so this appends only the current bit: ((i xor (w ushr 1)) shl 1) xor
                            // w equals (i shl 1) xor (w and 1).
                            indexA = ((indexA xor (bitA ushr 1)) shl 1) xor bitA
                            val bitB = bitsB[word] ushr shift
                            indexB = ((indexB xor (bitB ushr 1)) shl 1) xor bitB
                            bit -= teeth
                        }
                        acc = acc.addMixed(tableA.lookup(indexA).add(tableB.lookup(indexB)))
                    }
                    sumA = acc.add(precompA.offset)
                    // acc already holds both scalars' comb sums, so each table's offset is added
                    // exactly once across sumA and sumB.
                    sumB = precompB.offset
                }
                result = sumA.add(sumB)
            } else {
                val wnafWidthA = Math.min(width, infoA.lastIndex)
                val wnafWidthB = Math.min(width, infoB.lastIndex)
                // For a negative scalar the tables swap, so the wNAF of |a| still yields a·p.
                val positiveA = if (aNegative) infoA.secondaryItems else infoA.primaryItems
                val positiveB = if (bNegative) infoB.secondaryItems else infoB.primaryItems
                val negativeA = if (aNegative) infoA.primaryItems else infoA.secondaryItems
                val negativeB = if (bNegative) infoB.primaryItems else infoB.secondaryItems
                result = multiplyTwinPoints(
                        positiveA,
                        negativeA,
                        CommonUtils4.computeWnaf(wnafWidthA, absA),
                        positiveB,
                        negativeB,
                        CommonUtils4.computeWnaf(wnafWidthB, absB)
                )
            }
            checkValid(result)
            return result
        }

        /**
         * Markers are compared by reference, as at the closed check, so these single shared
         * instances must be used.
         */
        val closedMarker = BracketedString("CLOSED")

        val stateRegMarker = BracketedString("STATE_REG")

        val stateCompletedMarker = BracketedString("STATE_COMPLETED")

        val stateCancelledMarker = BracketedString("STATE_CANCELLED")

        val noResultMarker = BracketedString("NO_RESULT")

        val paramClause0Marker = BracketedString("PARAM_CLAUSE_0")
    }
}
