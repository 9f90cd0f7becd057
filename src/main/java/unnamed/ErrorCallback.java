package unnamed;

import com.hihonor.hncloud.config.exeception.ApiException;

/**
 * Has a single method, so it can be given as a lambda.
 */
public interface  ErrorCallback {
    /**
     * Called with the api exception of a failed request.
     *
     * @param apiException the api exception
     */
    public void onError(ApiException apiException);
}
