package unnamed;

import android.content.DialogInterface;

import com.hihonor.hncloud.operation.bean.AlertInfo;
import com.hihonor.hncloud.operation.vm.OperationViewModel;

/** The plan screen's operation alert (kind 1) is shown: it is recorded as shown and reported. */
public final class OnShowListener implements DialogInterface.OnShowListener {
    public final AlertInfo alertInfo;
    public final int kind;

    public OnShowListener(AlertInfo alertInfo, int kind) {
        this.alertInfo = alertInfo;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        OperationViewModel.saveAlertShowRecord(alertInfo);
        ActiveDialogReport.report("UpgradeCloudStorageActivity", alertInfo.getId());
    }
}
