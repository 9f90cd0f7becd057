package unnamed;

import android.content.DialogInterface;

import com.hihonor.hncloud.drive.ui.BaseRecycleActivity;

/** The recycle bin's restore progress dialog closed (kind 0): the page lets go of the dialog and its views. */
public final class RecycleDismissListener implements DialogInterface.OnDismissListener {
    private final BaseRecycleActivity<?, ?> activity;
    private final int kind;

    public RecycleDismissListener(BaseRecycleActivity<?, ?> activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.setProgressDialog(null);
        activity.setProgressBinding(null);
    }
}
