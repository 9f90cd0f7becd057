package unnamed;

import android.content.Context;
import android.os.Bundle;

/** Lite account request: the request bundle, with the caller's package and version, goes back to the listener. */
public final class LiteRequestHelper {
    public static void request(LiteListener listener, Context context, Bundle bundle, String packageName, String version) {
        Bundle result = bundle == null ? new Bundle() : new Bundle(bundle);
        result.putString("packageName", packageName);
        result.putString("version", version);
        listener.onResult(result);
    }
}
