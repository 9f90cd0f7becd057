/*
 * Handles a click on a group row's checkbox on the app list home. The checkbox's new state goes to
 * BackupAppListHomeAdapter.setCheckedForMarketState, together with whether the group's groupType
 * is 0. The group's selected count and size are then set to match, and only that one row is
 * redrawn.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.hihonor.hncloud.backup.adapter.BackupAppListHomeAdapter;

/** A group row's checkbox on the app list home: selects or clears every app of the group (groupType 0: market apps). */
public final class AppItemClickListener implements View.OnClickListener {
    public final BackupAppListHomeAdapter adapter;
    public final CheckBox checkBox;
    public final AppGroup group;
    public final int position;
    public final int kind;

    public AppItemClickListener(BackupAppListHomeAdapter adapter, CheckBox checkBox, AppGroup group, int position, int kind) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.group = group;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A CheckBox toggles before its click listener runs, so this is the state the user just
        // chose.
        boolean checked = checkBox.isChecked();
        BackupAppListHomeAdapter.setCheckedForMarketState(checked, group.groupType == 0);
        // Checked takes the group totals: allCount 12 and allSize 300 give selectCount 12 and
        // selectSize 300. Unchecked gives 0 and 0.
        group.selectCount = checked ? group.allCount : 0;
        group.selectSize = checked ? group.allSize : 0;
        adapter.notifyItemChanged(position);
    }
}
