/*
 * A Binder interface whose single method reports a result as an integer error code.
 */
package unnamed;

import android.os.IInterface;

public interface ResponseCallback extends IInterface {
    void onResponse(int errorCode);
}
