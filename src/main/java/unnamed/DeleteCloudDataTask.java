/*
 * A single Runnable that performs one of three actions on DeleteCloudDataActivity, chosen by the
 * type given at construction: 0 starts the deletion, 1 shows the loading dialog, and any other
 * value closes that dialog.
 */
package unnamed;

import com.hihonor.hncloud.space.activity.DeleteCloudDataActivity;

public final class DeleteCloudDataTask implements Runnable {
    public final int type;

    public final DeleteCloudDataActivity activity;

    public DeleteCloudDataTask(DeleteCloudDataActivity deleteCloudDataActivity, int type) {
        this.type = type;
        this.activity = deleteCloudDataActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                DeleteCloudDataActivity.startDelete(this.activity);
                return;
            case 1:
                DeleteCloudDataActivity.showLoadingDialog(this.activity);
                return;
            default:
                // Closing does nothing when no dialog is showing. Setting the field to null after
                // dismissing makes a second close do nothing as well.
                DeleteCloudDataActivity deleteCloudDataActivity = this.activity;
                if (deleteCloudDataActivity.loadingDialog != null) {
                    ShareCloudTools.logInfo("DeleteCloudDataActivity", "doCloseLoadingDialog");
                    deleteCloudDataActivity.loadingDialog.dismiss();
                    deleteCloudDataActivity.loadingDialog = null;
                    return;
                }
                return;
        }
    }
}
