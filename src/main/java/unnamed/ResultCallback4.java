package unnamed;

import com.hihonor.hncloud.base.bean.BaseResult;

/**
 * Single-method callback that delivers a BaseResult to its caller.
 */
public interface ResultCallback4 {
    void callBackResult(BaseResult baseResult);
}
