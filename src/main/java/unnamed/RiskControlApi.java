package unnamed;

import com.hihonor.hncloud.base.bean.BaseResp;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** Retrofit service of the risk control server: the server public key and the working key for a client public key. */
public interface RiskControlApi {
    @GET("/risk/v1/publicKey")
    ApiCall<BaseResp<String>> fetchPublicKey();

    @GET("/risk/v1/workingKey")
    ApiCall<BaseResp<String>> fetchWorkingKey(@Query("keyType") String keyType, @Query("publicKey") String publicKey);
}
