/*
 * Runnable that sets the enabled state of the gallery switch and its surrounding row together,
 * from flags captured at construction.
 */
package unnamed;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;

/** Enables the gallery switch row only while a network is there to carry the change. */
public final class SwitchUiTask implements Runnable {
    private final SyncSwitchGalleryActivity activity;
    private final boolean show;
    private final boolean networkAvailable;
    private final int kind;

    public SwitchUiTask(SyncSwitchGalleryActivity activity, boolean show, boolean networkAvailable, int kind) {
        this.activity = activity;
        this.show = show;
        this.networkAvailable = networkAvailable;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Both flags must hold: show true with networkAvailable false gives false, so switch and
        // row grey out together; kind plays no part.
        boolean enabled = show && networkAvailable;
        activity.switchView.setEnabled(enabled);
        activity.switchLayout.setEnabled(enabled);
    }
}
