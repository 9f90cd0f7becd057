// Stand-in for the updater SDK's dialogs: the update reminder (name, version and notes of the app
// info) and the "updating" notice, reported to the UI callback.
package com.dorbebex.updater.upsdk.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorbebex.updater.upsdk.api.InteractionCallback;
import com.dorbebex.updater.upsdk.api.UpdateListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class DialogUtils {
    private static String field(Object appInfo, String name) {
        JsonObject o = new Gson().toJsonTree(appInfo).getAsJsonObject();
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static Dialog createRemindDialog(Context context, Object appInfo, boolean showToast, InteractionCallback cb, UpdateListener listener) {
        AlertDialog d = new AlertDialog.Builder(context)
                .setTitle(field(appInfo, "appName") + " " + field(appInfo, "versionName"))
                .setMessage(field(appInfo, "desc")).create();
        d.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (x, w) -> cb.onUpdateDialogConfirmClick(d));
        d.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (x, w) -> cb.onUpdateDialogCancelClick(d));
        d.setOnDismissListener(x -> com.dorbebex.updater.upsdk.dialog.DialogUtils.onAlertDialogDismiss(cb, d, x));
        d.show();
        cb.onUpdateDialogShow(d);
        return d;
    }

    public static void showUpdatingProgress(Context context, boolean showToast, Object appInfo, boolean supportMobileNet,
                                            InteractionCallback cb, UpdateListener listener) {
        AlertDialog d = new AlertDialog.Builder(context).setTitle(field(appInfo, "appName") + " " + field(appInfo, "versionName"))
                .setMessage("…").create();
        d.setOnDismissListener(x -> com.dorbebex.updater.upsdk.dialog.DialogUtils.onDialogDismiss(cb, d, x));
        d.show();
    }
}
