/*
 * Binds recommendation cards, each with a remote icon, title, summary, button text, a right-side
 * label chosen from the card name, and a red-dot marker on the title. Items come from
 * CloudListAdapter's diffed list, compared by a DiffItemCallback cast to an item callback for
 * RecommendCardInfo. onBindViewHolder lets the base class bind first and fills the card's views
 * only when the item is non-null, while the click listener is attached in every case. Group id and
 * group type are constants for every position.
 */
package com.hihonor.hncloud.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions as ImageOptions
import com.hihonor.hncloud.base.adapter.CloudListAdapter
import com.hihonor.hncloud.config.R.mipmap
import com.hihonor.hncloud.config.R.string
import com.hihonor.hncloud.home.adapter.holder.RecommendCardListHolder
import com.hihonor.hncloud.home.databinding.ItemRecommendCardListBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.BackupPathUtils
import unnamed.ClickDispatcher3
import unnamed.DiffItemCallback
import unnamed.RecommendCardInfo

/**
 * RecommendCardList Adapter
 *
 */
@NBSInstrumented
class RecommendCardListAdapter :
    CloudListAdapter<RecommendCardInfo, RecyclerView.ViewHolder>(
        DiffItemCallback() as DiffUtil.ItemCallback<RecommendCardInfo>
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RecommendCardListHolder(
            ItemRecommendCardListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        val viewHolder = holder as RecommendCardListHolder
        // The base class binds before the fields below are written, so the values set here are the
        // ones left on these views.
        super.onBindViewHolder(viewHolder, position)
        val bean = this.getItem(position)
        val viewBind = viewHolder.binding as ItemRecommendCardListBinding
        // When bean is null, none of the views below are reset, so a recycled holder keeps the
        // content it showed before.
        if (bean != null) {
            val icon = bean.iconUrl
            // One placeholder image serves for loading, for a null URL and for a failed load.
            val defaultIcon = ImageOptions().placeholder(mipmap.ic_place_holder)
                .fallback(mipmap.ic_place_holder).error(mipmap.ic_place_holder)
            Glide.with(viewHolder.context).load(icon).apply(defaultIcon)
                .into(viewBind.llCardHead.iconLeft)
            viewBind.llCardHead.tvTitle.text = bean.title
            viewBind.llCardHead.tvSummary.text = bean.summary
            viewBind.tvCardLeftContent.text = bean.btnText
            val rightContent = viewBind.tvCardRightContent
            // Only the two known card names get a label; any other name sets an empty string,
            // which also clears a label left over from recycling.
            rightContent.text = when (bean.cardName) {
                "ServiceRecommend" ->
                    viewHolder.context.getString(string.home_service_recommend)
                "UseGuide" ->
                    viewHolder.context.getString(string.home_usage_guide)
                else -> ""
            }
            BackupPathUtils.updateRedDot(
                viewHolder.context,
                viewBind.llCardHead.tvTitle,
                bean.hasRedDot
            )
        }
        // Attached whether or not bean is null, and replaced on every bind so it always holds the
        // current item and holder.
        viewBind.root.setOnClickListener(
            ClickDispatcher3(16, bean, viewHolder)
        )
    }

    /**
     * Each position returns group id -1 here and group type 1 below, whatever item it holds.
     */
    override fun getGroupId(position: Int): Int {
        return -1
    }

    override fun getGroupType(position: Int): Int {
        return 1
    }
}
