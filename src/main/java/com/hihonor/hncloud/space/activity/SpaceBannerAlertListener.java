/*
 * Handles the two actions of an operation ActiveDialog shown for a space banner alert. Both the
 * close and the picture callbacks report the action under "ManageCloudDataActivity", with the
 * alert id and the goto type and URL from the alert's IntentConf. Only the picture click first
 * sets the page name "ManageSpacePage" on that IntentConf and navigates through it from the
 * delegate's activity.
 */
package com.hihonor.hncloud.space.activity;

import com.hihonor.hncloud.operation.bean.AlertInfo;
import com.hihonor.hncloud.operation.bean.IntentConf;
import com.hihonor.hncloud.operation.widget.ActiveDialog;

import unnamed.ActiveDialogReport;
import unnamed.ToastUtils2;

class SpaceBannerAlertListener implements ActiveDialog.ActiveDialogListener {

    final AlertInfo alertInfo;

    final SpaceBannerDelegate delegate;

    public SpaceBannerAlertListener(SpaceBannerDelegate delegate, AlertInfo alertInfo) {
        this.delegate = delegate;
        this.alertInfo = alertInfo;
    }

    @Override
    public void onCloseBtnClicked() {
        IntentConf intent = alertInfo.getIntent();
        ActiveDialogReport.reportDialogAction(
                "ManageCloudDataActivity",
                alertInfo.getId(),
                intent.getGotoType(),
                intent.getUrl(),
                "close");
    }

    @Override
    public void onPictureClicked() {
        IntentConf intent = alertInfo.getIntent();
        intent.setPageName("ManageSpacePage");
        ToastUtils2.jumpByIntent(delegate.activity, intent);
        ActiveDialogReport.reportDialogAction(
                "ManageCloudDataActivity",
                alertInfo.getId(),
                intent.getGotoType(),
                intent.getUrl(),
                "click");
    }
}
