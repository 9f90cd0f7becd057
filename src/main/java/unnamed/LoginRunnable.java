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
     * The activity's SDK callback must be a DispatchCallback; any other type throws
     * ClassCastException.
     */
    @Override
    public void run() {
        if (fragment != null) {
            fragment.setWaitingState(true);
            return;
        }
        ((DispatchCallback) loginActivity.getSdkCallback()).onResponse(request);
    }

    /** The share tips' delayed waiting look: the create button waits until the login check answers. */
    public com.hihonor.hncloud.vippay.ui.family.SpaceShareTipsFragment fragment;

    public LoginRunnable(com.hihonor.hncloud.vippay.ui.family.SpaceShareTipsFragment fragment, int kind) {
        this.fragment = fragment;
        this.loginActivity = null;
        this.request = null;
    }
}
