// Stand-in for the updater SDK's dialog hooks: a dismissed dialog is reported to the UI callback
// (the remind dialog is an AlertDialog, the mobile-data tip any other dialog).
package com.dorbebex.updater.upsdk.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.dorbebex.updater.upsdk.api.InteractionCallback;

public final class DialogUtils {
    public static void onAlertDialogDismiss(InteractionCallback callback, AlertDialog dialog, DialogInterface di) {
        if (callback != null) callback.onUpdateDialogDismiss(dialog);
    }

    public static void onDialogDismiss(InteractionCallback callback, Dialog dialog, DialogInterface di) {
        if (callback != null) callback.onNetTipDialogDismiss(dialog);
    }
}
