/*
 * One observer class serves six LiveData streams of the manual backup screen. The kind fixed at
 * construction picks the branch of onChanged that runs. Kinds 0 to 2 store or forward the value to
 * the activity's handlers. Kinds 3 and 5 edit the rows of the activity's adapter, and kind 4 picks
 * a network exception view.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.adapter.BackupManualAdapter;
import com.hihonor.hncloud.backup.ui.BackupManualActivity;

import java.util.List;

/**
 * Observers of the manual backup screen. Kind 0 page state, 1 banner type, 2 error code, 3 one
 * changed row, 4 banner refresh event, 5 the row list.
 */
public final class LiveDataObserver implements Observer<Object> {
    final BackupManualActivity activity;
    final int kind;

    public LiveDataObserver(BackupManualActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        BackupManualActivity a = activity;
        BackupManualAdapter adapter = a.adapter;
        // The kind must match the stream the observer is registered on, because each branch casts
        // the value to that stream's type; a mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                a.backupUiModel = (BackupUiModel) value;
                BackupManualActivity.handleBackupState(a, a.backupUiModel);
                return;
            case 1:
                a.showBannerView((Integer) value);
                return;
            case 2:
                a.handleExceptionState((Integer) value);
                return;
            case 3:
                AppItemUiModel uiModel = (AppItemUiModel) value;
                // A null row or an empty list leaves nothing to refresh.
                if (uiModel == null || adapter.mDataList.isEmpty()) {
                    return;
                }
                // Only the first row with an equal appId is refreshed. Payload 1 goes to
                // RecyclerView, which passes it to onBindViewHolder for a partial update.
                for (int i = 0; i < adapter.mDataList.size(); i++) {
                    if (TextUtils.equals(uiModel.appId, ((AppItemUiModel) adapter.mDataList.get(i)).appId)) {
                        adapter.notifyItemChanged(i, 1);
                        return;
                    }
                }
                return;
            case 4:
                if (Boolean.TRUE.equals(value)) {
                    int type = NetworkUtils.getNetworkType(a);
                    // Network type 0 selects view 1, types 1 and 5 select view 2, and any other
                    // type selects 0; for example, type 5 shows view 2.
                    a.showNetworkExceptionView(type == 0 ? 1 : (type == 1 || type == 5) ? 2 : 0);
                }
                return;
            default:
                // Any kind other than 0 to 4 lands here. The whole row list is replaced, the
                // adapter is told everything changed, and loading is hidden.
                a.setLoadingVisible(false);
                adapter.mDataList.clear();
                adapter.mDataList.addAll((List) value);
                adapter.notifyDataSetChanged();
        }
    }
}
