package unnamed;

import android.widget.CompoundButton;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;

/** Logs switch changes; the change itself goes through the click and the confirmation dialog. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final SyncSwitchGalleryActivity activity;
    private final int kind;

    public CheckedChangeListener(SyncSwitchGalleryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppLogger.i("SyncSwitchGalleryActivity", "onCheckedChanged isChecked:" + isChecked);
    }
}
