/*
 * One observer per kind forwards a RecoverViewModel value to the record restore activity. Only
 * kind decides how value is cast, so each instance must observe data of its kind's type. Kind 4
 * and any other number fall to the default branch.
 */
package unnamed;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.ui.BackupRecordRestoreActivity;

import java.util.List;

/**
 * Observers of RecoverViewModel on the record restore screen, by kind: 0 item list, 1 (row, full
 * refresh) pair, 2 progress percent, 3 overall state, 4 error code.
 */
public final class RestoreObserver implements Observer<Object> {
    final BackupRecordRestoreActivity activity;
    final int kind;

    public RestoreObserver(BackupRecordRestoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        BackupRecordRestoreActivity a = activity;
        switch (kind) {
            case 0:
                a.setLoadingVisible(false);
                a.recordAdapter.notifyDataSetChanged((List) value);
                return;
            case 1:
                // A second value of true redraws the whole list, and false redraws only the row at
                // first.
                Pair<Integer, Boolean> row = (Pair<Integer, Boolean>) value;
                if (row.second) {
                    a.recordAdapter.notifyDataSetChanged();
                } else {
                    a.recordAdapter.notifyItemChanged(row.first);
                }
                return;
            case 2:
                // The shown progress never goes down: at 40, a value of 35 leaves it at 40, yet
                // the text is still rebuilt.
                if ((Float) value > a.progress) {
                    a.progress = (Float) value;
                }
                a.processText.setText(JsonConverter.formatProgress(a, a.progress));
                return;
            case 3:
                OverallProgressUiModel state = (OverallProgressUiModel) value;
                // The overall state is copied into a BackupUiModel, with state written to both
                // uiState and state, before the activity handles it, and uiState is then stored in
                // lastNetworkType.
                BackupUiModel uiModel = new BackupUiModel();
                uiModel.uiState = uiModel.state = state.state;
                uiModel.progress = state.progress;
                uiModel.errorCode = state.errorCode;
                uiModel.finishTime = state.endTime;
                uiModel.dataSize = state.size;
                BackupRecordRestoreActivity.handleRecoverState(a, uiModel);
                a.lastNetworkType = uiModel.uiState;
                return;
            default:
                // A null error code is ignored.
                if (value != null) {
                    a.handlePauseError((Integer) value);
                }
        }
    }
}
