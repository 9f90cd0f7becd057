/*
 * Declares two Retrofit GET endpoints, one for common configuration selected by site, country and
 * version and one for the supported countries, each wrapped in a BaseResp.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.config.bean.ConfigBean;
import com.hihonor.hncloud.config.bean.SupportArea;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConfigService {

    /**
     * encoded = true sends version without escaping, so the caller must pass an already
     * URL-encoded value.
     */
    @GET("/basic/cfg/common/v2")
    ApiCall<BaseResp<ConfigBean>> getCommonConfig(@Query("siteId") int siteId,
            @Query("countryCode") String countryCode, @Query(value = "version", encoded = true) String version);

    @GET("/basic/cfg/countries")
    ApiCall<BaseResp<SupportArea>> getCountries();

}
