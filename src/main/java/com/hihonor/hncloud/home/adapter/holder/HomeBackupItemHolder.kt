/*
 * View holder for the home backup entry. subscribeUi fills in the icon, title and click handler.
 * It then either shows the entry as disabled or collects the view model's backup state into a
 * UiStateCollector tied to the activity's STARTED state. showExceptionState is called on its own
 * to turn the summary line into an error message, chosen from an error code and whether the
 * operation is a backup or a restore.
 */
package com.hihonor.hncloud.home.adapter.holder

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.home.R
import com.hihonor.hncloud.home.databinding.ItemHomeBackupBinding
import com.hihonor.hncloud.home.viewmodel.HomeBackupViewModel
import com.hihonor.hncloud.ui.BaseViewHolder
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.launch
import unnamed.ClickDispatcher2
import unnamed.ShareCloudTools
import unnamed.SpUtils
import unnamed.UiStateCollector

@NBSInstrumented
class HomeBackupItemHolder(
    binding: ItemHomeBackupBinding
) : BaseViewHolder<ItemHomeBackupBinding, HomeBackupViewModel>(binding) {


    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun getViewModelClass(): Class<HomeBackupViewModel> = HomeBackupViewModel::class.java

    override fun subscribeUi() {
        binding.listItem.icon.setBackgroundResource(R.mipmap.icon_home_backup)
        binding.listItem.title.text = context.getString(R.string.backup_cloud)
        // Icon, title and click listener are applied before the state check, so they are set in
        // both the disabled and the active branch.
        binding.rootLayout.setOnClickListener(ClickDispatcher2(this, 21))

        context
        // A non-zero state greys out and disables the backup entry
        if (SpUtils.getBackupEntryState() != 0) {
            binding.rootLayout.isEnabled = false
            binding.listItem.icon.alpha = 0.38f
            binding.listItem.title.alpha = 0.38f
            findViewById<View>(R.id.hwlistpattern_arrow).alpha = 0.38f
            // Returning here skips subscribing to backupStateFlow, so a disabled entry gets no
            // state updates.
            return
        }

        val backupState = viewModel.backupStateFlow
        val activity = activity
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                backupState.collect(UiStateCollector(this@HomeBackupItemHolder, 11))
            }
        }
    }

    fun showExceptionState(errorCode: Int, isBackup: Boolean) {
        ShareCloudTools.logInfo(
            "HomeBackupItemHolder",
            "handlerExceptionState errorCode: $errorCode isBackup: $isBackup"
        )
        // The summary colour switches to magic_color_10_500 for every code, including codes whose
        // branch below leaves the text unchanged.
        binding.listItem.summary.setTextColor(
            context.getColor(
                R.color.magic_color_10_500
            )
        )
        when (errorCode) {
            11021 -> {
                if (isBackup) {
                    binding.listItem.summary.setText(R.string.home_backup_space_exception)
                } else {
                    binding.listItem.summary.setText(R.string.home_recover_space_exception)
                }
            }

            // For 11020 only a backup sets a message; a restore keeps the summary text already
            // shown, now in the error colour.
            11020 -> {
                if (isBackup) {
                    binding.listItem.summary.setText(R.string.home_backup_space_exception)
                }
            }

            // 11010, 11011, 11012 and every other code show the same pause text, backup_pause or
            // recover_pause depending on isBackup.
            11010, 11012 -> {
                if (isBackup) {
                    binding.listItem.summary.setText(R.string.backup_pause)
                } else {
                    binding.listItem.summary.setText(R.string.recover_pause)
                }
            }

            11011 -> {
                if (isBackup) {
                    binding.listItem.summary.setText(R.string.backup_pause)
                } else {
                    binding.listItem.summary.setText(R.string.recover_pause)
                }
            }

            else -> {
                if (isBackup) {
                    binding.listItem.summary.setText(R.string.backup_pause)
                } else {
                    binding.listItem.summary.setText(R.string.recover_pause)
                }
            }
        }
    }

}
