package unnamed;

import com.hihonor.iap.sdk.IapClient;

/** Base of the IAP client: holds the (application) context the calls are made with. */
public abstract class AbstractIapClient implements IapClient {
    public final Object context;
    public final int type;

    public AbstractIapClient(Object context, int type) {
        this.context = context;
        this.type = type;
    }
}
