/*
 * Resends a request once with the current access token when the server's JSON body reports a token
 * error. After the first call it buffers the whole response body without consuming it, parses it
 * into BaseResp, and compares its code with the two codes given at construction. A retry happens
 * only for a successful status, a request that already carried an X-HN-UAT header, and user info
 * that yields a non-empty token. In that case the header is replaced and the first response
 * closed. Every other case returns the first response unchanged.
 */
package com.hihonor.android.support.net.interceptor;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.hihonor.android.support.SupportSDK;
import com.hihonor.android.support.net.self.BaseResp;
import com.hihonor.android.support.utils.common.StringUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;


/**
 * Retries the request with the current access token when the response reports an invalid or expired token.
 *
 */
public class RetryInterceptor implements Interceptor {
    /**
     * Either of these codes marks the token as invalid; OkHttpClientBuilder passes 21707 and
     * 21708.
     */
    private final int errorCode;
    private final int expiredCode;

    public RetryInterceptor(Integer errorCode, Integer expiredCode) {
        this.errorCode = errorCode;
        this.expiredCode = expiredCode;
    }

    private BaseResp<Object> getBaseResp(Buffer byteString, Charset charset) {
        if (byteString == null || charset == null) {
            return null;
        }
        try {
            // Reads from a clone so the buffered bytes stay in the source and the full body still
            // reaches the caller.
            String json = byteString.clone().readString(charset);
            return new Gson().fromJson(json, BaseResp.class);
        } catch (Exception e) {
            // Any parse failure, such as a non-JSON body, is logged and treated as no token error.
            Log.i("RetryInterceptor", "get baseResp error = " + e);
        }
        return null;
    }

    private boolean isInvalidToken(BaseResp<Object> resp) {
        if (resp == null) {
            return false;
        }
        // Boxing the field and calling equals keeps a null code in the parsed body from throwing;
        // it simply yields false.
        return (Integer.valueOf(errorCode).equals(resp.getCode()) || Integer.valueOf(expiredCode)
                .equals(resp.getCode()));
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response == null || response.body() == null || !response.isSuccessful() || StringUtils
                .isEmpty(request.header("X-HN-UAT"))) {
            return response;
        }
        ResponseBody body = response.body();
        BufferedSource source = body.source();
        // Loads the entire body into memory, and source.buffer() then exposes those bytes without
        // reading them off.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = Charset.defaultCharset();
        MediaType contentType = body.contentType();
        if (contentType != null) {
            try {
                // Uses the charset named by Content-Type, or UTF-8 when it names none; an
                // unsupported charset skips the token check.
                charset = contentType.charset(StandardCharsets.UTF_8);
            } catch (UnsupportedCharsetException e) {
                return response;
            }
        }
        BaseResp<Object> baseResp = getBaseResp(buffer, charset);
        boolean needRetry = isInvalidToken(baseResp);
        if (!needRetry || SupportSDK.getUserInfo() == null) {
            return response;
        }
        String accessToken = SupportSDK.getUserInfo().getAccessToken();
        if (!StringUtils.isEmpty(accessToken)) {
            response.close();
            // The retried response is returned without a second check, so each request is resent
            // at most once.
            return chain.proceed(
                    request.newBuilder().removeHeader("X-HN-UAT").addHeader("X-HN-UAT", accessToken)
                            .build());
        }
        return response;
    }
}
