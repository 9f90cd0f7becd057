/*
 * Abstract PKIXParameters base whose no-argument constructor passes a null trust-anchor set to the
 * superclass.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.PKIXParameters;
import java.util.Set;

public abstract class PkixParametersBase extends PKIXParameters {
    protected PkixParametersBase() throws InvalidAlgorithmParameterException {
        super((Set) null);
    }
}
