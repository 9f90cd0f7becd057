package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.hihonor.hncloud.base.loadpage.callback.BaseLayout;
import com.hihonor.hncloud.operation.bean.BannerConfig;

import java.util.LinkedHashMap;

/**
 * Callbacks of several screens chosen by kind: the backup space tip's button closes its dialog
 * (9), a silent login's result goes on to the login callback's listener (12), kind 0 keeps the
 * registered web page JS object classes by name, the family upgrade screen closes when its pay sheet
 * says so (20). Kinds whose handling the screens do not show do nothing.
 */
public final class ActivityResultCallback2 implements ActivityResultCallback<ActivityResult>, ActionListener,
        ActionCallback, BannerListener, BaseLayout.OnReloadListener, PaymentFlow, DriveRecycleListener, UrlTextCallback {
    /** The shared kind 0 instance. */
    public static volatile ActivityResultCallback2 instance;

    public final Object owner;
    public final int kind;
    /** Kind 0: JS object classes by name. */
    public final LinkedHashMap<String, Class<?>> callbacks = new LinkedHashMap<>();

    public ActivityResultCallback2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public ActivityResultCallback2(int kind) {
        this(null, kind);
    }

    @Override
    public void onAction() {
        if (kind == 9) {
            ((DialogHelper) owner).release();
        }
    }

    @Override
    public void onChanged(ChangeEvent event) {
        if (kind == 12) {
            ((AccountLoginCallback) owner).getListener().onChanged(event);
        }
    }

    @Override
    public void onResult(AccountSessionInfo accountInfo, AnalyticsConfig config) {
        if (kind == 12) {
            ((AccountLoginCallback) owner).getListener().onResult(accountInfo, config);
        }
    }

    /** Kind 1: the text of the password-check page; an error in it fails the check (handler message -1). */
    @Override
    public void accept(String json) {
        if (kind != 1) {
            return;
        }
        try {
            org.json.JSONObject object = new org.json.JSONObject(json);
            String error = object.getString("error");
            if (!error.isEmpty()) {
                android.os.Handler handler = ((StartTaskRunnable) owner).owner.handler;
                android.os.Message message = handler.obtainMessage(-1);
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putInt("error", Integer.parseInt(error));
                bundle.putString("errorDescription", object.getString("error_description"));
                message.setData(bundle);
                handler.sendMessage(message);
            }
        } catch (org.json.JSONException e) {
            LogX.e("ChkUserPwdWebViewClient", e.getMessage());
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
    }

    @Override
    public void onStatusChanged(int status, String errorMsg) {
    }

    @Override
    public void onBannerAction(BannerConfig data, int action) {
    }

    @Override
    public void onReload(View view) {
    }

    /** Kind 20: pay sheet actions 5 and 6 with action 1 close the family upgrade screen. */
    @Override
    public void onEvent(int event, int action) {
        if (kind == 20 && (event == 5 || event == 6) && action == 1) {
            ((Activity) owner).finish();
        }
    }
}
