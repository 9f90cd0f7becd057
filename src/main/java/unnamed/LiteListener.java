package unnamed;

import android.os.Bundle;

/** Receives the answer of a lite account request. */
public interface LiteListener {
    void onResult(Bundle result);
}
