/*
 * Runs the header row of the drive home list, which shows sync status through binding.syncStatus.
 * Its subscriptions are set up once in init, not on each bind, so rebinding adds no observers: a
 * state flow goes to a UiStateCollector given this holder, and a LiveData's values go to
 * syncStatus.display. bind only wires the refresh click, and the other update hooks do nothing.
 * showHeader and onRecycled share the animator field, and each one cancels it and clears it.
 */
package com.hihonor.hncloud.drive.ui.adapter.holder

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.hihonor.hncloud.drive.databinding.HeadDirveSyncStatusBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.vm.DriveHomeViewModel
import kotlinx.coroutines.launch
import unnamed.DriveLogger
import unnamed.HeaderRefreshListener
import unnamed.UiStateCollector

class DriveHomeHeaderViewHolder(binding: HeadDirveSyncStatusBinding) :
    CloudDriveFileBaseViewHolder<HeadDirveSyncStatusBinding, DriveHomeViewModel>(binding) {

    companion object {
        const val headerType = 0
    }

    @JvmField val tag = "DriveHomeHeaderViewHolder"

    init {
        val stateFlow = viewModel.driveSyncDisplayEntity
        val owner = activity
        // Collect the state only while the activity is at least started
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect(UiStateCollector(this@DriveHomeHeaderViewHolder, 6))
            }
        }
        // The activity is the LiveData owner, so this observer is removed when the activity is
        // destroyed, not when the holder is recycled.
        viewModel.manageSpaceLiveData.observe(activity) {
            binding.syncStatus.display(it)
        }
    }

    override fun getViewModelClass(): Class<DriveHomeViewModel> {
        return DriveHomeViewModel::class.java
    }

    override fun bind(entity: CloudDriveFileUIEntity, showCheckBox: Boolean) {
        // The entity is ignored, and each click asks the view model to refresh by setting its flag
        // to true.
        binding.syncStatus.setRefreshOnClickListener {
            viewModel.setRefresh(true)
        }
    }

    override fun updateName(entity: CloudDriveFileUIEntity) {

    }

    override fun updateDetails(entity: CloudDriveFileUIEntity) {
    }

    override fun updateView(entity: CloudDriveFileUIEntity, showCheckBox: Boolean) {
    }

    override fun updateCheckState(entity: CloudDriveFileUIEntity, showCheckBox: Boolean) {

    }

    @JvmField var animator: ValueAnimator? = null

    /**
     * Stops any running animation and drops the reference, so a recycled holder holds no animator.
     */
    override fun onRecycled() {
        animator?.cancel()
        animator = null
    }

    /**
     * Cancels and clears the animator before making the row visible, then resets it to full width
     * and content height.
     */
    fun showHeader() {
        DriveLogger.logWarn(tag, "showHeader")
        animator?.cancel()
        animator = null
        binding.root.visibility = View.VISIBLE
        val params = binding.root.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning layoutParams back makes the view request a new layout, so the changed height
        // and width take effect.
        binding.root.layoutParams = params
    }
}
