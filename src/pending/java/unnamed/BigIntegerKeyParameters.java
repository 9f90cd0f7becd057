/*
 * Key parameters carrying one BigInteger on top of KeyHolder2's state. Equality needs the same
 * value and superclass equality, while the hash uses the value alone.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntegerKeyParameters extends KeyHolder2 {
    public final BigInteger value;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BigIntegerKeyParameters)) {
            return false;
        }
        if (!((BigIntegerKeyParameters) obj).value.equals(this.value)) {
            return false;
        }
        return super.equals(obj);
    }

    @Override
    public final int hashCode() {
        // Equal objects share the value, so this hash agrees with equals.
        return this.value.hashCode();
    }

    public BigIntegerKeyParameters(BigInteger bigInteger, BigIntegerTriple2 bigIntegerTriple2) {
        super(true, bigIntegerTriple2);
        this.value = bigInteger;
    }
}
