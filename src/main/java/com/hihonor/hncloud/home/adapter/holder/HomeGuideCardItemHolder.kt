/*
 * Fills the add-shortcut guide card. Its title, description, negative button and add button are
 * found by id and given text from string resources, and the two buttons get click listeners. The
 * four view lookups are lazy and happen on the first pass of subscribeUi; this code does not read
 * the view model.
 */
package com.hihonor.hncloud.home.adapter.holder

import android.view.View
import android.widget.TextView
import com.hihonor.hncloud.home.R
import com.hihonor.hncloud.home.databinding.ItemHomeGuideCardViewBinding
import com.hihonor.hncloud.home.viewmodel.HomeAddShortcutCardViewModel
import com.hihonor.hncloud.ui.BaseViewHolder

class HomeGuideCardItemHolder(binding: ItemHomeGuideCardViewBinding) :
    BaseViewHolder<ItemHomeGuideCardViewBinding, HomeAddShortcutCardViewModel>(binding) {
    /**
     * Each lookup runs once, on the first access of value, and the found view is kept for the rest
     * of the holder's life, so later subscribeUi calls reuse it.
     */
    private val addShortcutTitleLazy: Lazy<TextView> =
        lazy { findViewById<TextView>(R.id.item_home_shortcut_create_card_view_title) }
    private val shortcutDescLazy: Lazy<TextView> =
        lazy { findViewById<TextView>(R.id.item_home_shortcut_create_card_view_description) }
    private val negativeButtonLazy: Lazy<TextView> =
        lazy { findViewById<TextView>(R.id.item_home_shortcut_create_card_view_negativeBtn) }
    private val addButtonLazy: Lazy<TextView> =
        lazy { findViewById<TextView>(R.id.item_home_shortcut_create_card_view_addBtn) }

    override fun getViewModelClass(): Class<HomeAddShortcutCardViewModel> =
        HomeAddShortcutCardViewModel::class.java

    override fun subscribeUi() {
        // Reading value here is what triggers the lookup, so the card's views must already be in
        // this holder's layout.
        val addShortcutTitle = addShortcutTitleLazy.value
        addShortcutTitle.text = context.getString(R.string.add_shortcut_icon)
        val shortcutDesc = shortcutDescLazy.value
        shortcutDesc.text = context.getString(R.string.shortcut_create_desc)
        val negativeButton = negativeButtonLazy.value
        negativeButton.text = context.getString(R.string.home_freeze_data_neg)
        negativeButton.setOnClickListener { v: View? -> }
        val addButton = addButtonLazy.value
        addButton.text = context.getString(R.string.add)
        addButton.setOnClickListener { v: View? -> }
    }

    companion object {
        const val GUIDE_CARD_TYPE: Int = 0
    }
}
