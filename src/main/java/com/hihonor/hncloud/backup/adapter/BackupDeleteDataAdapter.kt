/*
 * Lists backed-up app data entries for deletion, and each row shows a name, a size and an icon.
 * Every item is cast to AppDeleteEntity, so the list must hold only that type. The row whose appId
 * is "systemData" shows an info tip instead of a delete button and sits in its own divider group.
 * Other rows pass delete clicks to clickListener. The RecyclerView's context, saved on attach,
 * sets the divider insets.
 */
package com.hihonor.hncloud.backup.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hncloud.backup.R
import com.hihonor.hncloud.backup.adapter.holder.BackupDeleteDataHolder
import com.hihonor.hncloud.backup.databinding.ItemBackupDeleteDataBinding
import com.hihonor.hncloud.base.adapter.CloudListAdapter
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.AppDeleteEntity
import unnamed.BackupAppInfoUtil
import unnamed.BackupDeleteDiffCallback
import unnamed.ClickDispatcher4
import unnamed.DataBackupUtils
import unnamed.BackupStorageSpaceHandler

/**
 * 删除备份数据的adapter
 */
@NBSInstrumented
class BackupDeleteDataAdapter : CloudListAdapter<Any, RecyclerView.ViewHolder>(BackupDeleteDiffCallback()) {

    /**
     * Read when each row binds, so set it before rows bind; rows already bound keep the value they
     * saw at bind time.
     */
    var clickListener: BackupStorageSpaceHandler? = null

    /**
     * Null until the adapter is attached; divider padding falls back to the base values until
     * then.
     */
    private var context: Context? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        context = recyclerView.context
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        super.onBindViewHolder(holder, position)
        val backupDeleteItem = getItem(position) as AppDeleteEntity

        (holder as BackupDeleteDataHolder).apply {
            val tvAppName = (holder.binding as ItemBackupDeleteDataBinding).tvAppName
            val ivIcon = binding.ivIcon
            val ivDelete = binding.ivDelete
            val ivTip = binding.ivTip

            tvAppName.text = backupDeleteItem.appName
            binding.tvAppSize.text = backupDeleteItem.appSize

            // The systemData entry cannot be deleted here, so its delete button is hidden and its
            // tip opens a centered popup.
            if ("systemData" == backupDeleteItem.appId) {
                ivTip.visibility = View.VISIBLE
                ivDelete.visibility = View.GONE
                ivTip.setOnClickListener {
                    val dialogContent =
                        holder.context2.resources.getString(R.string.systemData_tip_content)
                    DataBackupUtils.showTipsPopupWindow(it, dialogContent, Gravity.CENTER)
                }
            } else {
                ivTip.visibility = View.GONE
                ivDelete.visibility = View.VISIBLE
            }
            // Types 3 and 4 load an icon from appId alone; every other type uses the holder's
            // context to load a backup icon.
            if (backupDeleteItem.appType == 4 || backupDeleteItem.appType == 3) {
                BackupAppInfoUtil.loadAppIcon(
                    backupDeleteItem.appId, ivIcon
                )
            } else {
                BackupAppInfoUtil.loadBackupIcon(
                    holder.context2, backupDeleteItem.appId, ivIcon
                )
            }

            // 设置删除监听
            ivDelete.setOnClickListener(ClickDispatcher4(clickListener,
                position,
                backupDeleteItem,
                0))
        }
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the hash of the app name, so entries with the same name share an id.
        return (getItem(position) as AppDeleteEntity).appName.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BackupDeleteDataHolder(ItemBackupDeleteDataBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
    }

    override fun getGroupId(position: Int): Int {
        // For example, appId "systemData" gives group 1, and any other appId gives group 2.
        return if ("systemData" == (getItem(position) as AppDeleteEntity).appId) 1 else 2
    }

    override fun getGroupType(position: Int): Int = 1

    override fun getDividerPaddingStart(position: Int): Int {
        return context?.resources?.getDimensionPixelSize(R.dimen.cs_76_dp)
            ?: super.getDividerPaddingStart(position)
    }

    override fun getDividerPaddingEnd(position: Int): Int {
        return context?.resources?.getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_large_2)
            ?: super.getDividerPaddingEnd(position)
    }
}
