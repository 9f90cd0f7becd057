/*
 * Turns a list of DriveSelectItem entries into three kinds of RecyclerView rows: selectable
 * file-category rows, subheader titles and a safety-tips link row. getItemViewType maps each
 * item's type field to one of three view types, createViewLayoutHolder inflates the matching
 * binding, and bindViewLayoutHolder fills the row according to the holder's class. The tips row
 * needs the Context captured in onAttachedToRecyclerView before it can get its icons. Clicks go to
 * the ListenerHolder passed to setOnItemClickListener; while none is set, clicks do nothing.
 */
package com.hihonor.hncloud.drive.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
import com.hihonor.hncloud.base.adapter.BasicViewHolder
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ItemCloudDriveSelectBinding
import com.hihonor.hncloud.drive.databinding.ItemSafeBottomLayoutBinding
import com.hihonor.hncloud.drive.databinding.ItemSelectTitleViewBinding
import com.hihonor.hncloud.drive.ui.adapter.holder.CloudDriveSelectViewHolder
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveSelectLinkViewHolder
import com.hihonor.hncloud.drive.ui.adapter.holder.DriveSelectTitleViewHolder
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.DriveSelectItem
import unnamed.ListenerHolder
import unnamed.ShareCloudTools

@NBSInstrumented
class CloudDriveSelectAdapter(list: List<Any?>?) : BaseAbsCardRvAdapter<Any?, BasicViewHolder>(list) {
    /**
     * Filled in by onAttachedToRecyclerView. While it is null, the tips row binds without its icon
     * and arrow.
     */
    @JvmField var context: Context? = null

    /**
     * Every click handler calls this with a safe call, so a missing listener makes clicks no-ops.
     */
    private var itemClickListener: ListenerHolder? = null

    fun setOnItemClickListener(onItemClickListener: ListenerHolder) {
        itemClickListener = onItemClickListener
    }

    /**
     * create view holder
     *
     * @param viewGroup view group
     * @param viewType view type
     * @return baseview holder
     */
    override fun createViewLayoutHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): BasicViewHolder {
        ShareCloudTools.logInfo(TAG, "onCreateViewHolder viewType:$viewType")
        // viewType only comes from getItemViewType, so it is 0, 1 or 2; any other value throws.
        return when (viewType) {
            TYPE_SELECT -> {
                val binding = ItemCloudDriveSelectBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup, false
                )
                CloudDriveSelectViewHolder(binding)
            }

            TYPE_SUB_TITLE -> {
                val binding = ItemSelectTitleViewBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup, false
                )
                DriveSelectTitleViewHolder(binding)
            }

            TYPE_SAFE -> {
                val binding = ItemSafeBottomLayoutBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup, false
                )

                DriveSelectLinkViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown type $viewType")
        }
    }

    /**
     * bind view holder
     * @param holder base holder
     * @param position position
     * @param entityO entity
     * @param payloads payloads
     */
    override fun bindViewLayoutHolder(
        holder: BasicViewHolder, position: Int,
        entityO: Any?, payloads: MutableList<Any?>?
    ) {
        // Both the passed entity and the item at position are cast to DriveSelectItem. The binding
        // below reads only from the item looked up by position.
        val entity = entityO as DriveSelectItem?
        val item = getItem(position) as DriveSelectItem?
        ShareCloudTools.logInfo("CloudDriveSelectAdapter", "onBindViewHolder entity:$item payloads:$payloads")

        when (holder) {
            is CloudDriveSelectViewHolder -> {
                val binding = holder.binding
                // A null item throws here. A titleRes of 0 means there is no title string, and
                // selectName is left untouched.
                if (item!!.titleRes != 0) {
                    binding.selectName.text = binding.root.context.resources.getString(item.titleRes)
                }

                // Picks the icon by file category, for example 4 gives the video icon. Types not
                // listed here, such as 6, set no image, so whatever image the holder already shows
                // stays.
                when (item.type) {
                    FILE_TYPE_UNKNOWN -> binding.selectImage.setImageResource(R.drawable.drive_selector_other)
                    FILE_TYPE_IMAGE -> binding.selectImage.setImageResource(R.drawable.drive_selector_gallery)
                    FILE_TYPE_AUDIO -> binding.selectImage.setImageResource(R.drawable.drive_selector_audio)
                    FILE_TYPE_ARCHIVE -> binding.selectImage.setImageResource(R.drawable.drive_selector_archive)
                    FILE_TYPE_OFFICE -> binding.selectImage.setImageResource(R.drawable.drive_selector_document)
                    FILE_TYPE_VIDEO -> binding.selectImage.setImageResource(R.drawable.drive_selector_video)
                    FILE_TYPE_WECHAT -> binding.selectImage.setImageResource(R.drawable.drive_selector_wechat)
                    FILE_TYPE_FOLDER -> binding.selectImage.setImageResource(R.drawable.drive_selector_folder)
                }
                // The lambda captures the item and the position at bind time and passes both to
                // onItemClick.
                holder.itemView.setOnClickListener { itemClickListener?.onItemClick(item, position) }
            }
            is DriveSelectTitleViewHolder -> {
                val binding = holder.binding
                // findViewById also matches the view itself when its id is the one asked for, and
                // it may return null, hence the safe call.
                val title = binding.hwsubheaderTitleLeft.findViewById<TextView>(R.id.hwsubheader_title_left)
                // titleRes must be a real string resource, because getString throws
                // Resources.NotFoundException for 0.
                title?.text = binding.root.context.resources.getString(item!!.titleRes)
            }
            is DriveSelectLinkViewHolder -> {
                val tips = holder.binding.tvDateSafe
                context?.let { context ->

                    // 图标
                    val drawableStart = AppCompatResources.getDrawable(context, R.drawable.vip_card_data_safe)
                    // The square start icon is sized from one dimension.
                    // setCompoundDrawablesRelative uses each drawable's existing bounds, so
                    // setBounds must run before it.
                    val iconSize = context.resources.getDimensionPixelSize(R.dimen.hwlistpattern_item_icon_right_height_24)
                    drawableStart?.setBounds(0, 0, iconSize, iconSize)
                    // 尖头
                    val arrow = AppCompatResources.getDrawable(context, R.drawable.hwlistpattern_arrow_right)
                    // 尖头大小
                    val width = context.resources.getDimensionPixelSize(R.dimen.cs_8_sp)
                    // The arrow is 8 wide and 16 high, in the units of these dimension resources.
                    val height = context.resources.getDimensionPixelSize(R.dimen.cs_16_sp)
                    arrow?.setBounds(0, 0, width, height)
                    // 布局
                    tips.compoundDrawablePadding = context.resources.getDimensionPixelSize(
                        R.dimen.magic_dimens_element_horizontal_small
                    )
                    // The icon goes at the start and the arrow at the end. Relative placement
                    // swaps the sides in right-to-left layouts.
                    tips.setCompoundDrawablesRelative(drawableStart, null, arrow, null)
                }

                // The link click carries no item or position.
                holder.itemView.setOnClickListener { itemClickListener?.onLinkClick() }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Item types 101 and 100 get their own layouts, and every other value, for example 3,
        // becomes a selectable row. A null item throws because of the non-null cast.
        return when ((getItem(position) as DriveSelectItem).type) {
            ITEM_TYPE_SAFE_TIPS -> TYPE_SAFE
            ITEM_TYPE_SUB_TITLE -> TYPE_SUB_TITLE
            else-> TYPE_SELECT
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Stores the context before the base class handles attachment, so later binds of the tips
        // row can use it.
        context = recyclerView.context
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun getGroupId(position: Int): Int {
        // Every row reports the same group, -1.
        return GROUP_ID
    }

    companion object {
        private const val GROUP_ID = -1
        private const val TAG = "CloudDriveSelectAdapter"
        /**
         * View types are kept separate from the DriveSelectItem type values declared below.
         */
        private const val TYPE_SELECT = 0
        private const val TYPE_SUB_TITLE = 1
        private const val TYPE_SAFE = 2

        // item types of DriveSelectItem
        private const val ITEM_TYPE_SUB_TITLE = 100
        private const val ITEM_TYPE_SAFE_TIPS = 101
        /**
         * Values compared against DriveSelectItem.type to choose the icon of a selectable row.
         */
        private const val FILE_TYPE_UNKNOWN = -1
        private const val FILE_TYPE_IMAGE = 1
        private const val FILE_TYPE_AUDIO = 2
        private const val FILE_TYPE_OFFICE = 3
        private const val FILE_TYPE_VIDEO = 4
        private const val FILE_TYPE_ARCHIVE = 5
        private const val FILE_TYPE_FOLDER = 7
        private const val FILE_TYPE_WECHAT = 8
    }
}
