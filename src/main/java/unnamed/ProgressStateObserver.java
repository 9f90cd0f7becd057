/*
 * Reacts to LiveData changes on the backup progress screen. kind chooses how the value is cast and
 * which activity method handles it, so one observer instance must be registered only for the
 * matching kind.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.adapter.BackupManualAdapter;
import com.hihonor.hncloud.backup.ui.BackupProgressActivity;

import java.util.List;

/**
 * Observers of the backup progress screen. Kind 0 page state, 1 the row list, 2 error code,
 * 3 banner type, 4 banner refresh event.
 */
public final class ProgressStateObserver implements Observer<Object> {
    final BackupProgressActivity activity;
    final int kind;

    public ProgressStateObserver(BackupProgressActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        BackupProgressActivity a = activity;
        switch (kind) {
            case 0:
                // The field is set first so that handlerStateUi and any later reader see the same
                // model.
                a.mBackupUiModel = (BackupUiModel) value;
                BackupProgressActivity.handlerStateUi(a, a.mBackupUiModel);
                return;
            case 1:
                BackupManualAdapter adapter = a.mAdapter;
                a.showPageLoading(false);
                // The adapter's own list is replaced in place, then fully refreshed, after the
                // loading state is hidden.
                adapter.mDataList.clear();
                adapter.mDataList.addAll((List) value);
                adapter.notifyDataSetChanged();
                return;
            case 2:
                a.handlerPauseException((Integer) value);
                return;
            case 3:
                a.showBanner((Integer) value);
                return;
            default:
                // Any kind above 3 lands here. Only Boolean.TRUE acts, while false or null is
                // ignored.
                if (Boolean.TRUE.equals(value)) {
                    int type = NetworkUtils.getNetworkType(a);
                    // Network type 0 maps to 1, types 1 and 5 map to 2, and every other type maps
                    // to 0. For example, type 5 shows view 2.
                    a.showNetworkExceptionView(type == 0 ? 1 : (type == 1 || type == 5) ? 2 : 0);
                }
        }
    }
}
