package unnamed

import com.google.gson.JsonObject
import com.hihonor.hncloud.base.bean.BaseResp
import com.hihonor.hncloud.vippay.data.bean.coupon.CouponListResp
import com.hihonor.hncloud.vippay.data.bean.purchase.ActivityBean
import com.hihonor.hncloud.vippay.data.bean.purchase.CouponBean
import com.hihonor.hncloud.vippay.data.bean.purchase.UseRedeemCodeResp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/** The coupon and redeem-code calls of the order service, as plain Retrofit calls. */
interface ApiProvider {
    @POST("/order/v1/promotion/activities")
    fun getActivities(@Body body: JsonObject, @Header("X-Coupon-risk") couponRisk: String): Call<BaseResp<ArrayList<ActivityBean>>>

    @POST("/order/coupons")
    fun getCoupon(@Body body: JsonObject, @Header("X-Coupon-risk") couponRisk: String): Call<BaseResp<CouponBean>>

    @PUT("/order/coupons")
    fun useRedeemCode(
        @Header("X-Coupon-risk") couponRisk: String?, @Query("type") type: Int, @Query("redeemCode") redeemCode: String,
        @Query("confirm") confirm: Boolean, @Body body: JsonObject,
    ): Call<BaseResp<UseRedeemCodeResp>>

    @GET("/order/coupons")
    fun queryCoupon(
        @Header("X-Coupon-risk") couponRisk: String?, @Query("type") type: Int, @Query("status") status: Int,
        @Query("redeemCode") redeemCode: String, @Query("returnBizTagInfo") returnBizTagInfo: Int,
    ): Call<BaseResp<CouponListResp>>

    companion object {
        fun getService(): ApiProvider = RetrofitServiceHolder.createService(ApiProvider::class.java) as ApiProvider
    }
}
