/*
 * Binds the home cloud-space card. Two entries pass clicks, with the activity, to the view model.
 * The space state is collected while the activity is started, and each state that carries a report
 * fills the texts and progress bar, then tints the bar through setProgressColor.
 */
package com.hihonor.hncloud.home.adapter.holder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.home.databinding.ItemHomeSpaceBinding
import com.hihonor.hncloud.home.viewmodel.HomeSpaceViewModel
import com.hihonor.hncloud.ui.BaseViewHolder
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar
import kotlinx.coroutines.launch
import unnamed.ShareCloudTools

class HomeSpaceItemHolder(
    binding: ItemHomeSpaceBinding
) : BaseViewHolder<ItemHomeSpaceBinding, HomeSpaceViewModel>(binding) {
    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    @JvmField
    var progressColors: LinkedHashSet<Int>? = null

    override fun getViewModelClass(): Class<HomeSpaceViewModel> = HomeSpaceViewModel::class.java

    override fun subscribeUi() {
        binding.upgradeEntry.setOnClickListener { viewModel.onUpgradeClick(activity) }
        binding.detailEntry.setOnClickListener { viewModel.onSpaceDetailClick(activity) }

        val spaceUiState = viewModel.spaceUiState
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                spaceUiState.collect {
                    // A state without a report changes nothing, so the card keeps what the last
                    // report showed.
                    if (it.cloudSpaceReport == null) return@collect

                    binding.title.text = it.title
                    binding.storeName.text = it.cloudSpaceReport.sku.name
                    binding.used.text = it.used
                    // max is set before progress because ProgressBar clamps progress to the
                    // current max: with an old max of 100, a total of 200 and 150 used, progress
                    // set first would stop at 100.
                    binding.spaceProgressBar.max = it.cloudSpaceReport.totalSpace
                    binding.spaceProgressBar.progress = it.cloudSpaceReport.usedSpace
                    binding.spaceProgressBar.refreshDrawableState()
                    binding.upgradeEntry.text = it.upgradeEntry

                    // Each report stores its colour set, and colours are applied from that set.
                    progressColors = it.progressColors
                    // Each colour, in insertion order, replaces the filter set before it, so the
                    // bar ends tinted with the set's last colour.
                    progressColors?.mapIndexed { index, color ->
                        setProgressColor(binding.spaceProgressBar, color)
                    }
                }
            }
        }
    }

    fun setProgressColor(spaceProgressBar: HwProgressBar, progressColor: Int) {
        // mutate gives this bar its own drawable state, so the tint does not reach other bars that
        // share the drawable.
        var progressDrawable = spaceProgressBar.progressDrawable.mutate() as LayerDrawable
        var progressDrawable1 = progressDrawable.findDrawableByLayerId(android.R.id.progress)
        ShareCloudTools.logInfo("HomeSpaceItemHolder", "progressColor = $progressColor")
        // progressColor is read as a colour resource id, and SRC_IN paints it only where the
        // progress layer draws.
        progressDrawable1.colorFilter = PorterDuffColorFilter(context.getColor(progressColor), PorterDuff.Mode.SRC_IN)
    }
}
