/*
 * Drives the home banner item. When bound, the holder registers itself with the activity as a
 * lifecycle observer and as a configuration listener, and onResumeData unregisters both. While it
 * is registered, onStart and onStop start and stop auto-play on bannerSecond, and each
 * configuration change restarts it. subscribeUi gives bannerFirst a listener and observes the
 * activity-scoped OperationViewModel.
 */
package com.hihonor.hncloud.home.adapter.holder

import android.content.res.Configuration
import androidx.activity.viewModels
import androidx.core.util.Consumer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hihonor.hncloud.home.databinding.ItemHomeBannerBinding
import com.hihonor.hncloud.home.viewmodel.HomeBannerViewModel
import com.hihonor.hncloud.operation.vm.OperationViewModel
import com.hihonor.hncloud.ui.BaseViewHolder
import unnamed.ShareCloudTools

class HomeBannerItemHolder(binding: ItemHomeBannerBinding) :
    BaseViewHolder<ItemHomeBannerBinding, HomeBannerViewModel>(binding), DefaultLifecycleObserver,
         Consumer<Configuration>{

    /**
     * Activity-scoped, so this holder shares one OperationViewModel instance with any other
     * activity.viewModels() user of that class; the instance is created on the first read of
     * value, in subscribeUi.
     */
    private val operationViewModelLazy: Lazy<OperationViewModel> = activity.viewModels()
    override fun getViewModelClass(): Class<HomeBannerViewModel> = HomeBannerViewModel::class.java
    public override fun onBindData() {
        val lifecycle = activity.lifecycle
        // addObserver brings the observer up to the lifecycle's current state, so binding while
        // the activity is already started calls onStart at once and auto-play begins immediately.
        lifecycle.addObserver(this)
        activity.addOnConfigurationChangedListener(this)

    }

    override fun onResumeData() {
        val lifecycle = activity.lifecycle
        // After removal no lifecycle or configuration callback reaches this holder, so it no
        // longer starts or stops auto-play.
        lifecycle.removeObserver(this)
        activity.removeOnConfigurationChangedListener(this)
    }

    override fun subscribeUi() {
        val itemHomeBannerBinding = binding
        itemHomeBannerBinding.bannerFirst.setBannerListener(object : unnamed.BannerListener { override fun onStatusChanged(status: Int, errorMsg: String?) {}; override fun onBannerAction(data: com.hihonor.hncloud.operation.bean.BannerConfig?, action: Int) {} })
        operationViewModelLazy.value.operationLiveData.observe(activity) { }
    }

    override fun onStart(owner: LifecycleOwner) {
        binding.bannerSecond.startAutoPlay()
    }

    override fun onStop(owner: LifecycleOwner) {
        binding.bannerSecond.stopAutoPlay()
    }



    /**
     * Runs stopAutoPlay() then startAutoPlay(), the same order as onStop followed by onStart, so a configuration change
     * is handled like a stop and restart.
     */
    override fun accept(value: Configuration) {
        ShareCloudTools.logInfo("HomeBannerItemHolder", "accept value")
        val itemHomeBannerBinding = binding
        itemHomeBannerBinding.bannerSecond.stopAutoPlay()
        itemHomeBannerBinding.bannerSecond.startAutoPlay()
    }

    companion object {
        const val BANNER_TYPE: Int = 0
    }
}
