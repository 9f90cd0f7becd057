/*
 * A view holder for ItemRecommendCardListBinding that tells BaseViewHolder to use
 * RecommendCardListViewModel. It subscribes to nothing, so the item shows only what its layout
 * defines.
 */
package com.hihonor.hncloud.home.adapter.holder

import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.home.databinding.ItemRecommendCardListBinding
import com.hihonor.hncloud.home.viewmodel.RecommendCardListViewModel
import com.hihonor.hncloud.ui.BaseViewHolder
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class RecommendCardListHolder(binding: ItemRecommendCardListBinding) :
    BaseViewHolder<ItemRecommendCardListBinding, RecommendCardListViewModel>(binding) {

    /**
     * Left empty, so no observer or listener is attached when the holder subscribes.
     */
    override fun subscribeUi() {}

    override fun getViewModelClass(): Class<RecommendCardListViewModel> {
        return RecommendCardListViewModel::class.java
    }
}
