// Stand-in for the updater SDK's UI callback: dialogs, toasts and the end of an interaction.
package com.dorbebex.updater.upsdk.api;

import android.app.Dialog;

public abstract class InteractionCallback {
    public abstract void onUpdateDialogShow(Dialog dialog);
    public abstract void onUpdateDialogDismiss(Dialog dialog);
    public abstract void onUpdateDialogCancelClick(Dialog dialog);
    public abstract void onUpdateDialogConfirmClick(Dialog dialog);
    public abstract void onNetTipDialogShow(Dialog dialog);
    public abstract void onNetTipDialogDismiss(Dialog dialog);
    public abstract void onNetTipDialogCancelClick(Dialog dialog);
    public abstract void onNetTipDialogConfirmClick(Dialog dialog);
    public abstract void onToastShow(String message);
    public abstract void onInteractionEnd(int result);
}
