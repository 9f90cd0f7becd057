/*
 * CertPathParameters holder built from a builder object. It takes the builder's parameters and
 * count, and wraps the builder's HashSet in an unmodifiable view.
 */
package unnamed;

import java.security.cert.CertPathParameters;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class CertPathParamSet implements CertPathParameters {
    public final Set certificates;
    public final int validationFlags;
    public final PkixCertPathParameters parameters;

    public CertPathParamSet(ETagDownloadInBatchMonitor builder) {
        parameters = (PkixCertPathParameters) builder.beanMap;
        certificates = Collections.unmodifiableSet((HashSet) builder.sessionMap);
        validationFlags = builder.count;
    }

    /**
     * clone returns this same instance rather than a new object.
     */
    @Override
    public final Object clone() {
        return this;
    }
}
