package unnamed;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.ui.BackupOptionsActivity;

import java.util.List;

/** Backup options screen: kind 0 shows the loaded option list, kind 1 redraws the rows after an option changed. */
public final class OptionsObserver implements Observer<Object> {
    public final BackupOptionsActivity activity;
    public final int kind;

    public OptionsObserver(BackupOptionsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            activity.optionItems.clear();
            activity.optionItems.addAll((List<BackupInfo>) value);
            activity.optionsAdapter.notifyDataSetChanged(activity.optionItems);
            return;
        }
        activity.optionsAdapter.notifyDataSetChanged();
    }
}
