/*
 * Binds the home privilege card. subscribeUi puts the holder's adapter on the list and fills and
 * lays out the header. It registers the holder for configuration changes and collects the view
 * model's privilege state into a UiStateCollector built from this holder. After that, accept
 * repeats the subheader layout on every configuration change.
 */
package com.hihonor.hncloud.home.adapter.holder

import android.content.res.Configuration
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.hihonor.hncloud.home.R
import com.hihonor.hncloud.home.adapter.HomePrivilegeAdapter
import com.hihonor.hncloud.home.databinding.ItemHomePrivilegeBinding
import com.hihonor.hncloud.home.viewmodel.HomePrivilegeViewModel
import com.hihonor.hncloud.ui.BaseViewHolder
import kotlinx.coroutines.launch
import unnamed.ScreenLayoutUtils
import unnamed.UiStateCollector

class HomePrivilegeItemHolder(binding: ItemHomePrivilegeBinding) :
    BaseViewHolder<ItemHomePrivilegeBinding, HomePrivilegeViewModel>(binding), Consumer<Configuration> {
    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
    /**
     * One adapter per holder, created with it and attached to the privilege list in subscribeUi.
     */
    @JvmField val adapter = HomePrivilegeAdapter()
    @JvmField var configured = false

    override fun getViewModelClass(): Class<HomePrivilegeViewModel> = HomePrivilegeViewModel::class.java

    override fun subscribeUi() {
        binding.privilegeList.adapter = adapter
        // This tells the RecyclerView that item changes never alter its own size, so adapter
        // updates skip a full relayout of the list.
        binding.privilegeList.setHasFixedSize(true)

        binding.header.moreText.text = context.getString(R.string.hncloud_get_details)
        ScreenLayoutUtils.updateSubHeaderLayout(context, binding.header.titleLeft, binding.header.rightContainer)

        activity.addOnConfigurationChangedListener(this)

        val privilegeUiState = viewModel.privilegeUiState
        activity.lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED: it is cancelled on stop
            // and starts again on the next start.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                privilegeUiState.collect(UiStateCollector(this@HomePrivilegeItemHolder, 13))
            }
        }
    }

    // Re-apply the subheader layout after a configuration change
    override fun accept(value: Configuration) {
        ScreenLayoutUtils.updateSubHeaderLayout(context, binding.header.titleLeft, binding.header.rightContainer)
    }
}
