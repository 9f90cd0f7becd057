/*
 * Shows a settings list as switch rows or text-only rows, and each SettingItem's type is used
 * directly as its view type. The list is held by CloudListAdapter together with an
 * ItemDiffCallback. Toggling a switch reports the item and its new state to checkedChangeListener,
 * and tapping a text row reports the item to clickListener. Each row is its own group, and all
 * rows share one group type.
 */
package com.hihonor.hncloud.drive.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hncloud.base.adapter.CloudListAdapter
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ItemCloudDriveSetupSwitchBinding
import com.hihonor.hncloud.drive.databinding.ItemCloudDriveSetupTextBinding
import com.hihonor.uikit.hwswitch.widget.HwSwitch
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.ItemDiffCallback
import unnamed.OnItemCheckedChangeListener
import unnamed.SettingItem
import unnamed.SettingItemClickListener

/**
 * 云空间设置页适配器
 */
@NBSInstrumented
class CloudDriveSettingAdapter :
    CloudListAdapter<SettingItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * Can be set directly or through setOnItemCheckedChangeListener. When it is null, switch
     * changes are ignored.
     */
    @JvmField var checkedChangeListener: OnItemCheckedChangeListener? = null
    var clickListener: SettingItemClickListener? = null

    fun setOnItemClickListener(listener: SettingItemClickListener?) {
        this.clickListener = listener
    }

    fun setOnItemCheckedChangeListener(listener: OnItemCheckedChangeListener?) {
        checkedChangeListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        // The item's type is passed on unchanged. It must equal VIEW_TYPE_SWITCH (0) or
        // VIEW_TYPE_TEXT (1), otherwise onCreateViewHolder throws.
        return getItem(position).type
    }

    override fun getGroupId(position: Int): Int {
        // Using the position as the group id puts every row in a group of its own.
        return position
    }

    /**
     * 组类型
     */
    override fun getGroupType(position: Int): Int {
        // Every row returns the same group type, 1.
        return DEFAULT_GROUP_TYPE
    }

    /**
     * 创建 ViewHolder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SWITCH -> {
                val binding: ItemCloudDriveSetupSwitchBinding =
                    ItemCloudDriveSetupSwitchBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                SwitchViewHolder(binding)
            }

            VIEW_TYPE_TEXT -> {
                val binding: ItemCloudDriveSetupTextBinding = ItemCloudDriveSetupTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TextOnlyViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base class bind runs first, and then this method fills in the row's content.
        super.onBindViewHolder(holder, position)
        val item: SettingItem = getItem(position)
        // itemViewType is the type the holder was created with, so each cast below matches the
        // class made in onCreateViewHolder.
        when (holder.itemViewType) {
            VIEW_TYPE_SWITCH -> {
                val switchHolder: SwitchViewHolder =  holder as SwitchViewHolder
                val binding: ItemCloudDriveSetupSwitchBinding = switchHolder.binding
                val binding0 = binding.layoutCloudDriveSetup
                val title = binding0.findViewById<TextView>(R.id.hwlistpattern_title)
                title.text = item.title
                // Turning single-line mode off lets long titles and summaries wrap instead of
                // being cut off.
                title.setSingleLine(false)

                val summary = binding0.findViewById<TextView>(R.id.hwlistpattern_summary)
                summary.text = item.summary
                summary.setSingleLine(false)

                val switch = binding0.findViewById<HwSwitch>(R.id.hwlistpattern_switch)
                // A recycled holder still has the listener of the item it showed before. Removing
                // that listener first keeps setChecked from reporting a change to the old item.
                // For example, rebinding a holder from item A to a checked item B would otherwise
                // call A's callback with true.
                switch.setOnCheckedChangeListener(null)
                switch.setChecked(item.isChecked)
                // The lambda captures the item bound here. This adapter does not write the new
                // state back into item.isChecked.
                switch.setOnCheckedChangeListener { _, isChecked ->
                    checkedChangeListener?.onItemCheckedChange(item, isChecked)
                }
            }

            VIEW_TYPE_TEXT -> {
                val textHolder: TextOnlyViewHolder = holder as TextOnlyViewHolder
                val binding: ItemCloudDriveSetupTextBinding = textHolder.binding
                val binding0 = binding.layoutCloudDriveSetup
                binding0.findViewById<TextView>(R.id.hwlistpattern_title)
                    .setText(item.title)
                binding0.findViewById<TextView>(R.id.hwlistpattern_summary)
                    .setText(item.summary)
                // Text rows never show the layout's icon.
                binding0.findViewById<ImageView>(R.id.hwlistpattern_icon)
                    .setVisibility(View.GONE)
                // The whole row is clickable, and the handler reports only the bound item.
                holder.itemView.setOnClickListener { v: View? ->
                    clickListener?.onItemClick(item)
                }
            }
        }
    }

    /**
     * Holds the inflated binding so that binds can reach the row's views without inflating again.
     */
    inner class SwitchViewHolder(val binding: ItemCloudDriveSetupSwitchBinding) :
        RecyclerView.ViewHolder(binding.root)

    @NBSInstrumented
    inner class TextOnlyViewHolder(val binding: ItemCloudDriveSetupTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * The single group type that getGroupType returns for every row.
         */
        private const val DEFAULT_GROUP_TYPE = 1
        private const val VIEW_TYPE_SWITCH = 0
        private const val VIEW_TYPE_TEXT = 1
    }
}
