package unnamed;

import java.math.BigInteger;

public final class q41 {
    public final BigInteger a;
    public final BigInteger b;
    public final BigInteger c;

    public q41(BigInteger bigInteger, BigInteger bigInteger2, BigInteger bigInteger3) {
        this.a = bigInteger;
        this.b = bigInteger2;
        this.c = bigInteger3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof q41) {
            q41 other = (q41) obj;
            if (this.c.equals(other.c) && this.a.equals(other.a) && this.b.equals(other.b)) {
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
        return this.c.hashCode() ^ this.a.hashCode() ^ this.b.hashCode();
    }
}
