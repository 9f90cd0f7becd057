package com.hihonor.android.support.net.self;

import com.hihonor.android.support.bean.FunctionConfig;
import com.hihonor.android.support.net.RetrofitHelper;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The support server: sign-in check of the help pages and their function config. */
public final class SupportServerApiService {
    public interface ISupportServerApiService {
        @GET("authVerification")
        Call<BaseResp<Object>> authVerification(@Header("X-HN-ID") String hnId, @Header("X-HN-UAT") String accessToken);

        @POST("getFunctionConfig")
        Call<BaseResp<FunctionConfig>> getFunctionConfig(@Body Map<String, String> param);
    }

    public static ISupportServerApiService getApiService(String baseUrl) {
        return RetrofitHelper.get(baseUrl, ISupportServerApiService.class);
    }
}
