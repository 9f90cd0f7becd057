/*
 * Fetches the user's account information and reports the result to the supplied LoginCallback.
 * execute first looks up a cookie for the account in a shared map, keyed by the same value later
 * sent as the account id. With a cookie, it calls requestUserInfo at once. Without one, it first
 * sends a ServiceTokenAuthRequest, and ServiceTokenCallback starts the user-info request only
 * after that succeeds. Every request is sent asynchronously on its own newly started
 * BackgroundWorker, and the service token comes from this class's RequestValues.
 */
package com.hihonor.cloudservice.honorid.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.honorid.UseCase;
import com.hihonor.honorid.core.data.HonorAccount;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import java.util.HashMap;
import unnamed.BackgroundWorker;
import unnamed.LogUtil;
import unnamed.LoginCallback;
import unnamed.RemoteConfigFetcher;
import unnamed.RequestCallbackConfig;
import unnamed.RequestManager;
import unnamed.ServiceTokenAuthRequest;
import unnamed.UserInfoRequest;

public final class GetUserInfoUseCase extends UseCase {

    private static final String TAG = "GetUserInfoUseCase";

    /**
     * 帐号信息.
     */
    public final HonorAccount account;

    /**
     * 回调接口.
     */
    public final LoginCallback listener;

    /**
     * 上下文.
     */
    public final Context context;

    /**
     * Instantiates a new Get user info use case.
     *
     * @param context  the context.
     * @param account  the account.
     * @param listener the listener.
     */
    public GetUserInfoUseCase(Context context, HonorAccount account, LoginCallback listener) {
        this.context = context;
        this.account = account;
        this.listener = listener;
    }

    /**
     * Precondition: the inherited requestValues must be a GetUserInfoUseCase.RequestValues,
     * because requestUserInfo casts it to that type on either path.
     */
    @Override
    public final void execute(UseCase.RequestValues requestValues) {
        LogUtil.i(TAG, "GetUserInfoUseCase", true);
        boolean withSt = false;
        // Returns without calling the listener, so the caller gets no callback in this case.
        if (account == null) {
            LogUtil.i(TAG, "mHnAccount is null", true);
            return;
        }

        // 读取缓存的cookie
        HashMap sessionCookies = (HashMap) RemoteConfigFetcher.getInstance(context).holder;
        String cookie;
        // The lock is taken on the map object itself because the map is shared through
        // RemoteConfigFetcher, and other code may touch it.
        synchronized (sessionCookies) {
            cookie = (String) sessionCookies.get(account.x());
        }

        // A null or empty cookie counts as absent. For example, "" sets withSt to true and sends
        // the flow through the service-token request first.
        if (TextUtils.isEmpty(cookie)) {
            LogUtil.i(TAG, "memery has no cookie,need stauth", true);
            withSt = true;
        }

        if (!withSt) {
            LogUtil.i(TAG, "start getUserInfoRequest", true);
            requestUserInfo();
        } else {
            // The credentials and settings come from the account, and the account's URL is the
            // target.
            ServiceTokenAuthRequest authRequest = new ServiceTokenAuthRequest(account.v(), account.u(), account.f(), context, account.s(),
                    account.g());
            String url = account.c();
            ServiceTokenCallback callback = new ServiceTokenCallback();
            RequestCallbackConfig responseConvertor = new RequestCallbackConfig(context, 2);
            responseConvertor.callback = callback;
            // Each request gets a fresh worker thread, started before its handler is handed to
            // RequestManager together with the request.
            BackgroundWorker schedule = new BackgroundWorker("BackgroundHandlerThread", responseConvertor);
            schedule.start();
            RequestManager.sendRequestAsync(context, authRequest, url, schedule.getHandler());
        }
    }

    /**
     * Can be called straight from execute or later from ServiceTokenCallback.onSuccess. Either way
     * it reads the token from the inherited requestValues.
     */
    public final void requestUserInfo() {
        String userId = account.x();
        String serviceToken = ((RequestValues) this.requestValues).serviceToken;
        int responseMode = account.s();
        UserInfoRequest userInfoRequest = new UserInfoRequest();
        userInfoRequest.apiPath = "/IUserInfoMng/getUserInfo";
        userInfoRequest.appContext = context;
        userInfoRequest.accountId = userId;
        // The service token is sent as the request body, while the account id is taken from the
        // cookie lookup key.
        userInfoRequest.requestBody = serviceToken;
        userInfoRequest.needAuth = true;
        userInfoRequest.setSiteId(context, responseMode);
        String url = account.c();
        RequestCallbackConfig result = new RequestCallbackConfig(context, 0);
        // Unlike the auth request, this one reports straight to the caller's listener.
        result.callback = listener;
        BackgroundWorker schedule = new BackgroundWorker("BackgroundHandlerThread", result);
        schedule.start();
        RequestManager.sendRequestAsync(context, userInfoRequest, url, schedule.getHandler());
    }

    /**
     * The type Service token callback.
     */
    public final class ServiceTokenCallback implements LoginCallback {
        @Override
        public final void onFailure(ErrorStatus errorStatus) {
            LogUtil.i(TAG, "ServiceTokenAuthRequest error", true);
            int errorCode = errorStatus.getErrorCode();
            LogUtil.i(TAG, "service token error:" + errorCode, true);
            // Only these two codes are rewritten. A 70002015, for example, reaches the listener as
            // 4099 with "token invalid", and any other status is passed on unchanged.
            if (70002016 == errorCode || 70002015 == errorCode) {
                listener.onFailure(new ErrorStatus(
                        4099, "token invalid"));
            } else {
                listener.onFailure(errorStatus);
            }
        }

        @Override
        public final void onSuccess(Bundle bundle) {
            LogUtil.i(TAG, "finish ServiceTokenAuthRequest", true);
            // The bundle is not read. The user-info request uses the token already held in
            // requestValues.
            requestUserInfo();
        }
    }

    /**
     * The type Request values.
     */
    public static final class RequestValues extends UseCase.RequestValues {

        /**
         * Lets Android rebuild RequestValues from a Parcel through the Parcel constructor.
         */
        public static final Parcelable.Creator<GetUserInfoUseCase.RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        /**
         * 帐号服务Token
         */
        public String serviceToken;

        /**
         * Instantiates a new Request values.
         * @param serviceToken the service token.
         */
        public RequestValues(String serviceToken) {
            this.serviceToken = serviceToken;
        }

        /**
         * Reads the single string in the same position that writeToParcel writes it, so the two
         * must stay in step if fields are added.
         */
        public RequestValues(Parcel in) {
            this.serviceToken = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.serviceToken);
        }
    }
}
