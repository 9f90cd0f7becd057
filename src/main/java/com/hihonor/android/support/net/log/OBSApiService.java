package com.hihonor.android.support.net.log;

import com.hihonor.android.support.net.RetrofitHelper;
import com.hihonor.android.support.utils.common.StringUtils;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.Url;


/**
 * The type Obs api service.
 *
 */
public class OBSApiService {
    /**
     * Starts empty. Because empty URLs are rejected before this is compared, the first non-empty
     * URL always builds a service.
     */
    private static String uploadBase64URL = "";

    private static IOBSApiService iOBSApiService;

    /**
     * Gets api service.
     *
     * @param baseUrl the base url
     * @return the api service
     */
    public static synchronized IOBSApiService getApiService(String baseUrl) {
        // A null or empty base URL gets no service, and callers receive null.
        if (StringUtils.isEmpty(baseUrl)) {
            return null;
        }
        if (iOBSApiService == null || !uploadBase64URL.equals(baseUrl)) {
            uploadBase64URL = baseUrl;
            iOBSApiService = RetrofitHelper.get(uploadBase64URL, IOBSApiService.class);
        }
        return iOBSApiService;
    }

    /**
     * The interface Iobs api service.
     *
     */
    public interface IOBSApiService {

        /**
         * upload file to obs
         *
         * @param param  the param in full url
         * @param headerMap  the request headers
         * @param file   the file in requestBody
         * @return the upload call
         */
        @PUT
        Call<Void> upload(
            @Url String param,
            @HeaderMap Map<String, Object> headerMap,
            @Body RequestBody file);

    }
}
