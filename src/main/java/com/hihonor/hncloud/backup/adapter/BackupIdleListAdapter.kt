/*
 * Shows backup devices, each row with a checkbox, icon, alias, last update time, data size and a
 * tag for the current device. Binding reads each BackupDevice and gives the holder both a click
 * dispatcher and the shared check-change listener. The divider methods treat positions past
 * currentList as invalid. Otherwise they size the insets from the context saved when the adapter
 * is attached.
 */
package com.hihonor.hncloud.backup.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hncloud.backup.adapter.holder.BackupIdleListHolder
import com.hihonor.hncloud.backup.bean.BackupDevice
import com.hihonor.hncloud.backup.databinding.ItemBackupDeviceListBinding
import com.hihonor.hncloud.base.adapter.CloudListAdapter
import com.hihonor.hncloud.ui.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.BackupDeviceDiffCallback
import unnamed.ByteUtil
import unnamed.ClickDispatcher3
import unnamed.FileSupport
import unnamed.loadGlide

/** 空闲设备列表 */
@NBSInstrumented
class BackupIdleListAdapter : CloudListAdapter<Any, RecyclerView.ViewHolder>(BackupDeviceDiffCallback()) {
    /**
     * Shared by all rows; setCheckChangeListener only reaches rows bound after the call.
     */
    private var checkChangeListener: CompoundButton.OnCheckedChangeListener? = null

    private var context: Context? = null

    override fun getGroupId(position: Int): Int {
        // Positions at or past the end of the list get GROUP_INVALID; all in-range rows share
        // group 0.
        if (position >= currentList.size) {
            return GROUP_INVALID
        }
        return 0
    }

    override fun getDividerPaddingStart(position: Int): Int {
        if (position >= currentList.size) {
            return super.getDividerPaddingStart(position)
        }
        // A null context before attach falls back to the base padding.
        return context?.resources?.getDimensionPixelSize(R.dimen.cs_80_dp)
            ?: super.getDividerPaddingStart(position)
    }

    override fun getDividerPaddingEnd(position: Int): Int {
        if (position >= currentList.size) {
            return GROUP_INVALID
        }
        return context?.resources?.getDimensionPixelSize(R.dimen.cs_24_dp)
            ?: super.getDividerPaddingEnd(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        context = recyclerView.context
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        super.onBindViewHolder(holder, position)
        val item: BackupDevice? = getItem(position) as BackupDevice?
        val listHolder: BackupIdleListHolder = holder as BackupIdleListHolder
        val itemBind: ItemBackupDeviceListBinding = listHolder.binding
        // A null item leaves the row's old contents in place but still gets the listener below.
        if (null != item) {
            itemBind.apply {
                this@apply.ivDeviceIcon.loadGlide(item.deviceImageUrl,
                    item.deviceResId)
                this@apply.checkboxDevice.isChecked = item.isChecked
                this@apply.tvBackupDeviceName.text = item.deviceAlias ?: ""
                // Measured against the current time at bind, so the text only changes when the row
                // binds again.
                this@apply.tvBackupTime.text = FileSupport.getSyncStatusText(listHolder.context2,
                    System.currentTimeMillis(), item.updatedTime, false)
                // size is a string: null or non-numeric text such as "abc" becomes 0, while "2048"
                // becomes 2048.
                val dataSize: Long = item.size?.toLongOrNull() ?: 0
                val formatSize = ByteUtil.getSpace2(listHolder.context2, dataSize)
                this@apply.tvBackupDataSize.text = listHolder.context2.getString(
                    R.string.backup_detail_total_size_append, formatSize)
                this@apply.currentDeviceTag.root.run {
                    visibility = if (item.isCurrentDevice) View.VISIBLE else View.GONE
                }
                // The checkbox click passes 0, the device and the holder to ClickDispatcher3.
                this@apply.checkboxDevice.setOnClickListener(ClickDispatcher3(0, item, listHolder))
            }
        }
        // Applied on every bind, even when null, so a recycled holder always takes the current
        // listener.
        listHolder.setCheckChangeListener(checkChangeListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BackupIdleListHolder(ItemBackupDeviceListBinding.inflate(LayoutInflater.from(
            parent.context), parent, false))
    }

    fun setCheckChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        this.checkChangeListener = listener
    }

    companion object {
        /**
         * The group id for positions outside the list.
         */
        private const val GROUP_INVALID: Int = -1
    }
}
