/*
 * KeySpec that carries four public BigInteger fields, with no checks or behaviour of its own.
 */
package unnamed;

import java.math.BigInteger;
import java.security.spec.KeySpec;

public final class BigIntegerKeySpec implements KeySpec {

    public BigInteger first;
    public BigInteger second;
    public BigInteger third;
    public BigInteger fourth;
}
