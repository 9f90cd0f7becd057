/*
 * Fetches user info for an account. When the RemoteConfigFetcher holder map has no cookie for the
 * account name, it first sends a service-token auth request instead. Both paths start a fresh
 * background worker thread and pass that worker's handler to RequestManager.sendRequestAsync for
 * the response. The auth response goes to a MultiTypeCallback bound to this use case, and the
 * user-info response goes to callback3. context, account, callback3 and requestValues must be set
 * before execute or requestUserInfo runs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.cloudservice.honorid.usecase.GetUserInfoUseCase;
import com.hihonor.honorid.UseCase;
import com.hihonor.honorid.core.data.HonorAccount;

import java.util.HashMap;

public final class HonorUserInfoUseCase extends BaseUseCase {
    public Context context;
    /**
     * execute and requestUserInfo dereference this with no null check.
     */
    public HonorAccount account;
    public LoginCallback callback3;

    @Override
    public final void execute(UseCase.RequestValues values) {
        GetUserInfoUseCase.RequestValues userInfoValues = (GetUserInfoUseCase.RequestValues) values;
        Context context = this.context;
        CloudAppUtils.logInfoIfEnabled("GetUserInfoUseCase", "GetUserInfoUseCase", true);
        HonorAccount mAccount = this.account;
        RemoteConfigFetcher instance = RemoteConfigFetcher.getInstance(context);
        String accountName = mAccount.x();
        // This cast assumes the holder is a HashMap from account name to a String cookie.
        HashMap holder = (HashMap) instance.holder;
        // Without a cached cookie for the account, authenticate first
        if (TextUtils.isEmpty(holder.get(accountName) == null ? "" : (String) holder.get(accountName))) {
            CloudAppUtils.logInfoIfEnabled("GetUserInfoUseCase", "memery has no cookie,need stauth", true);
            // The auth request is built from six account fields plus the context.
            ServiceTokenAuthRequest request = new ServiceTokenAuthRequest(
                    mAccount.v(),
                    mAccount.u(),
                    mAccount.f(),
                    this.context,
                    mAccount.s(),
                    mAccount.g());
            String cloudToken = mAccount.c();
            MultiTypeCallback authCallback = new MultiTypeCallback(this, 11);
            RequestCallbackConfig config = new RequestCallbackConfig(context, 2);
            config.callback = authCallback;
            BackgroundWorker worker = new BackgroundWorker("BackgroundHandlerThread", config);
            worker.start();
            RequestManager.sendRequestAsync(context, request, cloudToken, worker.getHandler());
            // On this path execute returns without calling requestUserInfo itself.
            return;
        }
        CloudAppUtils.logInfoIfEnabled("GetUserInfoUseCase", "start getUserInfoRequest", true);
        requestUserInfo();
    }

    public final void requestUserInfo() {
        Context context = this.context;
        HonorAccount account = this.account;
        String id = account.x();
        // requestValues must already hold a GetUserInfoUseCase.RequestValues, or this cast throws
        // ClassCastException.
        String data = ((GetUserInfoUseCase.RequestValues) this.requestValues).serviceToken;
        int appSite = account.s();

        UserInfoRequest request = new UserInfoRequest();
        request.apiPath = "/IUserInfoMng/getUserInfo";
        request.appContext = context;
        request.accountId = id;
        // The service token from the request values is sent as the request body.
        request.requestBody = data;
        request.needAuth = true;
        // The site id comes from the account, the same value read by s().
        request.setSiteId(context, appSite);
        String cloudToken = account.c();
        LoginCallback callback = this.callback3;

        RequestCallbackConfig config = new RequestCallbackConfig(context, 0);
        // The user-info response goes straight to callback3, while the auth path uses a different
        // config type.
        config.callback = callback;
        BackgroundWorker worker = new BackgroundWorker("BackgroundHandlerThread", config);
        worker.start();
        RequestManager.sendRequestAsync(context, request, cloudToken, worker.getHandler());
    }
}
