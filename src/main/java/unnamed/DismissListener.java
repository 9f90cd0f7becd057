package unnamed;

import android.content.DialogInterface;

import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.backup.ui.BackupOptionsActivity;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.BaseRecycleActivity;
import com.hihonor.hncloud.drive.ui.DriveHomeActivity;
import com.hihonor.hncloud.drive.ui.DriveRecycleActivity;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.sync.viewmodel.SyncSwitchBaseViewModel;

/**
 * Dialog dismiss listener; kind picks what the closed dialog leaves behind: 0 backup main page
 * dialog state, 1 the page's stored dialog (recycle delete request or VIP upgrade dialog), 2 backup
 * record dialog state, 3 file detail dialog state, 8 hands on to the wrapped listener, 9 drive
 * welcome dialog, 10 recycle clear dialog, 14 sync switch dialog state. The no-argument form is
 * the redeem success dialog's lifecycle, which holds nothing.
 */
public class DismissListener implements DialogInterface.OnDismissListener, Lifecycle2 {
    public final int kind;
    public final Object host;

    public DismissListener() {
        this(null, -1);
    }

    public DismissListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                ((BackupMainActivity) host).getViewModel().trackParams.clearBundle();
                break;
            case 1:
                if (host instanceof BaseRecycleActivity) {
                    ((BaseDriveFileViewModel) ((BaseRecycleActivity) host).getViewModel()).savedStateHandle.set("dialog_delete_selected", false);
                } else {
                    ((BackupOptionsActivity) host).upgradeVipDialog = null;
                }
                break;
            case 2:
                ((BackupRecordViewModel) host).trackParams.clearBundle();
                break;
            case 3: {
                BaseDriveFileActivity activity = (BaseDriveFileActivity) host;
                ((BaseDriveFileViewModel) activity.getViewModel()).showOpenDetailDialog(activity, null);
                break;
            }
            case 8:
                ((DialogInterface.OnDismissListener) host).onDismiss(dialog);
                break;
            case 9:
                ((DriveHomeActivity) host).setObserveDisposable(null);
                break;
            case 10:
                ((DriveRecycleActivity) host).setPopupWindow(null);
                break;
            case 14:
                ((SyncSwitchBaseViewModel) host).switchState.clearBundle();
                break;
            default:
                break;
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
