/*
 * Provides a bottom toolbar whose buttons are built from RequestParams entries and that can open
 * an overflow menu. createItemView turns each entry into an equal-width button with an optional
 * tinted top icon. A tap calls the entry's filter with its sortOrder. setMoreItems stores the
 * overflow entries, showMoreMenuAt opens them in a popup anchored to a button, and onMoreItemClick
 * sends the picked popup row to the same kind of filter callback and then closes the popup.
 */
package com.hihonor.hncloud.drive.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.allViews

import com.hihonor.hncloud.drive.R
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView

import unnamed.CommonUtils2
import unnamed.DriveBottomMoreMenu
import unnamed.OnMoreClickListener
import unnamed.RequestParams

/**
 * 底部操作栏控件
 */
class DriveBottomToolbar  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HwColumnLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Built on first access. Because of this, even dismissMoreMenu creates the menu. Row clicks
     * are routed to onMoreItemClick.
     */
    private val driveBottomMoreMenu: DriveBottomMoreMenu by lazy {
        DriveBottomMoreMenu(context, AdapterView.OnItemClickListener { parent, view, position, _ ->
            onMoreItemClick(this, parent, view, position)
        })
    }


    /**
     * Holds its own copy of the overflow entries, so later changes to the caller's list do not
     * show up here.
     */
    private val moreItems = mutableListOf<RequestParams>()

    /**
     * Starts from the showMoreMenu XML attribute, which defaults to false.
     */
    var showMoreMenu: Boolean = false

    var onMoreClickListener: OnMoreClickListener? = null

    init {
        if (attrs != null) {
            // The attribute is read only when the view is inflated from XML. The typed array is
            // released once the value has been read.
            context.obtainStyledAttributes(attrs, R.styleable.DriveBottomToolbar).use { typedArray ->
                showMoreMenu =
                    typedArray.getBoolean(R.styleable.DriveBottomToolbar_showMoreMenu, false)
            }
        }
    }

    fun createItemView(menuItem: RequestParams): HwTextView {
        return HwTextView(context).apply {
            // A width of 0 with weight 1 splits the row evenly among all buttons.
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
                gravity = Gravity.CENTER
            }
            gravity = Gravity.CENTER
            compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.cs_2_dp)

            setTextColor(ContextCompat.getColor(context, R.color.magic_toolbar_text))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)
            // sortOrder serves both as the view id and as the string resource for the label.
            id = menuItem.sortOrder
            text = CommonUtils2.getStringById(context, menuItem.sortOrder)
            // When pageSize is non-null, it is used as a drawable resource, tinted with the
            // toolbar icon color and drawn above the text.
            menuItem.pageSize?.let { iconRes ->
                val icon = ContextCompat.getDrawable(context, iconRes)?.apply {
                    setTint(ContextCompat.getColor(context, R.color.magic_toolbar_icon))
                }
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, icon, null, null)
            }

            setOnClickListener {
                menuItem.filter?.onMenuItemSelected(menuItem.sortOrder)
            }
        }
    }

    /**
     * 置灰可点击按钮
     */
    fun setEnable(enable: Boolean) {
        // Sets the enabled state on the toolbar and every descendant. The alpha being set is the
        // toolbar's own, so disabling fades the whole bar to 0.38.
        this.allViews.forEach {
            it.isEnabled = enable
            alpha = if (enable) 1f else 0.38f
        }
    }

    /**
     * 设置更多选项
     */
    fun setMoreItems(list : List<RequestParams>){
        // Replaces the previous overflow entries instead of adding to them.
        moreItems.clear()
        moreItems.addAll(list)
    }

    fun showMoreMenuAt(anchor: HwTextView) {
        // Nothing opens when there are no entries, or when the anchor is not attached to a window
        // yet.
        if (moreItems.isNotEmpty() && anchor.isAttachedToWindow) {
            driveBottomMoreMenu.show(anchor, moreItems)
        }
    }

    fun dismissMoreMenu() {
        driveBottomMoreMenu.popupWindow?.dismiss()
    }

    fun setShowMoreVisible(visible: Boolean) {
        showMoreMenu = visible
    }

    companion object {
        @JvmStatic
        fun onMoreItemClick(toolbar: DriveBottomToolbar, parent: AdapterView<*>?, view: View?, position: Int) {
            val menuItems = toolbar.driveBottomMoreMenu.menuItems
            // A position past the end of the menu's items gives null, so no callback runs, but the
            // popup is still dismissed.
            val menuItem = if (position < menuItems.size) menuItems[position] else null
            menuItem?.filter?.onMenuItemSelected(menuItem.sortOrder)
            toolbar.driveBottomMoreMenu.popupWindow?.dismiss()
        }
    }
}
