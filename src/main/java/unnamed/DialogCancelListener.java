package unnamed;

import com.hihonor.hncloud.activity.AmsActivity;

/** Cancel of an agreement change dialog: as a failed signing, the dialog is released and the screen goes back. */
public final class DialogCancelListener implements CancelListener {
    public final AmsActivity activity;
    public final int kind;

    public DialogCancelListener(AmsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel() {
        if (AmsActivity.getAlertDialog(activity) != null) {
            AmsActivity.getAlertDialog(activity).release();
        }
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
