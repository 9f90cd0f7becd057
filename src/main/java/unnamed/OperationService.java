package unnamed;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.operation.bean.OperationReq;
import com.hihonor.hncloud.operation.bean.OperationRes;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Operation positions (banners, alerts) for the requested positions and styles. */
public interface OperationService {
    @POST("/operation/v1/config")
    ApiCall<BaseResp<OperationRes>> getOperation(@Body OperationReq req);
}
