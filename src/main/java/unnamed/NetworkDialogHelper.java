package unnamed;

import android.content.Context;

import com.hihonor.hncloud.backup.R;

/** Tells why the server refused a backup delete: a task still using the backup, or another failure. */
public final class NetworkDialogHelper {
    public static void onDeleteError(Context context, boolean busy) {
        DialogHelper dialog = DialogCreator.create("DialogUtils", "showDeleteErrorDialog");
        dialog.message = context.getString(busy ? R.string.delete_failed_reason_synchronizing : R.string.delete_failed);
        dialog.neutralListener = new CancelActionListener(dialog, 0);
        dialog.neutralText = context.getString(R.string.backup_neg_button);
        dialog.show(context, 33947691);
    }
}
