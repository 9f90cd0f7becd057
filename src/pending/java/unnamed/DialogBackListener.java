package unnamed;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;

/** Cancel of the gallery permission tip: the switch is usable again. */
public final class DialogBackListener implements CancelListener {
    private final SyncSwitchGalleryActivity activity;
    private final int kind;

    public DialogBackListener(SyncSwitchGalleryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel() {
        activity.switchView.setEnabled(true);
    }
}
