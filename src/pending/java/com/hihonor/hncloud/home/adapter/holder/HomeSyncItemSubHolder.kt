package com.hihonor.hncloud.home.adapter.holder

import androidx.lifecycle.AndroidViewModel
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.home.databinding.ItemHomeSyncCardViewBinding
import com.hihonor.hncloud.ui.BaseViewHolder
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class HomeSyncItemSubHolder(binding: ItemHomeSyncCardViewBinding) :
    BaseViewHolder<ItemHomeSyncCardViewBinding, AndroidViewModel>(binding) {

    /**
     * Left empty: this holder observes no LiveData or flows, so nothing here reacts to view model
     * changes.
     */
    override fun subscribeUi() {}

    override fun getViewModelClass(): Class<AndroidViewModel> {
        return AndroidViewModel::class.java
    }
}
