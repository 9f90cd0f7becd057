/*
 * Abstract holder for Drive file rows. It passes the binding on to BaseViewHolder typed as VB and
 * leaves four update hooks for subclasses to fill from a CloudDriveFileUIEntity. bind is an open
 * entry point that does nothing by default.
 */
package com.hihonor.hncloud.drive.ui.adapter.holder

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.ui.BaseViewHolder

abstract class CloudDriveFileBaseViewHolder<VB : ViewBinding, VM : ViewModel>(
    binding: ViewBinding
) : BaseViewHolder<VB, VM>(binding as VB) {

    @JvmField
    var extraData: Any? = null

    /**
     * Sealed as a no-op, so no subclass can subscribe to view model data through subscribeUi.
     */
    final override fun subscribeUi() {}
    abstract fun updateCheckState(entity: CloudDriveFileUIEntity, selectMode: Boolean)
    abstract fun updateDetails(entity: CloudDriveFileUIEntity)
    abstract fun updateName(entity: CloudDriveFileUIEntity)
    abstract fun updateView(entity: CloudDriveFileUIEntity, selectMode: Boolean)

    open fun bind(entity: CloudDriveFileUIEntity, selectMode: Boolean) {}
}
