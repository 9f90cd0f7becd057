/*
 * Handles a click on the detail dialog's confirm button in a fixed order: the dialog is released,
 * the wrapped clear listener gets the same view, and the click is tracked.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;

import kotlin.Pair;

/** The detail dialog's confirm button: closes it, clears the detail state and reports the click. */
public final class DetailConfirmClickListener implements View.OnClickListener {
    public final View.OnClickListener clear;
    public final DialogHelper dialog;
    public final BaseDriveFileActivity activity;
    public final String category;

    public DetailConfirmClickListener(View.OnClickListener clear, DialogHelper dialog, BaseDriveFileActivity activity, String category) {
        this.clear = clear;
        this.dialog = dialog;
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        dialog.release();
        clear.onClick(v);
        // The event uses the activity's page source, the name FileDetailDialog and a single pair,
        // fileCategory mapped to category.
        PageTracker.trackClick(activity.getPageSource(), "FileDetailDialog", kotlin.collections.MapsKt.mapOf(new Pair<>("fileCategory", category)));
    }
}
