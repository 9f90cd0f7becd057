/*
 * Binds each space member to a card row: an avatar loaded through Glide with a circle crop and a
 * fallback icon, a name whose text direction follows its script, and either usage text or an
 * invite control. Callers set inviteState and the invite listener from outside. The invite click
 * goes to a dispatcher that holds this adapter and the row's member. The divider insets return -1
 * for positions past the end of the data list.
 */
package com.hihonor.hncloud.vippay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
import com.hihonor.hncloud.base.adapter.BasicViewHolder
import com.hihonor.hncloud.base.adapter.FastClickProxyService
import com.hihonor.hncloud.vippay.R
import com.hihonor.hncloud.vippay.data.family.SpaceMemberBeanVo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.ContextHolder as AppContextHolder
import unnamed.AppUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop as CircleCropTransform
import unnamed.ClickDispatcher3
import unnamed.OnInviteClickListener
import unnamed.PaymentUtils

@NBSInstrumented
class SpaceUserListAdapter : BaseAbsCardRvAdapter<SpaceMemberBeanVo, BasicViewHolder>(null) {
    // "share me" label without its last character
    private val shareMeText = AppContextHolder.appContext.getString(R.string.vip_share_me).run {
        // Drops the final character of the resource string. If the string were empty, length - 1
        // would be -1 and substring would throw.
        substring(0, length - 1)
    }
    /**
     * invite button status:
     *  0 invite button shown
     *  otherwise the "unjoined" text is shown instead
     */
    @JvmField var inviteState = 0
    var inviteClickListener: OnInviteClickListener? = null
    /**
     * Every branch below sets the visibility of both btn_invite and tv_desc. Rows are recycled, so
     * a row that earlier showed the other state must not keep its old views.
     */
    override fun bindViewLayoutHolder(
        viewHolder: BasicViewHolder,
        position: Int,
        itemData: SpaceMemberBeanVo,
        payloads: MutableList<Any?>?
    ) {
        val itemVo = itemData
        Glide.with(mContext)
            .load(itemVo.avatarUrl)
            .placeholder(R.drawable.vip_icsvg_public_head_filled)
            .error(R.drawable.vip_icsvg_public_head_filled)
            .transform(CircleCropTransform())
            .into(viewHolder.getView<View>(R.id.img_avatar) as ImageView)
        val tvTitle = viewHolder.getView<TextView>(R.id.tv_title)
        // The direction is set on every bind in both branches, so a recycled row that held a
        // right-to-left name does not pass that direction to a left-to-right one.
        if (AppUtils.isRtlText(itemVo.userName)) {
            tvTitle.textDirection = View.TEXT_DIRECTION_RTL
        } else {
            tvTitle.textDirection = View.TEXT_DIRECTION_LTR
        }
        tvTitle.text = itemVo.userName
        viewHolder.setGone(R.id.tv_share_me, itemVo.isMe)
        viewHolder.setText(R.id.tv_share_me, shareMeText)
        viewHolder.setGone(R.id.tv_sub_title, itemVo.isShare)
        if (itemVo.isJoin) {
            viewHolder.setVisibility(R.id.btn_invite, View.INVISIBLE)
                .setVisibility(R.id.tv_desc, View.VISIBLE)
                .setText(R.id.tv_desc, itemVo.usedStr)
        } else {
            // inviteState is read only at bind time, so changing it affects only rows bound
            // afterwards.
            if (inviteState == 0) {
                viewHolder.setVisibility(R.id.btn_invite, View.VISIBLE)
                    .setVisibility(R.id.tv_desc, View.GONE)
                // The listener is rebuilt on each bind, so the dispatcher carries this row's
                // member and not one from an earlier binding of the recycled view.
                viewHolder.getView<View>(R.id.btn_invite).setOnClickListener(
                    FastClickProxyService().create(
                        View.OnClickListener::class.java,
                        ClickDispatcher3(18, this, itemVo)
                    )
                )
            } else {
                viewHolder.setVisibility(R.id.btn_invite, View.INVISIBLE)
                    .setVisibility(R.id.tv_desc, View.VISIBLE)
                    .setText(R.id.tv_desc, R.string.vip_unjoined)
            }
        }
    }

    /**
     * Every row reports the same group id, 1.
     */
    override fun getGroupId(position: Int): Int {
        return 1
    }

    override fun createViewLayoutHolder(viewGroup: ViewGroup, position: Int): BasicViewHolder {
        return BasicViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.vip_item_space_user,
                viewGroup, false
            )
        )
    }

    override fun getDividerPaddingEnd(position: Int): Int {
        // A position at or past the data size, such as 5 with five members, gets -1. Any other
        // position gets 24dp converted to pixels.
        if (position >= mDataList.size) {
            return -1
        }
        return PaymentUtils.dpToPx(mContext, 24f)
    }

    /**
     * This uses the same bound as the end inset, but the start inset is 80dp.
     */
    override fun getDividerPaddingStart(position: Int): Int {
        if (position >= mDataList.size) {
            return -1
        }
        return PaymentUtils.dpToPx(mContext, 80f)
    }

    fun setOnInviteClickListener(onInviteClickListener: OnInviteClickListener) {
        inviteClickListener = onInviteClickListener
    }
}
