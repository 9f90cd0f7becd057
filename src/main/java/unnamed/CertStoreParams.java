/*
 * Abstract cert-store parameters that leave the required clone for each subclass to implement.
 */
package unnamed;

import java.security.cert.CertStoreParameters;

public abstract class CertStoreParams implements CertStoreParameters {
    @Override
    public abstract Object clone();
}
