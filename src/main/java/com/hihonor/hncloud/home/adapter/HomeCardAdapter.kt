/*
 * Builds and manages the home screen's list of cards, where each HomeCardItem's id serves as its
 * view type and decides which holder class and layout binding onCreateViewHolder creates. Item
 * diffing is handed to CloudListAdapter through a HomeCardDiffCallback. Binding runs the base bind
 * and then the holder's subscriber. Attach, detach and recycle events are forwarded to the
 * holder's own hooks. The last holder created for each view type is kept in holderCache, and sync
 * holders receive the permission delegate.
 */
package com.hihonor.hncloud.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hihonor.hncloud.base.adapter.CloudListAdapter
import com.hihonor.hncloud.home.adapter.holder.HomeAccountItemHolder
import com.hihonor.hncloud.home.adapter.holder.HomeBackupItemHolder
import com.hihonor.hncloud.home.adapter.holder.HomeBannerItemHolder
import com.hihonor.hncloud.home.adapter.holder.HomeCloudDriveItemHolder
import com.hihonor.hncloud.home.adapter.holder.HomeDriveItemHolder
import com.hihonor.hncloud.home.adapter.holder.HomeFamilyShareHolder
import com.hihonor.hncloud.home.adapter.holder.HomeGuideCardItemHolder
import com.hihonor.hncloud.home.adapter.holder.HomePortalItemHolder
import com.hihonor.hncloud.home.adapter.holder.HomePrivilegeItemHolder
import com.hihonor.hncloud.home.adapter.holder.HomeRecommendItemHolder
import com.hihonor.hncloud.home.adapter.holder.HomeSpaceItemHolder
import com.hihonor.hncloud.home.adapter.holder.HomeSyncItemHolder
import com.hihonor.hncloud.home.databinding.ItemHomeAccountBinding
import com.hihonor.hncloud.home.databinding.ItemHomeBackupBinding
import com.hihonor.hncloud.home.databinding.ItemHomeBannerBinding
import com.hihonor.hncloud.home.databinding.ItemHomeDriveBinding
import com.hihonor.hncloud.home.databinding.ItemHomeFamilyShareBinding
import com.hihonor.hncloud.home.databinding.ItemHomeGuideCardViewBinding
import com.hihonor.hncloud.home.databinding.ItemHomePortalBinding
import com.hihonor.hncloud.home.databinding.ItemHomePrivilegeBinding
import com.hihonor.hncloud.home.databinding.ItemHomeRecommendBinding
import com.hihonor.hncloud.home.databinding.ItemHomeSpaceBinding
import com.hihonor.hncloud.home.databinding.ItemHomeSyncBinding
import com.hihonor.hncloud.ui.BaseViewHolder
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.HomeCardDiffCallback
import unnamed.HomeCardItem
import unnamed.HomePermissionDelegate
import unnamed.HolderRunnable
import unnamed.logInfo

/**
 * HomeCardAdapter
 */
@NBSInstrumented
class HomeCardAdapter(private val callback: HomePermissionDelegate) :
    CloudListAdapter<HomeCardItem, BaseViewHolder<*, *>>(HomeCardDiffCallback()) {
    /**
     * Keyed by view type; each new holder of a type replaces the earlier entry, so at most one
     * holder per type is held.
     */
    private val holderCache: MutableMap<Int, BaseViewHolder<*, *>> = mutableMapOf()

    /**
     * getGroupId
     *
     * @param position Int
     * @return Int
     */
    override fun getGroupId(position: Int): Int {
        // Only the card with id 2 gets a group id; for example, id 2 returns 2 and id 5 returns
        // -1.
        val type = getItem(position).id
        return if (type == 2) type else -1
    }

    /**
     * getGroupType
     *
     * @param position Int
     * @return Int
     */
    override fun getGroupType(position: Int): Int {
        // Every position reports group type 1, whatever its card.
        return 1
    }

    /**
     * getItemViewType
     *
     * @param    position Int
     * @return Int
     */
    override fun getItemViewType(position: Int): Int {
        // The item id doubles as the view type, so for example a card with id 11 becomes a portal
        // holder in onCreateViewHolder.
        return getItem(position).id
    }

    /**
     * onBindViewHolder
     *
     * @param holder BaseViewHolder
     * @param position Int
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*, *>, position: Int) {
        // Tags the row with its position before the base bind runs.
        NBSActionInstrumentation.setRowTagForList(holder, position)
        super.onBindViewHolder(holder, position)
        // Invoked after the base bind, so the subscriber runs against the freshly bound item.
        holder.subscriber.invoke()
        logInfo("HomeCardAdapter", "onBindViewHolder $position")
    }

    /**
     * onCreateViewHolder
     *
     * @param parent ViewGroup
     * @param viewType Int
     * @return BaseViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*, *> {
        val inflater = LayoutInflater.from(parent.context)
        // Ids 0 to 11 each map to one holder; any other id throws, so a new card id needs its own
        // branch here.
        val holder: BaseViewHolder<*, *> = when (viewType) {
            0 -> HomeAccountItemHolder(
                ItemHomeAccountBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            1 -> HomeGuideCardItemHolder(
                ItemHomeGuideCardViewBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            2 -> HomeSpaceItemHolder(ItemHomeSpaceBinding.inflate(inflater, parent, false))
            3 -> HomeRecommendItemHolder(
                ItemHomeRecommendBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            4 -> HomeBannerItemHolder(ItemHomeBannerBinding.inflate(inflater, parent, false))
            11 -> HomePortalItemHolder(ItemHomePortalBinding.inflate(inflater, parent, false))
            5 -> HomeSyncItemHolder(ItemHomeSyncBinding.inflate(inflater, parent, false))
            9 -> HomePrivilegeItemHolder(
                ItemHomePrivilegeBinding.inflate(inflater, parent, false)
            )
            6 -> HomeBackupItemHolder(ItemHomeBackupBinding.inflate(inflater, parent, false))
            8 -> HomeFamilyShareHolder(
                ItemHomeFamilyShareBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            // Ids 10 and 7 share the drive layout binding but use different holder classes, and
            // both call the two-argument inflate rather than passing false.
            10 -> HomeDriveItemHolder(ItemHomeDriveBinding.inflate(inflater, parent))
            7 -> {
                HomeCloudDriveItemHolder(ItemHomeDriveBinding.inflate(inflater, parent)).apply {
                    // Passes a HolderRunnable, built from this holder and 15, to lazy after
                    // casting it to a function type.
                    lazy(HolderRunnable(this, 15) as () -> Any?)
                }
            }
            else -> throw IllegalArgumentException("Unknown type $viewType")
        }
        // Records the holder only after the when has produced it, so an unknown type throws before
        // the cache changes.
        holderCache[viewType] = holder
        // Only sync holders get the permission delegate; it is set once here at creation, so later
        // rebinds of the same holder keep it.
        if (holder is HomeSyncItemHolder) {
            holder.callback = callback
        }
        return holder
    }

    /**
     * onViewAttachedToWindow
     *
     * @param holder BaseViewHolder
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<*, *>) {
        // Holder data is loaded when the view is attached to the window, not in onBindViewHolder.
        holder.onBindData()
    }

    /**
     * onViewDetachedFromWindow
     *
     * @param holder BaseViewHolder
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder<*, *>) {
        // Detaching calls onResumeData on the holder.
        holder.onResumeData()
    }

    /**
     * onViewRecycled
     *
     * @param holder BaseViewHolder
     */
    override fun onViewRecycled(holder: BaseViewHolder<*, *>) {
        // Lets the holder release its own state when the list recycles it.
        holder.onRecycled()
    }

}
