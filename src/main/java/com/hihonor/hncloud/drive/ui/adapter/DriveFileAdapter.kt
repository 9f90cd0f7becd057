/*
 * Turns a diffed list of CloudDriveFileUIEntity rows into RecyclerView rows, choosing a holder
 * class from each row's itemType. Rows whose itemType is 9 are laid out with the adapter-wide
 * footerViewType instead. Those rows also get click handlers, an optional blur background, divider
 * control and partial rebinds driven by payload objects. Adapter-level state such as showCheckBox,
 * inputText and selectionState is pushed into holders only when they bind, so a change takes
 * effect after a notify call such as refreshAllItems. The context used for divider sizing is
 * captured when the adapter is attached to a RecyclerView.
 */
package com.hihonor.hncloud.drive.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hncloud.base.adapter.CloudListAdapter
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.HeadDirveSyncStatusBinding
import com.hihonor.hncloud.drive.databinding.ItemDriveEmptyBinding
import com.hihonor.hncloud.drive.databinding.ItemDriveFooterBinding
import com.hihonor.hncloud.drive.databinding.ItemDriveHomeFileCategoryBinding
import com.hihonor.hncloud.drive.databinding.ItemDriveTitleBinding
import com.hihonor.hncloud.drive.databinding.ItemGridCloudDriveRecycleBinding
import com.hihonor.hncloud.drive.databinding.ItemGridDriveFileBinding
import com.hihonor.hncloud.drive.databinding.ItemListDriveFileBinding
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity
import com.hihonor.hncloud.drive.ui.adapter.holder.CloudDriveFileBaseViewHolder
import com.hihonor.hncloud.drive.ui.adapter.holder.CloudDriveFileGridViewHolder
import com.hihonor.hncloud.drive.ui.adapter.holder.CloudDriveFileListViewHolder
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveEmptyViewHolder
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveFileCategoryViewHolder
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveFileTitleViewHolder
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveFooterViewHolder
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveHomeHeaderViewHolder
import com.hihonor.hncloud.drive.ui.adapter.holder.DrivePickPathListViewHolder
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveRecycleGridViewHolder
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveRecycleListViewHolder
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveSearchGridViewHolder
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveSearchListViewHolder
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveShareSelectorViewHolder
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveUnUploadViewHolder
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import unnamed.CloudDriveFileActionListener
import unnamed.ListDiffCallback
import unnamed.ListPayloadBind
import unnamed.BlurPayload
import unnamed.CheckBoxPayload
import unnamed.RefreshPayload
import unnamed.SelectionPayload
import unnamed.PaymentUtils
import unnamed.ShareCloudTools

/**
 * The base adapter compares lists through ListDiffCallback, and getGroupId returns -1 for every
 * position.
 */
@NBSInstrumented
class DriveFileAdapter(val blurEnabled: Boolean = true) : CloudListAdapter<CloudDriveFileUIEntity, RecyclerView.ViewHolder>(
    ListDiffCallback()
) {
    /**
     * Stays null until onAttachedToRecyclerView runs; getDividerPaddingEnd dereferences it with
     * !!, so that getter must not run before the adapter is attached.
     */
    var context: Context? = null
    /**
     * View type used for every itemType 9 row; the default 0 builds a
     * CloudDriveFileListViewHolder.
     */
    var footerViewType: Int = 0
    /**
     * Passed to every bind and update call made here, so holders can show or hide their check
     * boxes.
     */
    @JvmField var showCheckBox = false
    /**
     * Called with the bound item and its position when an itemType 9 row is tapped.
     */
    var itemClickListener: CloudDriveFileActionListener? = null
    var itemLongClickListener: CloudDriveFileActionListener? = null
    /**
     * Handed to DriveSearchListViewHolder as its keyword on each bind of an itemType 9 row; no
     * other holder receives it.
     */
    @JvmField var inputText = ""
    /**
     * Copied into each itemType 9 holder's extraData before that holder binds.
     */
    var selectionState: Any? = null
    override fun getGroupId(position: Int) = -1


    /**
     * Context is stored before the base call, so the divider padding getters can resolve
     * dimensions as soon as rows are laid out.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        context = recyclerView.context
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Positions at or past the end of the list get -1; every other position gets 24 dp converted
     * to pixels through PaymentUtils.dpToPx.
     */
    override fun getDividerPaddingEnd(position: Int): Int {
        return if (position >= currentList.size) {
            -1
        } else {
            PaymentUtils.dpToPx(context!!, 24F)
        }
    }

    /**
     * Only rows of itemType 9, 6, 7 and 13 are bound here; any other type gets just the base class
     * binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        // Smart-casts the holder so its bind and update methods can be called; onCreateViewHolder
        // returns only CloudDriveFileBaseViewHolder instances.
        holder as CloudDriveFileBaseViewHolder<*, *>
        super.onBindViewHolder(holder, position, payloads)
        val currentItem: CloudDriveFileUIEntity = getItem(position)

        if (currentItem.itemType == 9) {
            if (blurEnabled) {
                holder.itemView.setBackgroundResource(R.drawable.blur_selector)
            }
            // Listeners are set again on every bind, including payload-only binds, so the captured
            // position is the one from the latest bind.
            holder.itemView.setOnClickListener {
                itemClickListener?.onFileItemAction(currentItem, position)
            }
            holder.itemView.setOnLongClickListener {
                itemLongClickListener?.onFileItemAction(currentItem, position)
                // Returning true consumes the long press, so no click follows it.
                true
            }
            holder.extraData = selectionState
            if (holder is DriveSearchListViewHolder) {
                holder.keyword = inputText
            }
            // A divider shows only when the next row is also itemType 9: with five rows all of
            // type 9, rows 0 to 3 show it and row 4, the last, does not.
            val showDivider = (position + 1 < itemCount && getItem(position + 1).itemType == 9)

            // A full bind happens when no payload arrived; otherwise only the parts each payload
            // names are refreshed.
            if (payloads.isEmpty()) {
                holder.bind(currentItem, showCheckBox)
                if (holder is CloudDriveFileListViewHolder) {
                    holder.listBinding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
                }
            } else {
                // A List payload is flattened one level so each element is dispatched on its own;
                // a list nested deeper reaches bindPayload as a List and falls through to a full
                // bind.
                payloads.forEach { payload ->
                    when (payload) {
                        is List<*> -> {
                            payload.forEach { subPayload ->
                                bindPayload(subPayload, holder, currentItem, showDivider)
                            }
                        }
                        else -> {
                            bindPayload(payload, holder, currentItem, showDivider)
                        }
                    }
                }
            }
        } else if (currentItem.itemType == 6) {
            // Types 6, 7 and 13 ignore payloads and always bind fully.
            holder.bind(currentItem, showCheckBox)
        } else if (currentItem.itemType == 7) {
            holder.bind(currentItem, showCheckBox)
        } else if (currentItem.itemType == 13) {
            holder.bind(currentItem, showCheckBox)
        }
    }

    /**
     * Rebinds every item with the selection payload.
     */
    fun refreshAllItems() {
        // For itemType 9 rows this only recomputes divider visibility, because SelectionPayload
        // maps to that branch in bindPayload.
        notifyItemRangeChanged(0, itemCount, SelectionPayload)
    }

    /**
     * Maps one payload to the narrowest holder update; any object not matched, null included,
     * triggers a full bind.
     */
    private fun bindPayload(
        payload: Any?,
        holder: CloudDriveFileBaseViewHolder<*, *>,
        currentItem: CloudDriveFileUIEntity,
        showDivider: Boolean
    ) {
        when (payload) {
            is RefreshPayload -> holder.updateName(currentItem)
            is BlurPayload -> holder.updateView(currentItem, showCheckBox)
            is ListPayloadBind -> holder.updateCheckState(currentItem, showCheckBox)
            is CheckBoxPayload -> holder.updateCheckState(currentItem, showCheckBox)
            is SelectionPayload -> {
                // Only list holders expose the divider view, so grid holders skip this step.
                if (holder is CloudDriveFileListViewHolder) {
                    holder.listBinding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
                }
            }
            else -> holder.bind(currentItem, showCheckBox)
        }
    }

    /**
     * Positions inside the list use cs_80_dp in pixels; past the end, or before context is set,
     * the base adapter's value is used.
     */
    override fun getDividerPaddingStart(position: Int): Int {
        return if (position >= currentList.size) {
            super.getDividerPaddingStart(position)
        } else {
            context?.resources?.getDimensionPixelSize(R.dimen.cs_80_dp) ?: super.getDividerPaddingStart(position)
        }
    }

    /**
     * The id is the hash of the file name, so two rows with the same fileName get the same id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).fileName.hashCode().toLong()
    }

    /**
     * Any itemType other than 9 is used directly as the view type, so a value onCreateViewHolder
     * does not list becomes a plain list row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).itemType != 9) {
            getItem(position).itemType
        } else {
            footerViewType
        }
    }

    /**
     * Each viewType picks a binding layout and a holder class; the list file layout is shared by
     * several holder classes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ShareCloudTools.logInfo(TAG, "onCreateViewHolder viewType:$viewType")
        var viewHolder: CloudDriveFileBaseViewHolder<*, *>? = null
        when (viewType) {
            0 -> {
                val binding = ItemListDriveFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = CloudDriveFileListViewHolder(binding)
            }

            1 -> {
                val binding = ItemGridDriveFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = CloudDriveFileGridViewHolder(binding)
            }

            2 -> {
                val binding = ItemListDriveFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = DriveRecycleListViewHolder(binding)
            }

            3 -> {
                val binding = ItemGridCloudDriveRecycleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                viewHolder = DriveRecycleGridViewHolder(binding)
            }

            4 -> {
                val binding = ItemListDriveFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = DriveSearchListViewHolder(binding)
            }

            5 -> {
                val binding = ItemGridDriveFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = DriveSearchGridViewHolder(binding)
            }

            6 -> {
                val binding = ItemDriveHomeFileCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                viewHolder = DriveFileCategoryViewHolder(binding)
            }

            7 -> {
                val binding = ItemDriveTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = DriveFileTitleViewHolder(binding)
            }

            // Inflates the layout by resource id and then binds it, instead of calling the
            // binding's own inflate.
            8 -> {
                val binding = ItemDriveEmptyBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_drive_empty, parent, false)
                )
                viewHolder = DriveEmptyViewHolder(binding)
            }

            10 -> {
                val binding = ItemListDriveFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = DrivePickPathListViewHolder(binding)
            }

            11 -> {
                val binding = ItemListDriveFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = DriveUnUploadViewHolder(binding)
            }

            12 -> {
                viewHolder = DriveFooterViewHolder(ItemDriveFooterBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false))
            }

            13 -> {
                val binding = HeadDirveSyncStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = DriveHomeHeaderViewHolder(binding)
            }

            14 -> {
                val binding = ItemListDriveFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = DriveShareSelectorViewHolder(binding)
            }

            else -> {
                val binding = ItemListDriveFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = CloudDriveFileListViewHolder(binding)
            }
        }

        // Every branch assigns a holder, so this cast only removes nullability.
        return viewHolder as CloudDriveFileBaseViewHolder<*, *>
    }

    /**
     * Has the same effect as assigning itemClickListener directly.
     */
    fun setOnItemClickListener(onItemClickListener: CloudDriveFileActionListener) {
        itemClickListener = onItemClickListener
    }

    fun setOnItemLongClickListener(onItemLongClickListener: CloudDriveFileActionListener) {
        itemLongClickListener = onItemLongClickListener
    }

    companion object {
        private const val TAG = "DriveFileAdapter"
    }
}
