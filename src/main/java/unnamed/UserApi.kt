/*
 * Declares Retrofit endpoints for user-level server calls: synced app sizes, agreement query and
 * signing, inactive unfreeze, membership, device config upload and server token. Every method
 * returns an ApiCall wrapping its response type.
 */
package unnamed

import com.hihonor.hncloud.account.net.ServerTokenBean
import com.hihonor.hncloud.base.bean.BaseResp
import com.hihonor.hncloud.base.bean.BaseResult
import com.hihonor.hncloud.base.bean.UpgradeBean
import com.hihonor.hncloud.data.QueryAmsResponse
import com.hihonor.hncloud.net.SignedAmsResponse
import com.hihonor.hncloud.net.SignedRequestParam
import com.hihonor.hncloud.space.data.AppSizeBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {
    @GET("user/usage/syncApp")
    fun getSyncedAppSizes(): ApiCall<BaseResp<List<AppSizeBean>>>

    /**
     * 查询用户协议
     *
     * @param language 语言
     * @return 用户协议
     */
    @GET("user/agreements/")
    fun getAgreements(
        @Query("language") language: String?,
    ): ApiCall<BaseResp<List<QueryAmsResponse>>>

    /**
     * 同意用户协议.
     *
     * @param requestBean 同意用户协议请求参数
     * @return 同意用户协议的结果
     */
    @POST("user/agreements")
    fun signAgreements(
        @Header("x-hn-deviceId") deviceId: String,
        @Body requestBean: SignedRequestParam,
    ): ApiCall<BaseResp<List<SignedAmsResponse>>>

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * segment of the base URL, unlike the other relative paths.
     */
    @POST("/user/inactive/unfreeze")
    fun unfreezeInactiveUser(): ApiCall<BaseResult>

    @GET("user/membership")
    fun getMembership(
        @Query("scopes") scopes: String,
    ): ApiCall<BaseResp<UpgradeBean>>

    /**
     * 上传设备配置
     */
    @POST("user/cfg/device")
    fun uploadDeviceConfig(
        @Body cfg: Map<String, @JvmSuppressWildcards Any>,
    ): ApiCall<BaseResp<Int>>

    @POST("user/serverToken")
    fun getServerToken(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): ApiCall<BaseResp<ServerTokenBean>>
}
