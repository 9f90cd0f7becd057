/*
 * Validates and stores a Diffie-Hellman public value y against the group in DsaParameters. The
 * constructor rejects any y outside 2 to p-2. When an order q is given, it also checks group
 * membership. If p is a safe prime with q equal to p shifted right by one, it uses a Legendre
 * symbol. Otherwise it tests whether y^q mod p equals 1. equals and hashCode combine y with the
 * parent's state.
 */
package unnamed;

import java.math.BigInteger;

public final class DhPublicKey extends AbstractKeyedValue {
    public static final BigInteger ONE = BigInteger.valueOf(1L);
    public static final BigInteger TWO = BigInteger.valueOf(2L);
    public final BigInteger publicValue;

    public DhPublicKey(BigInteger y, DsaParameters parameters) {
        super(false, parameters);
        if (y == null) {
            throw new NullPointerException("y value cannot be null");
        }
        BigInteger modulus = parameters.p;
        BigInteger two = TWO;
        // For p = 23 only y from 2 to 21 pass; 0, 1 and 22 are rejected.
        if (y.compareTo(two) < 0 || y.compareTo(modulus.subtract(two)) > 0) {
            throw new IllegalArgumentException("invalid DH public key");
        }
        BigInteger order = parameters.q;
        if (order != null) {
            boolean valid;
            // Safe-prime test: p is odd, q is one bit shorter, and p >> 1 equals q. For p = 23 and
            // q = 11 all three hold, so the symbol path runs; any failure falls back to modPow.
            if (!modulus.testBit(0) || modulus.bitLength() - 1 != order.bitLength() || !modulus.shiftRight(1).equals(order)) {
                valid = ONE.equals(y.modPow(order, modulus));
            } else {
                // Safe prime: y must be a quadratic residue, checked through the Legendre symbol
                int bitLength = modulus.bitLength();
                // u holds y and v holds p as int words. The loop computes a binary Jacobi symbol
                // and keeps the sign in bit 1 of symbol.
                int[] u = BigIntMath.toIntWords(bitLength, y);
                int[] v = BigIntMath.toIntWords(bitLength, modulus);
                int length = v.length;
                int symbol = 0;
                while (true) {
                    // A zero low word shifts u down by a full 32 bits. An even count of factors of
                    // two leaves the sign unchanged, so symbol is not touched.
                    if (u[0] == 0) {
                        int carry = 0;
                        int index = length;
                        while (--index >= 0) {
                            int word = u[index];
                            u[index] = carry;
                            carry = word;
                        }
                        continue;
                    }
                    int numberOfTrailingZeros = Integer.numberOfTrailingZeros(u[0]);
                    if (numberOfTrailingZeros > 0) {
                        int carry = 0;
                        int index = length;
                        while (--index >= 0) {
                            int word = u[index];
                            // Java masks the shift distance to five bits, so -n acts as 32 - n and
                            // brings the next word's low bits into the top of this word.
                            u[index] = (carry << (-numberOfTrailingZeros)) | (word >>> numberOfTrailingZeros);
                            carry = word;
                        }
                        int lowWord = v[0];
                        // Bit 1 of v0 ^ (v0 >>> 1) is set when v mod 8 is 3 or 5. Combined with an
                        // odd shift count, it flips the sign, as the rule for the symbol of 2
                        // requires.
                        symbol ^= (numberOfTrailingZeros << 1) & (lowWord ^ (lowWord >>> 1));
                    }
                    int comparison = 0;
                    for (int index = length - 1; index >= 0; index--) {
                        // Flipping the top bit makes a signed int comparison order the words as
                        // unsigned values.
                        int left = u[index] ^ 0x80000000;
                        int right = 0x80000000 ^ v[index];
                        if (left < right) {
                            comparison = -1;
                            break;
                        }
                        if (left > right) {
                            comparison = 1;
                            break;
                        }
                    }
                    if (comparison == 0) {
                        // y is valid only if v reached 1 and bit 1 of symbol is clear, giving 1. A
                        // set sign bit gives -1, and any v other than 1 gives 0.
                        valid = 1 == (BigIntMath.isOneWords(length, v) ? 1 - (symbol & 2) : 0);
                        break;
                    }
                    if (comparison < 0) {
                        // Reciprocity flips the sign when both odd values are 3 mod 4, and bit 1
                        // of u0 & v0 detects that case.
                        symbol ^= u[0] & v[0];
                        int[] swap = u;
                        u = v;
                        v = swap;
                    }
                    while (u[length - 1] == 0) {
                        length--;
                    }
                    // Example with y = 2 and p = 23. u shifts to 1 with no flip, since 23 mod 8 is
                    // 7. The swap gives u = 23 and v = 1. Subtractions and shifts then bring u
                    // down to 1, which equals v, so y is accepted.
                    BigIntMath.subtractInto(length, u, v, u);
                }
            }
            if (!valid) {
                throw new IllegalArgumentException("Y value does not appear to be in correct group");
            }
        }
        this.publicValue = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DhPublicKey)) {
            return false;
        }
        return ((DhPublicKey) obj).publicValue.equals(this.publicValue) && super.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.publicValue.hashCode() ^ super.hashCode();
    }
}
