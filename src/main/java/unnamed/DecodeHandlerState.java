package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/** State of the barcode decode thread (handlers, crop rect, lock, running) or of a PKIX path parameters builder. */
public final class DecodeHandlerState {
    public final Object lock = new Object();
    public boolean running, revocationEnabled;
    public Object handler, resultHandler, dispatchHolder, decoderHost, cropRect, collectingHandler;
    public Object pkixParameters, startDate, endDate, pathValidator;
    public Object certStores = new ArrayList(), certPathCheckers = new ArrayList(), certStoreMap = new HashMap(), checkerMap = new HashMap(), policies = new HashSet();
}
