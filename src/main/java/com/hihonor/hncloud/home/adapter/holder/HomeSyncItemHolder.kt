/*
 * Shows a header and a grid of sync entries, and keeps the grid's column count matched to the
 * device's form factor. The constructor attaches the adapter and decoration once. subscribeUi
 * wires the header click, observes viewModel.lengthTable, registers the holder for configuration
 * changes and starts three flow collectors on the activity's lifecycleScope. refreshLayout runs
 * from init, from subscribeUi and on each configuration change, and isGridWide makes it swap the
 * layout manager only when the wide/narrow result flips.
 */
package com.hihonor.hncloud.home.adapter.holder

import android.content.res.Configuration
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.hihonor.hncloud.home.R
import com.hihonor.hncloud.home.adapter.HomeSyncAdapter
import com.hihonor.hncloud.home.adapter.decoration.HomeSyncItemDecoration
import com.hihonor.hncloud.home.databinding.ItemHomeSyncBinding
import com.hihonor.hncloud.home.viewmodel.HomeSyncViewModel
import com.hihonor.hncloud.ui.BaseViewHolder
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import unnamed.CallbackDispatcher
import unnamed.ClickDispatcher2
import unnamed.ScreenLayoutUtils
import unnamed.HomePermissionDelegate
import unnamed.HomeSyncFlowCollector
import unnamed.HomeSyncItemInitializer
import unnamed.ObserverAdapter
import unnamed.ShareCloudTools

@NBSInstrumented
class HomeSyncItemHolder(binding: ItemHomeSyncBinding) :
    BaseViewHolder<ItemHomeSyncBinding, HomeSyncViewModel>(binding), Consumer<Configuration> {

    val adapter = HomeSyncAdapter()
    val lazyDelegate = lazy(HomeSyncItemInitializer(this, 1))
    /**
     * Starts as null, so the first refreshLayout call always installs a layout manager, because
     * null differs from both true and false.
     */
    var isGridWide: Boolean? = null
    var callback: HomePermissionDelegate? = null

    init {
        // Runs before the adapter is attached, so the RecyclerView already has a grid layout
        // manager when it first gets data.
        refreshLayout()
        val rvSync = binding.rvSync
        rvSync.adapter = adapter
        rvSync.addItemDecoration(HomeSyncItemDecoration(context2))
        // 禁用条目动画
        rvSync.itemAnimator = null
    }

    override fun subscribeUi() {
        val binding = binding
        binding.header.tvTitle.text = activity.getString(R.string.backup_more_device_data_sync)
        val zone = binding.header.moreZone
        zone.setOnClickListener(ClickDispatcher2(this, 28))
        viewModel.lengthTable.observe(
            activity,
            ObserverAdapter(13, CallbackDispatcher(this, 18))
        )
        // Usually a no-op, since the isGridWide check skips the swap unless the form factor
        // changed after init.
        refreshLayout()
        // From here on, accept runs on every configuration change this activity reports.
        activity.addOnConfigurationChangedListener(this)
        val itemsFlow = viewModel.itemsFlow
        activity.lifecycleScope.launch {
            // repeatOnLifecycle cancels this collection when the activity drops below STARTED and
            // starts a fresh collection each time it returns to STARTED.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                itemsFlow.collect(HomeSyncFlowCollector(this@HomeSyncItemHolder, 0))
            }
        }
        val statusFlow = viewModel.statusFlow
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                statusFlow.collect(HomeSyncFlowCollector(this@HomeSyncItemHolder, 1))
            }
        }
        val eventFlow = viewModel.eventFlow
        activity.lifecycleScope.launch {
            // Uses CREATED rather than STARTED, so events are still collected while the activity
            // is stopped, until it is destroyed.
            activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                eventFlow.collect(HomeSyncFlowCollector(this@HomeSyncItemHolder, 2))
            }
        }
    }

    fun refreshLayout() {
        val binding = binding
        ScreenLayoutUtils.applyStyle(context2, binding.header.tvTitle, binding.header.moreZone)

        // Wide if any one of the three checks is true; only when all three are false does the grid
        // use 2 columns.
        val wide = ScreenLayoutUtils.isTablet() ||
                ScreenLayoutUtils.isFoldable(context2) ||
                ScreenLayoutUtils.isPad(context2)

        // Example: a foldable opens, wide becomes true while isGridWide is false, so a 4-column
        // manager replaces the 2-column one; a later change with the same result leaves the
        // current manager in place.
        if (isGridWide != wide) {
            isGridWide = wide
            if (wide) {
                binding.rvSync.layoutManager = GridLayoutManager(
                    binding.rootView.context, 4
                )
            } else {
                binding.rvSync.layoutManager = GridLayoutManager(
                    binding.rootView.context, 2
                )
            }
        }
    }

    /**
     * Logs the new configuration and re-runs the column decision.
     */
    override fun accept(value: Configuration) {
        ShareCloudTools.logInfo("HomeSyncItemHolder", "accept value:$value")

        refreshLayout()
    }

    override fun getViewModelClass(): Class<HomeSyncViewModel> {
        return HomeSyncViewModel::class.java
    }

    companion object {
        const val DEFAULT_INDEX2 = 0
    }
}
