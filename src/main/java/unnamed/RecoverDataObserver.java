/*
 * LiveData observer shared by the two restore screens. On the apps screen each value is a row
 * index to redraw, whatever the kind. On the progress screen kind picks how the value is read: an
 * item list, a row/full-refresh pair, a progress number, an overall state or an error code.
 */
package unnamed;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.ui.AppsRestoreActivity;
import com.hihonor.hncloud.backup.ui.RestoreProgressActivity;

import java.util.List;

/**
 * Restore screen observers of RecoverViewModel, by kind: 0 item list, 1 (row, full refresh) pair,
 * 2 progress percent, 3 overall state, 4 error code. On the apps screen, the changed row index.
 */
public final class RecoverDataObserver implements Observer<Object> {
    public final Object host;
    public final int kind;

    public RecoverDataObserver(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // The apps screen ignores kind; value must be an Integer row index.
        if (host instanceof AppsRestoreActivity) {
            ((AppsRestoreActivity) host).adapter.notifyItemChanged((Integer) value);
            return;
        }
        // Any other host is treated as the progress screen.
        RestoreProgressActivity activity = (RestoreProgressActivity) host;
        switch (kind) {
            case 0:
                activity.adapter.notifyDataSetChanged((List) value);
                break;
            case 1:
                Pair<Integer, Boolean> row = (Pair<Integer, Boolean>) value;
                // A true second element redraws the whole list; false redraws only row first.
                if (row.second) {
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.adapter.notifyItemChanged(row.first);
                }
                break;
            case 2:
                // Progress only moves forward. If it is at 40 and 35 arrives, it stays at 40, but
                // the text is still rewritten.
                if ((Float) value > activity.progress) {
                    activity.progress = (Float) value;
                }
                activity.processText.setText(JsonConverter.formatProgress(activity, activity.progress));
                break;
            case 3:
                RestoreProgressActivity.applyRecoverState(activity, (OverallProgressUiModel) value);
                break;
            default:
                // A null error code is ignored.
                if (value != null) {
                    activity.handleRecoverErrorCode((Integer) value);
                }
                break;
        }
    }
}
