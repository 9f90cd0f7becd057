/*
 * Declares membership, order, coupon and shared-space HTTP endpoints as a Retrofit service
 * interface. Retrofit builds the implementation and fills paths, query strings, headers and
 * request bodies from the annotated parameters. Every method returns ApiCall wrapping a BaseResp
 * envelope, so the Retrofit instance needs a call adapter that produces ApiCall, plus converters
 * for the bodies. Several endpoints share a path and differ only by HTTP method or by which query
 * parameters are sent.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.vippay.data.bean.SpaceShareStatusBean;
import com.hihonor.hncloud.vippay.data.bean.bill.BillListInfo;
import com.hihonor.hncloud.vippay.data.bean.coupon.CouponListResp;
import com.hihonor.hncloud.vippay.data.bean.purchase.ActivityBean;
import com.hihonor.hncloud.vippay.data.bean.purchase.BizOrderBean;
import com.hihonor.hncloud.vippay.data.bean.purchase.CouponBean;
import com.hihonor.hncloud.vippay.data.bean.purchase.CreateBizOrderReq;
import com.hihonor.hncloud.vippay.data.bean.purchase.UseRedeemCodeResp;
import com.hihonor.hncloud.vippay.data.family.SpaceShareDetailBean;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface VipApi {
    /**
     * Retrofit rejects a null bizOrderNo, because path parameter values may not be null.
     */
    @GET("/order/bizOrders/{bizOrderNo}")
    ApiCall<BaseResp<BillListInfo>> getBillDetail(@Path("bizOrderNo") Long bizOrderNo);

    /**
     * Unlike the other paths this one has no leading slash, so Retrofit resolves it against the
     * base URL's path rather than the host root.
     */
    @GET("user/membership")
    ApiCall<BaseResp<UpgradeBean>> getUpgradeInfo(@Query("scopes") String scopes, @Header("event-code") String eventCode, @Header("flow-code") String flowCode, @Header("device-info") String deviceInfo);

    @GET("/user/shareSpace")
    ApiCall<BaseResp<SpaceShareDetailBean>> getSpaceDetail();

    @GET("/user/shareSpace/{groupId}/status")
    ApiCall<BaseResp<SpaceShareStatusBean>> queryGroup(@Path("groupId") long groupId);

    /**
     * Same endpoint as getBillList; this method sends only the effectiveOrder flag, while
     * getBillList sends whatever entries the map holds.
     */
    @GET("/order/bizOrders")
    ApiCall<BaseResp<ArrayList<BillListInfo>>> queryHistoryOrders(@Query("effectiveOrder") boolean effectiveOrder);

    /**
     * Retrofit throws IllegalArgumentException for a null map, or for a null key or value inside
     * it.
     */
    @GET("/order/bizOrders")
    ApiCall<BaseResp<ArrayList<BillListInfo>>> getBillList(@QueryMap Map<String, Long> queryMap);

    /**
     * Retrofit leaves a null query value such as redeemCode out of the URL and does not send a
     * null header.
     */
    @GET("/order/coupons")
    ApiCall<BaseResp<CouponListResp>> listCoupons(@Header("X-Coupon-risk") String couponRisk, @Query("type") int type, @Query("status") int status, @Query("redeemCode") String redeemCode, @Query("returnBizTagInfo") int returnBizTagInfo);

    @GET("/order/v1/promotion/welfares")
    ApiCall<BaseResp<CouponListResp>> getCouponList(@Header("X-Coupon-risk") String couponRisk, @Query("type") int type, @Query("status") int status, @Query("page") int page);

    @POST("/order/v1/promotion/activities")
    ApiCall<BaseResp<ArrayList<ActivityBean>>> listActivities(@Body JsonObject body, @Header("X-Coupon-risk") String couponRisk);

    @POST("/order/coupons")
    ApiCall<BaseResp<CouponBean>> createCoupon(@Body JsonObject body, @Header("X-Coupon-risk") String couponRisk);

    @POST("/order/bizOrders")
    ApiCall<BaseResp<BizOrderBean>> createBizOrder(@Body CreateBizOrderReq request, @Header("x-hn-analytics") String analytics, @Header("marketing_tracking") String marketingTracking);

    /**
     * Sends query parameters and a JSON body together, as a PUT to the same path that createCoupon
     * POSTs to and listCoupons GETs.
     */
    @PUT("/order/coupons")
    ApiCall<BaseResp<UseRedeemCodeResp>> useRedeemCode(@Header("X-Coupon-risk") String couponRisk, @Query("type") int type, @Query("redeemCode") String redeemCode, @Query("confirm") boolean confirm, @Body JsonObject body);

    @POST("/user/shareSpace")
    ApiCall<BaseResp<String>> createSpace(@Header("x-hn-pageSource") String pageSource);

    @POST("/user/shareSpace/{spaceId}/invitations")
    ApiCall<BaseResp<String>> inviteSpaceShare(@Path("spaceId") long spaceId, @Query("userId") long userId);

    /**
     * Shares its path with stopSpaceShare; POST with the confirm flag and DELETE address the same
     * membership resource.
     */
    @POST("/user/shareSpace/{spaceId}/membership")
    ApiCall<BaseResp<Object>> joinSpaceShare(@Path("spaceId") long spaceId, @Query("confirm") boolean confirm, @Header("x-hn-pageSource") String pageSource);

    @DELETE("/user/shareSpace/{spaceId}/membership")
    ApiCall<BaseResp<Object>> stopSpaceShare(@Path("spaceId") long spaceId, @Header("x-hn-pageSource") String pageSource);
}
