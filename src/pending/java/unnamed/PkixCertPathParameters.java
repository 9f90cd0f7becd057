/*
 * Gathers certificate path settings from a DecodeHandlerState into final fields. Lists and the set
 * are wrapped as read-only, while the maps are first copied into new HashMaps and then wrapped.
 * clone hands back this same instance.
 */
package unnamed;

import java.security.cert.CertPathParameters;
import java.security.cert.PKIXParameters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PkixCertPathParameters implements CertPathParameters {
    public final PKIXParameters pkixParameters;
    public final boolean revocationEnabled;
    public final List certStores;
    public final Date startDate;
    public final Date endDate;
    public final Set policies;
    public final List certPathCheckers;
    public final Map certStoreMap;
    public final Map checkerMap;
    public final CertSelectorHolder pathValidator;


    public PkixCertPathParameters(DecodeHandlerState decodeHandlerState) {
        // Each field is cast to a fixed type, so a source value of another type throws
        // ClassCastException.
        this.pkixParameters = (PKIXParameters) decodeHandlerState.pkixParameters;
        this.startDate = (Date) decodeHandlerState.startDate;
        this.endDate = (Date) decodeHandlerState.endDate;
        // unmodifiableList gives a read-only view, not a copy, so later changes to the source
        // lists and set remain visible here, unlike the maps. A null list or set throws
        // NullPointerException.
        this.certStores = Collections.unmodifiableList((ArrayList) decodeHandlerState.certStores);
        this.certStoreMap = Collections.unmodifiableMap(new HashMap((HashMap) decodeHandlerState.certStoreMap));
        this.certPathCheckers = Collections.unmodifiableList((ArrayList) decodeHandlerState.certPathCheckers);
        this.checkerMap = Collections.unmodifiableMap(new HashMap((HashMap) decodeHandlerState.checkerMap));
        this.pathValidator = (CertSelectorHolder) decodeHandlerState.pathValidator;
        this.revocationEnabled = decodeHandlerState.revocationEnabled;
        this.policies = Collections.unmodifiableSet((Set) decodeHandlerState.policies);
    }

    @Override
    public Object clone() {
        // Returns this instance rather than a copy, so a clone shares every field with its source,
        // including the PKIXParameters and Date objects.
        return this;
    }
}
