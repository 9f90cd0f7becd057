package unnamed;

import java.math.BigInteger;

public final class BigIntegerTriple {
    public final BigInteger first;
    public final BigInteger second;
    public final BigInteger third;

    public BigIntegerTriple(BigInteger bigInteger, BigInteger bigInteger2, BigInteger bigInteger3) {
        this.first = bigInteger;
        this.second = bigInteger2;
        this.third = bigInteger3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BigIntegerTriple) {
            BigIntegerTriple other = (BigIntegerTriple) obj;
            if (this.third.equals(other.third) && this.first.equals(other.first) && this.second.equals(other.second)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR of the three hashes: swapping values between fields keeps the hash but breaks
        // equality, which the hash contract allows.
        return this.third.hashCode() ^ this.first.hashCode() ^ this.second.hashCode();
    }
}
