/*
 * Routes a switch's checked change to one of four handlers, picked by kind. Kind 3 forwards a
 * backup option row to its adapter, 0 updates a cloud drive setting item and 1 toggles a delete
 * confirmation button. Any other kind enables a button and copies the flag into a space user list
 * view model. onCheckedChanged casts target and extra according to kind, so each constructor's
 * arguments must match its kind.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.hihonor.hncloud.drive.ui.CloudDriveSettingActivity;
import com.hihonor.hncloud.drive.ui.adapter.CloudDriveSettingAdapter;
import com.hihonor.hncloud.drive.ui.vm.CloudDriveSettingViewModel;
import com.hihonor.hncloud.space.R;
import com.hihonor.hncloud.space.activity.DeleteCloudDataActivity;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public SwitchCheckedListener(int kind, Object object, Object object2) {
        this.kind = kind;
        this.target = object;
        this.extra = object2;
    }

    /**
     * Fixes kind to 1 and pairs the activity with the button it enables.
     */
    public SwitchCheckedListener(DeleteCloudDataActivity target, Button extra, DialogHelper dialogHandle) {
        this.kind = 1;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Set only by the backup-row constructor and read only in case 3; it is null otherwise.
     */
    public Object holder;

    /** Always kind 3: a backup option row's switch, handed to the adapter's switch listener. */
    public SwitchCheckedListener(com.hihonor.hncloud.backup.adapter.BackupOptionsAdapter adapter, Object item, android.widget.CompoundButton button, com.hihonor.hncloud.base.adapter.BasicViewHolder holder) {
        this.kind = 3;
        this.target = adapter;
        this.extra = item;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean valBool) {
        int defaultCode2;
        int defaultCode;
        Button button;
        int targetColor;
        int switchViewType = this.kind;
        Object extraObject = this.extra;
        Object targetObject = this.target;

        switch (switchViewType) {
            case 3: {
                com.hihonor.hncloud.backup.adapter.BackupOptionsAdapter adapter = (com.hihonor.hncloud.backup.adapter.BackupOptionsAdapter) targetObject;
                // The listener may be null; the content description is refreshed either way.
                if (adapter.switchListener != null) {
                    adapter.switchListener.onItemSwitch(extraObject, valBool, compoundButton);
                }
                adapter.updateContentDescription((com.hihonor.hncloud.base.adapter.BasicViewHolder) holder);
                break;
            }

            case 0: {
                SettingItem settingItem = (SettingItem) targetObject;
                CloudDriveSettingAdapter cloudDriveSettingAdapter = (CloudDriveSettingAdapter) extraObject;


                // The item's flag is written before the listener check, so the item follows the
                // switch even when there is no listener.
                settingItem.checked = valBool;


                OnItemCheckedChangeListener onItemCheckedChangeListener =
                        cloudDriveSettingAdapter.checkedChangeListener;
                if (onItemCheckedChangeListener != null) {

                    // Assumes the listener is a ButtonListener hosted by
                    // CloudDriveSettingActivity; any other listener type throws
                    // ClassCastException.
                    CloudDriveSettingActivity cloudDriveSettingActivity =
                            (CloudDriveSettingActivity) ((ButtonListener) onItemCheckedChangeListener).host;

                    defaultCode2 = CloudDriveSettingActivity.DEFAULT_VALUE;

                    CloudDriveSettingViewModel cloudDriveSettingViewModel =
                            cloudDriveSettingActivity.getViewModel();

                    cloudDriveSettingViewModel.updateItemChecked(settingItem, valBool);
                }
                break;
            }

            case 1: {

                DeleteCloudDataActivity deleteCloudDataActivity = (DeleteCloudDataActivity) targetObject;
                button = (Button) extraObject;
                defaultCode = DeleteCloudDataActivity.INT_RESULT_DEFAULT;

                // The enabled state follows the switch. Turning it on also posts a TaskRunnable
                // after 1000 ms; turning it off posts nothing.
                button.setEnabled(valBool);

                if (valBool) {
                    button.postDelayed(
                            new TaskRunnable(
                                    11,
                                    deleteCloudDataActivity,
                                    button),
                            1000L);
                }
                // Text color is button_delete_color when checked and delete_color when cleared.
                targetColor = R.color.delete_color;
                if (valBool) {
                    targetColor = R.color.button_delete_color;
                }


                int color = deleteCloudDataActivity.getColor(targetColor);

                button.setTextColor(color);
                break;
            }
            default: {

                // Default kind: target must be a Button and extra a SpaceUserListViewModel.
                View view = (Button) targetObject;
                view.setEnabled(valBool);

                SpaceUserListViewModel spaceUserListViewModel = ((SpaceUserListViewModel) extraObject);

                // Overwritten with the switch state on every change.
                spaceUserListViewModel.isInitialized = valBool;
                break;
            }
        }
    }
}
