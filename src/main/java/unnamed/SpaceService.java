package unnamed;

import com.hihonor.hncloud.base.bean.BaseResp;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Path;

/**
 * Cloud space calls of the sync service: delete all of an app's cloud data, or only its recently deleted data.
 */
public interface SpaceService {
    @HTTP(method = "DELETE", path = "/sync/{appName}", hasBody = true)
    ApiCall<BaseResp<String>> deleteAppData(@Path("appName") String appName, @Body SpaceRequestParams params);

    @HTTP(method = "DELETE", path = "/sync/{appName}/recent", hasBody = true)
    ApiCall<BaseResp<String>> deleteRecentData(@Path("appName") String appName, @Body SpaceRequestParams params);
}
