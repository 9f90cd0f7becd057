/*
 * Shows each DriveCategoryItem as a card whose text view carries its name with an icon above it,
 * and reports taps to an OnCategoryClickListener. Two adapter-wide flags shape every bind.
 * disabled dims the text to 38% opacity and disables the card. compactWidth bounds the text
 * between cs_76_dp and cs_110_dp and makes the row wrap its content instead of filling the parent.
 * Both flags are read only at bind time, so changing either needs a rebind.
 */
package com.hihonor.hncloud.drive.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter
import com.hihonor.hncloud.base.adapter.BasicViewHolder
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ItemDriveFileCategoryBinding
import com.hihonor.uikit.hwtextview.widget.HwTextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import unnamed.DriveCategoryItem
import unnamed.CommonUtils2
import unnamed.OnCategoryClickListener

/**
 * getGroupId returns -1 for every position.
 */
@NBSInstrumented
class DriveFileCategoryAdapter(val data: List<DriveCategoryItem>) : BaseAbsCardRvAdapter<DriveCategoryItem, BasicViewHolder>(data)  {
    var itemClickListener: OnCategoryClickListener? = null
    /**
     * Read on each bind; a disabled card keeps its click listener but is set not enabled.
     */
    @JvmField var disabled = false
    var compactWidth = false

    override fun getGroupId(position: Int): Int {
        return -1
    }

    override fun bindViewLayoutHolder(baseViewHolder: BasicViewHolder, position: Int, itemData: DriveCategoryItem, payloads: List<Any?>) {
        val textView = baseViewHolder.getView<HwTextView>(R.id.tv_item)
        // Resetting min to 0 and max to Int.MAX_VALUE in the else branch clears bounds left over
        // from a recycled compact bind.
        if (compactWidth) {
            textView.minWidth =textView.context.resources.getDimensionPixelSize(R.dimen.cs_76_dp)
            textView.maxWidth =textView.context.resources.getDimensionPixelSize(R.dimen.cs_110_dp)
        } else {
            textView.minWidth = 0
            textView.maxWidth =Int.MAX_VALUE
        }
        textView.text = CommonUtils2.getStringById(textView.context, itemData.nameRes)
        // The icon goes in the top slot, so it sits above the label.
        val drawable = ContextCompat.getDrawable(textView.context, itemData.iconRes)
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
        textView.alpha = (if (disabled) 0.38f else 1f)

        val cardView = baseViewHolder.getView<View>(R.id.card_view)
        cardView.setEnabled(!disabled)
        // The listener receives the item captured at bind time.
        cardView.setOnClickListener {
            itemClickListener?.onItemClick(itemData)
        }


        // Width follows compactWidth, while height always matches the parent.
        baseViewHolder.itemView.setLayoutParams(
            ViewGroup.LayoutParams
                (if (compactWidth) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Every row inflates the same category layout, whatever its viewType.
     */
    override fun createViewLayoutHolder(viewGroup: ViewGroup, viewType: Int): BasicViewHolder {
        return BasicViewHolder(
            ItemDriveFileCategoryBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            ).root
        )
    }


    /**
     * Has the same effect as assigning itemClickListener directly.
     */
    fun setOnItemClick(onItemClickListener: OnCategoryClickListener) {
        this.itemClickListener = onItemClickListener
    }

}
