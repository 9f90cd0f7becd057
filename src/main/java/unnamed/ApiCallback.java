/*
 * Receives the outcome of a call, either a success object or an ApiException failure.
 */
package unnamed;

import com.hihonor.iap.framework.data.ApiException;

public interface ApiCallback {
    void onSuccess(Object obj);

    void onFailure(ApiException apiException);
}
