/*
 * Makes subclasses supply clone for both Copyable and CertStoreParameters.
 */
package unnamed;

import java.security.cert.CertStoreParameters;

public abstract class AbstractCertStoreParams implements Copyable, CertStoreParameters {
    @Override
    public abstract Object clone();
}
