/*
 * A mutable holder for a single Android Bundle of extras, which starts as null.
 */
package unnamed;

import android.os.Bundle;

public final class BundleHolder {
    public Bundle extras;
}
