/*
 * Holds two BigIntegers and an int, and is equal only when all three match. The constructor takes
 * (bits, second, first), so its third argument lands in `first`. Equal instances hash alike
 * because the hash XORs both numbers and adds bits.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntegerTriple2 implements CryptoParameters {
    public final BigInteger first;
    public final BigInteger second;
    public final int bits;

    public BigIntegerTriple2(int i, BigInteger bigInteger, BigInteger bigInteger2) {
        this.first = bigInteger2;
        this.second = bigInteger;
        this.bits = i;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof BigIntegerTriple2)) {
            return false;
        }
        BigIntegerTriple2 bigIntegerTriple2 = (BigIntegerTriple2) obj;
        return bigIntegerTriple2.second.equals(this.second) && bigIntegerTriple2.first.equals(this.first) && bigIntegerTriple2.bits == this.bits;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return (this.second.hashCode() ^ this.first.hashCode()) + this.bits;
    }
}
