/*
 * Joins the entries' texts into one message and shows it in a DialogHelper whose confirm and
 * cancel buttons go to the given listeners.
 */
package unnamed;

import android.app.Activity;

import com.hihonor.hncloud.drive.R;

import java.util.List;

/** Explains the permissions still denied (title and tip of each shown PermissionEntry) and offers the system settings. */
public final class PermissionDialog {
    public static DialogHelper show(Activity activity, List entries, DialogConfirmListener confirm, CancelListener cancel) {
        StringBuilder text = new StringBuilder();
        // Each entry adds its title, a line break, its content and a blank line; the list must
        // hold only PermissionEntry objects, or the cast throws.
        for (Object item : entries) {
            PermissionEntry entry = (PermissionEntry) item;
            text.append(entry.title).append('\n').append(entry.content).append("\n\n");
        }
        DialogHelper dialog = new DialogHelper();
        dialog.title = activity.getString(R.string.permission_illustrate);
        // trim drops the trailing blank line.
        dialog.message = text.toString().trim();
        dialog.positiveText = activity.getString(R.string.str_cbk_setting_name);
        dialog.negativeText = activity.getString(R.string.cancel);
        dialog.positiveListener = confirm;
        dialog.negativeListener = cancel;
        dialog.show(activity, 33947691);
        return dialog;
    }
}
