package unnamed;

import com.hihonor.hncloud.base.bean.BaseResult;

/**
 * Receives the BaseResult of a delete request (null when it failed).
 */
public interface DeleteResultCallback {
    void callBackResult(BaseResult baseResult);
}
