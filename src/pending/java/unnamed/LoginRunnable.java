package unnamed;

import com.hihonor.honorid.lite.activity.BaseActivity;

/**
 * 回调类
 */
public class LoginRunnable implements Runnable {
    final PermissionStateResult request;
    final BaseActivity loginActivity;

    public LoginRunnable(BaseActivity loginActivity, PermissionStateResult request) {
        this.loginActivity = loginActivity;
        this.request = request;
    }

    /**
     * The activity's SDK callback must be a LoginCallback; any other type throws
     * ClassCastException.
     */
    @Override
    public void run() {
        ((LoginCallback) loginActivity.getSdkCallback()).onResponse(request);
    }
}
