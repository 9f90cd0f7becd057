package unnamed;

import android.os.Bundle;

/** Receives the result bundle of a use case. */
public interface BundleListener {
    void onBundleReady(Bundle bundle);
}
