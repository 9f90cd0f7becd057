/*
 * View holder for a device list row bound to ItemBackupDeviceListBinding, with BackupIdleViewModel
 * as its view model class. subscribeUi does nothing here. The holder's only behaviour is to store
 * a check-change listener, which other code attaches through setCheckChangeListener or by writing
 * the field directly.
 */
package com.hihonor.hncloud.backup.adapter.holder

import android.widget.CompoundButton

import com.hihonor.hncloud.backup.backup.vm.BackupIdleViewModel
import com.hihonor.hncloud.backup.databinding.ItemBackupDeviceListBinding
import com.hihonor.hncloud.ui.BaseViewHolder
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 闲置备份设备列表项
 */
@NBSInstrumented
class BackupIdleListHolder(
    binding: ItemBackupDeviceListBinding,
) : BaseViewHolder<ItemBackupDeviceListBinding, BackupIdleViewModel>(binding) {
    override fun subscribeUi() {}

    /**
     * 获取ViewModel类
     *
     * @return Class<*> ViewModel类
     */
    override fun getViewModelClass(): Class<BackupIdleViewModel> = BackupIdleViewModel::class.java

    /**
     * 设置勾选状态改变监听器
     *
     * @param listener 监听器
     */
    fun setCheckChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        this.checkChangeListener = listener
    }

    companion object {
        /**
         * default type
         */
        const val DEFAULT_TYPE = 0
    }

    @JvmField
    var checkChangeListener: CompoundButton.OnCheckedChangeListener? = null
}
