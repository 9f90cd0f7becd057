/*
 * Retrofit declarations for the guide card config endpoints. The v1 paths return one card and the
 * v2 paths return a list, with appName sent as a query parameter on every call.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.card.bean.HnCardInfo;
import com.hihonor.hncloud.card.gallery.bean.CardInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GuideCardApi {
    @GET("/sync/cfg/guideCard/v1")
    ApiCall<BaseResp<CardInfo>> getGuideCardByEnumeration(@Query("appName") String appName, @Query("language") String language, @Query(encoded = true, value = "enumerationConditions") String enumerationConditions);

    @GET("/sync/cfg/guideCard/v1")
    ApiCall<BaseResp<CardInfo>> getGuideCardV1(@Query("appName") String appName, @Query("language") String language, @Query("appDataCount") long appDataCount, @Query("appDataSpace") long appDataSpace, @Query("localSpaceLeft") long localSpaceLeft, @Query("syncSwitch") int syncSwitch);

    @GET("/sync/cfg/guideCard/v2")
    ApiCall<BaseResp<List<CardInfo>>> getGuideCardListV2(@Query("appName") String appName, @Query("language") String language);

    @GET("/sync/cfg/guideCard/v2")
    ApiCall<BaseResp<List<HnCardInfo>>> getGuideCardsV2(@Query("appName") String appName);

    @GET("/sync/cfg/guideCard/v1")
    ApiCall<BaseResp<HnCardInfo>> getHnGuideCard(@Query("appName") String appName);
}
