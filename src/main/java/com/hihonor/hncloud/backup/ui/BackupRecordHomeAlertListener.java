/*
 * Receives the close and picture taps of the operation pop-up shown on the backup home page. A
 * close tap only reports the action. A picture tap tags the alert's intent with CloudBackupPage,
 * opens its target through ToastUtils2.jumpTo with the activity's context, and then reports a
 * click. Both reports carry the alert id, goto type and URL.
 */
package com.hihonor.hncloud.backup.ui;

import unnamed.ToastUtils2;
import unnamed.ActiveDialogReport;

import com.hihonor.hncloud.operation.bean.AlertInfo;
import com.hihonor.hncloud.operation.bean.IntentConf;
import com.hihonor.hncloud.operation.widget.ActiveDialog;


class BackupRecordHomeAlertListener implements ActiveDialog.ActiveDialogListener {
    final AlertInfo alertInfo;
    final BackupRecordHomeActivity activity;

    @Override
    public void onCloseBtnClicked() {
        IntentConf intentConf = this.alertInfo.getIntent();
        ActiveDialogReport.reportAction("BackupRecordHomeActivity", this.alertInfo.getId(), intentConf.getGotoType(), intentConf.getUrl(), "close");
    }

    @Override
    public void onPictureClicked() {
        IntentConf intentConf = this.alertInfo.getIntent();
        intentConf.setPageName("CloudBackupPage");
        // The context comes from the activity through getDialogContext, and the page name is set
        // on the intent before the jump.
        ToastUtils2.jumpTo(BackupRecordHomeActivity.getDialogContext(this.activity), intentConf);
        ActiveDialogReport.reportAction("BackupRecordHomeActivity", this.alertInfo.getId(), intentConf.getGotoType(), intentConf.getUrl(), "click");
    }

    public BackupRecordHomeAlertListener(BackupRecordHomeActivity backupRecordHomeActivity, AlertInfo alertInfo) {
        this.activity = backupRecordHomeActivity;
        this.alertInfo = alertInfo;
    }
}
