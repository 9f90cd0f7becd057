/*
 * View holder for a row bound to ItemBackupDeleteDataBinding, with BackupDeleteDataViewModel as
 * its view model class. subscribeUi does nothing, so the only state the holder adds is a nullable
 * HnBubblePop reference that other code can set.
 */
package com.hihonor.hncloud.backup.adapter.holder

import com.hihonor.hncloud.backup.backup.vm.BackupDeleteDataViewModel
import com.hihonor.hncloud.backup.databinding.ItemBackupDeleteDataBinding
import com.hihonor.hncloud.ui.BaseViewHolder
import com.hihonor.uikit.hnbubble.widget.HnBubblePop
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 删除云空间列表异常数据项头部
 */
@NBSInstrumented
class BackupDeleteDataHolder(
    binding: ItemBackupDeleteDataBinding,
) : BaseViewHolder<ItemBackupDeleteDataBinding, BackupDeleteDataViewModel>(binding) {
    override fun subscribeUi() {}

    /**
     * 获取ViewModel类
     */
    override fun getViewModelClass(): Class<BackupDeleteDataViewModel> = BackupDeleteDataViewModel::class.java

    companion object {
        /**
         * default type
         */
        const val DEFAULT_TYPE = 0
    }

    /**
     * Starts null, and nothing in this class assigns it, shows it or dismisses it.
     */
    var hnBubblePop: HnBubblePop? = null
}
