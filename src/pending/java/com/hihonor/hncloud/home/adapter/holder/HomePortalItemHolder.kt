package com.hihonor.hncloud.home.adapter.holder

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.base.utils.SpanStringClickUtil
import com.hihonor.hncloud.home.databinding.ItemHomePortalBinding
import com.hihonor.hncloud.home.viewmodel.HomePortalViewModel
import com.hihonor.hncloud.ui.BaseViewHolder

class HomePortalItemHolder(binding: ItemHomePortalBinding) :
    BaseViewHolder<ItemHomePortalBinding, HomePortalViewModel>(binding) {
    override fun getViewModelClass(): Class<HomePortalViewModel> = HomePortalViewModel::class.java

    override fun subscribeUi() {
        val itemHomePortalBinding = binding
        // Every tap opens the page with a new empty Bundle.
        itemHomePortalBinding.portalEntry.setOnClickListener { v: View? ->
            openPage(0, Bundle(), 0)
        }

        SpanStringClickUtil.setPortalLink(context, itemHomePortalBinding.portalLinkText) { _, _ -> }

        // Observed with the activity as lifecycle owner, not tied to this holder's view.
        viewModel.galleryStateData.observe(activity) { }
    }

    companion object {
        const val PORTAL_TYPE: Int = 0
    }
}
