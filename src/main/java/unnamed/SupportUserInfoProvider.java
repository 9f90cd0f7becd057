package unnamed;

import com.hihonor.android.support.SupportSDK;

/** The signed-in user as the support SDK reads it (kind 13): the stored access token and user id. */
public final class SupportUserInfoProvider implements SupportSDK.UserInfo {
    public final int kind;

    public SupportUserInfoProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public String getAccessToken() {
        return ToastUtils2.accessToken();
    }

    @Override
    public String getUserId() {
        return ToastUtils2.getUserId();
    }
}
