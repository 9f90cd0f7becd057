/*
 * Reacts to each alert configuration emitted by LiveData by showing it as an ActiveDialog on the
 * banner delegate's activity. It attaches a SpaceBannerAlertListener bound to the same alert,
 * saves a show record and reports the display. A null value is only logged.
 */
package com.hihonor.hncloud.space.activity;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.operation.bean.AlertInfo;
import com.hihonor.hncloud.operation.vm.OperationViewModel;

import unnamed.ActiveDialog;
import unnamed.ActiveDialogReport;
import unnamed.ShareCloudTools;

public final class SpaceBannerAlertObserver implements Observer<AlertInfo> {
    public final SpaceBannerDelegate bannerDelegate;

    public SpaceBannerAlertObserver(SpaceBannerDelegate bannerDelegate) {
        this.bannerDelegate = bannerDelegate;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(AlertInfo obj) {
        SpaceBannerDelegate spaceBannerDelegate = this.bannerDelegate;
        AlertInfo alertInfo = obj;
        ShareCloudTools.info("HnCloudBannerDelegate", "AlertConfigLiveData onChanged");
        if (alertInfo == null) {
            ShareCloudTools.error("HnCloudBannerDelegate", "AlertConfigLiveData alertInfo is null");
        }
        else {
            // Replaces the delegate's dialog field, so the delegate keeps a reference only to the
            // dialog for the most recent alert.
            spaceBannerDelegate.dialog = new ActiveDialog(spaceBannerDelegate.activity, alertInfo);
            spaceBannerDelegate.dialog.listener = new SpaceBannerAlertListener(spaceBannerDelegate, alertInfo);
            spaceBannerDelegate.dialog.show();
            // Recording and reporting happen only on the non-null path, after show() has been
            // called.
            OperationViewModel.saveAlertShowRecord(alertInfo);
            ActiveDialogReport.report("ManageCloudDataActivity", alertInfo.getId());
        }
    }
}
