/*
 * Wires the portal item: the entry row is handed to ClickDispatcher2, portalLinkText gets its link
 * through SpanStringClickUtil, and the view model's galleryStateData is observed. All setup runs
 * in subscribeUi.
 */
package com.hihonor.hncloud.home.adapter.holder

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.base.utils.SpanStringClickUtil
import com.hihonor.hncloud.home.databinding.ItemHomePortalBinding
import com.hihonor.hncloud.home.viewmodel.HomePortalViewModel
import com.hihonor.hncloud.ui.BaseViewHolder
import unnamed.ClickDispatcher2

class HomePortalItemHolder(binding: ItemHomePortalBinding) :
    BaseViewHolder<ItemHomePortalBinding, HomePortalViewModel>(binding) {
    override fun getViewModelClass(): Class<HomePortalViewModel> = HomePortalViewModel::class.java

    override fun subscribeUi() {
        val itemHomePortalBinding = binding
        // Every tap opens the safety page (ClickDispatcher2 case 26).
        itemHomePortalBinding.portalEntry.setOnClickListener(ClickDispatcher2(this, 26))

        SpanStringClickUtil.setPortalLink(context, itemHomePortalBinding.portalLinkText) { _, _ -> }

        // The activity is the owner, so LiveData keeps this observer until the activity is
        // destroyed and delivers values only while the activity is at least started.
        viewModel.galleryStateData.observe(activity) { }
    }

    companion object {
        const val PORTAL_TYPE: Int = 0
    }
}
