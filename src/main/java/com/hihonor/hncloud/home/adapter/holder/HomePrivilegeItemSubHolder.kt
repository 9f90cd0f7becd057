/*
 * Holder for one privilege detail row, typed with the plain AndroidViewModel class; subscribeUi is
 * empty, so the row shows only what its layout holds.
 */
package com.hihonor.hncloud.home.adapter.holder

import androidx.lifecycle.AndroidViewModel
import androidx.viewbinding.ViewBinding
import com.hihonor.hncloud.home.databinding.ItemHomePrivilegeDetailBinding
import com.hihonor.hncloud.ui.BaseViewHolder

class HomePrivilegeItemSubHolder(
    binding: ItemHomePrivilegeDetailBinding
) : BaseViewHolder<ItemHomePrivilegeDetailBinding, AndroidViewModel>(binding){

    override fun getViewModelClass(): Class<AndroidViewModel> {
        return AndroidViewModel::class.java
    }

    override fun subscribeUi() {

    }
}
