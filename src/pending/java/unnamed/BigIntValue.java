/*
 * Value node holding a BigInteger together with the source location that is passed to its parent.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntValue extends ValueNode {
    public final BigInteger value;

    public BigIntValue(BigInteger bigInteger, SourceLocation jsStackTraceElement) {
        super(jsStackTraceElement);
        this.value = bigInteger;
    }
}
