package unnamed;

import android.content.DialogInterface;

import com.hihonor.hncloud.operation.bean.AlertInfo;
import com.hihonor.hncloud.operation.vm.OperationViewModel;

/** An operation alert dialog is shown: it is recorded as shown, so it is not offered again before its rule allows. */
public final class AlertShowListener implements DialogInterface.OnShowListener {
    public final AlertInfo alertInfo;
    public final int kind;

    public AlertShowListener(AlertInfo alertInfo, int kind) {
        this.alertInfo = alertInfo;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        OperationViewModel.saveAlertShowRecord(alertInfo);
    }
}
