/*
 * Base activity that builds its top area from ActivityTopViewBinding and keeps the network-failure
 * and loading views in protected fields for subclasses. These fields stay null until addTopView
 * has run.
 */
package com.hihonor.hncloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.ui.databinding.ActivityTopViewBinding;
import com.hihonor.hncloud.ui.databinding.NetworkLayoutBinding;

public abstract class AppTopAndBottomBaseActivity<VB extends ViewBinding, VM extends ViewModel> extends BaseBlurActivity<VB, VM> {
    protected View mNetFailedLayout;
    protected View mNetTryLayout;
    protected TextView mNetworkStatus;
    protected ImageView mSetNetworkImg;
    protected TextView mSetNetworkTip;

    @Override
    public View addTopView() {
        ActivityTopViewBinding binding = ActivityTopViewBinding.inflate(getLayoutInflater());
        NetworkLayoutBinding networkLayout = binding.networkLayout;
        this.mNetFailedLayout = networkLayout.getRoot();
        this.mNetTryLayout = binding.loadingLayout.getRoot();
        this.mNetworkStatus = networkLayout.networkStatus;
        this.mSetNetworkImg = networkLayout.networkImg;
        this.mSetNetworkTip = networkLayout.networkTip;
        return binding.getRoot();
    }
}
