/*
 * Click handler that hands taps on a MultipleBackupRecordActivity to that activity's FAQ handler
 * and, for any other activity, shows a backup-space tips dialog built with DialogHelper.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.ui.MultipleBackupRecordActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/** Help taps: the restore FAQ on the multiple record page, the backup space tips dialog elsewhere. */
public final class FaqClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public FaqClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The record page handles its own tap and returns before the enter/exit pair below.
        if (activity instanceof MultipleBackupRecordActivity) {
            MultipleBackupRecordActivity.onFaqClick((MultipleBackupRecordActivity) activity, view);
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view);
        ShareCloudTools.logInfo("DialogUtils", "showBackupSpaceTipsDialog");
        DialogHelper builder = new DialogHelper();
        builder.message = activity.getString(R.string.backup_space_tip);
        builder.neutralText = activity.getString(R.string.backup_neg_button);
        // The neutral button's listener is built around this same builder together with the value
        // 9.
        builder.buttonListenerHolder = new ActivityResultCallback2(builder, 9);
        // Message, button text and listener are filled in before showDialog, so the dialog it
        // shows carries them.
        builder.showDialog(activity, 33947691);
        NBSActionInstrumentation.onClickEventExit();
    }
}
