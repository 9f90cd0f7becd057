/*
 * Routes clicks on the backup space screen by an action type fixed at construction. Type 0 opens a
 * tips dialog built from string resources with one neutral button. Every other type goes to the
 * activity's idle card handler.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.ui.BackupSpaceActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

// Click listener for the backup space screen; the action type selects the handler
public final class BackupSpaceTipClickListener implements View.OnClickListener {
  public final int actionType;

  public final BackupSpaceActivity activity;

  public BackupSpaceTipClickListener(BackupSpaceActivity activity, int actionType) {
    this.actionType = actionType;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    switch (this.actionType) {
      case 0: {
        BackupSpaceActivity hostActivity = this.activity;
        // Only this branch is wrapped in the monitoring agent's click enter and exit calls; the
        // default branch reports nothing here.
        NBSActionInstrumentation.onClickEventEnter(v);
        ShareCloudTools.logInfo("DialogUtils", "showBackupSpaceTipsDialog");
        DialogHelper builder = new DialogHelper();
        builder.message = hostActivity.getString(R.string.backup_space_tip);
        builder.neutralText = hostActivity.getString(R.string.backup_neg_button);
        // The callback receives the builder itself together with the code 9; its reaction is
        // decided inside ActivityResultCallback2.
        builder.buttonListenerHolder = new ActivityResultCallback2(builder, 9);
        builder.showDialog(hostActivity, 33947691);
        NBSActionInstrumentation.onClickEventExit();
        break;
      }
      default:
        BackupSpaceActivity.onIdleCardClick(this.activity, v);
        break;
    }
  }
}
