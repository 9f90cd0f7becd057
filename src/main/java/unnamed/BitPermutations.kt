package unnamed

import org.bouncycastle.math.raw.Bits

/** Bit permutation steps (delta swaps of the bits under mask by shift), handed on to BouncyCastle's Bits. */
object BitPermutations {
    fun permuteLong(shift: Int, x: Long, mask: Long): Long = Bits.bitPermuteStep(x, mask, shift)

    fun permuteInt(x: Int, mask: Int, shift: Int): Int = Bits.bitPermuteStep(x, mask, shift)
}
