/*
 * Holds the binding, usage list, view model, adapter and upgrade beans that the manage-cloud-data
 * screen shares, all as public fields. The constructor stores only the activity. uiShowType reads
 * binding and usageList, so binding must be assigned before it is called.
 */
package com.hihonor.hncloud.space.activity;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.space.databinding.ActivityManageclouddataBinding;
import com.hihonor.hncloud.space.vm.SpaceManageViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;

public final class ManageCloudDataUiController {
    public ActivityManageclouddataBinding binding;
    public List usageList = new ArrayList<>();
    public boolean hasDataFlag = false;
    public UpgradeBean lastUpgradeBean;
    public final ManageCloudDataActivity activity;
    public SpacePercentAdapter percentAdapter;
    public SpaceManageViewModel viewModel;
    public UpgradeBean upgradeBean;

    public ManageCloudDataUiController(ManageCloudDataActivity manageCloudDataActivity) {
        this.activity = manageCloudDataActivity;
    }

    /**
     * Visibility 0 is View.VISIBLE and 8 is View.GONE. With data, the panel is shown whatever
     * loadFinished says. A finished load without data hides the loading content and shows the
     * panel only if usageList is non-empty. An unfinished load without data hides the panel and
     * leaves the loading content as it is.
     */
    public final void uiShowType(boolean hasData, boolean loadFinished) {
        if (hasData) {
            this.binding.llSpaceManager.llSpaceManager.setVisibility(0);
        } else if (loadFinished) {
            if (CollectionUtils.isNotEmpty(this.usageList)) {
                this.binding.llSpaceManager.llSpaceManager.setVisibility(0);
            }
            this.binding.layoutLoading.loadingContent.setVisibility(8);
        } else {
            this.binding.llSpaceManager.llSpaceManager.setVisibility(8);
        }
    }
}
