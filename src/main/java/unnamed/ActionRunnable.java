package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.internal.ViewUtils;
import com.hihonor.android.support.utils.device.NetworkUtil;
import com.hihonor.hm.h5.container.R;
import com.hihonor.hm.h5.container.R;
import com.hihonor.hm.h5.container.WebViewWrapper;
import com.hihonor.hncloud.MainActivity;
import com.hihonor.hncloud.activity.IncreaseEntryActivity;
import com.hihonor.hncloud.activity.LoadingActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;

/**
 * One runnable routes a boolean to one of several callbacks, picked by type. The target must be of
 * the class that type expects, or the cast throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {
    public final int type; // selects which action run() performs on target
    public final Object target;
    public final boolean enabled;

    public ActionRunnable(Object action, int type, boolean enabled) {
        this.type = type;
        this.target = action;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        int i = this.type;
        boolean enalbed = this.enabled;
        Object target = this.target;
        switch (i) {
            case 0:
                ((ToggleHolder) target).listener.onSwitchChanged(enalbed);
                return;
            case 1:
                SwitchHelper.applyEnabled((SwitchHelper) target, enalbed);
                return;
            case 2:
                ((BackupRecordDetailActivity) target).refreshUI(enalbed);
                return;
            case 3:
                ((DecoderHost) target).controller.onStateChanged(enalbed);
                return;
            case 4:
                ReceiverStub stub = (ReceiverStub) target;
                ReceiverRegistrar2 registrar = stub.registrar;
                // The flag is stored even when nothing is registered. Once registered, any queued
                // callback is dropped and reposted after 300000 ms, which is five minutes, but
                // only while the flag is true.
                registrar.pending = enalbed;
                if (registrar.registered) {
                    registrar.handler.removeCallbacksAndMessages(null);
                    if (registrar.pending) {
                        registrar.handler.postDelayed(registrar.callback, 5000 * 60L);
                    }
                }
                return;
            case 5:
                IncreaseEntryActivity.onSwitchToggle((IncreaseEntryActivity) target, enalbed);
                return;
            case 6:
                LoadingActivity act = (LoadingActivity) target;
                // The failure status is set before updateLayout so the redraw already sees it. A
                // true value leaves the existing status unchanged.
                if (!enalbed) {
                    act.layoutStatus = -4;
                }
                act.updateLayout();
                return;
            case 7:
                ((MainActivity) target).onNetworkChanged(enalbed);
                return;
            case 8:
                NetworkUtil.NetworkStateCallback.notifyNetworkState((NetworkUtil.NetworkStateCallback) target, enalbed);
                return;
            case 9:
                ViewUtils.showKeyboard((View) target, enalbed);
                return;
            // Any type outside 0–9 lands here. The loading view is inflated only when absent, so
            // repeated true calls never stack copies, and false removes it only if present.
            default:
                WebViewWrapper host = (WebViewWrapper) target;
                View contentChild = host.findViewById(R.id.view_loading);
                if (enalbed) {
                    if (contentChild == null) {
                        host.addView(LayoutInflater.from(host.getContext()).inflate(R.layout.container_loading_layout, host, false));
                    }
                } else if (contentChild != null) {
                    host.removeView(contentChild);
                }
                return;
        }
    }
}
