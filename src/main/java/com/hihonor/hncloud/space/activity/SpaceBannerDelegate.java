/*
 * Keeps the banner in the manage-data binding in step with its activity's lifecycle: autoplay
 * stops on pause and restarts on resume, and on destroy the view pager's page change listeners are
 * cleared if the pager exists. The constructor registers the delegate as a lifecycle observer, so
 * binding must be assigned before the first pause, resume or destroy callback arrives.
 */
package com.hihonor.hncloud.space.activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.ActiveDialog;
import androidx.lifecycle.LifecycleOwner;

import com.hihonor.hncloud.operation.vm.OperationViewModel;
import com.hihonor.hncloud.space.databinding.ActivityManageclouddataBinding;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;


public class SpaceBannerDelegate implements DefaultLifecycleObserver {
    public final ManageCloudDataActivity activity;
    public ActiveDialog dialog;
    public ActivityManageclouddataBinding binding;
    public OperationViewModel operationViewModel;

    public SpaceBannerDelegate(ManageCloudDataActivity activity) {
        this.activity = activity;
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        binding.hnBannerManage.stopAutoPlay();
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        binding.hnBannerManage.startAutoPlay();
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        HwViewPager clearOnPageChangeListeners = binding.hnBannerManage.viewPager;
        if (clearOnPageChangeListeners != null) {
            clearOnPageChangeListeners.clearOnPageChangeListeners();
        }
    }
}
