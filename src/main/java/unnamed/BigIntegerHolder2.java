/*
 * Holds a final BigInteger beside a KeySource handed to CryptoBase with the flag true.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntegerHolder2 extends CryptoBase {
    public final BigInteger number;
    
    public BigIntegerHolder2(BigInteger num, KeySource k) {
        super(k, true);
        number = num;
    }
}
