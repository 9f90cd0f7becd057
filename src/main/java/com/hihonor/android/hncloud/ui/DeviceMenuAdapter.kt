/*
 * Adapter for a device popup menu list. Each row inflates item_device_popup_menu and shows the
 * item's text. Only a checked item gets a background, and its corner shape depends on where the
 * row sits. Row height comes from one of two dimensions read once from the shared context held by
 * CommonUtils4.
 */
package com.hihonor.android.hncloud.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.hihonor.android.hncloud.data.PopupMenuItem
import com.hihonor.hncloud.sync.R

import unnamed.CommonUtils4
import unnamed.ShareCloudTools

/**
 * 设备菜单的Adapter
 */
class DeviceMenuAdapter<T>(private val items: List<PopupMenuItem<T>>) : BaseAdapter() {
    /**
     * Both heights are read once when the adapter is built and truncated to whole pixels;
     * largeItemHeight is used for items flagged largeItem.
     */
    private var itemHeight: Int =
        CommonUtils4.context.resources.getDimension(R.dimen.cs_48_dp).toInt()
    private var largeItemHeight: Int =
        CommonUtils4.context.resources.getDimension(R.dimen.cs_64_dp).toInt()

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Recycles convertView when given. Binding errors are logged and the view is still returned,
     * possibly with stale content from its last use.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var tmpConvertView = convertView
        if (tmpConvertView == null) {
            tmpConvertView = LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_device_popup_menu, parent, false)
        }
        try {
            val item = items[position]
            val backgroundView =
                tmpConvertView.findViewById<ConstraintLayout>(R.id.cl_background)

            // 只有一项,全圆角
            if (items.size == 1) {
                setBackgroundOnlyOne(item, backgroundView)
            } else { // 多项的情况
                setBackgroundMoreOne(item, position, backgroundView)
            }

            val textView = tmpConvertView.findViewById<TextView>(R.id.tv_menu_content)
            // If the layout params are not ConstraintLayout params the cast yields null and the
            // height stays as inflated.
            val params = backgroundView.layoutParams as? ConstraintLayout.LayoutParams
            if (item.largeItem) {
                params?.height = largeItemHeight
            } else {
                params?.height = itemHeight
            }
            textView.text = item.text
        } catch (e: Exception) {
            ShareCloudTools.logErrorWithThrowable("DeviceMenuAdapter", "getView Exception: ", e)
        }
        return tmpConvertView!!
    }

    /**
     * Picks the shape for a checked row from its position. For example, with 3 items and the
     * checked one at index 2, the bottom-radius drawable is used; at index 1 the plain one is
     * used.
     */
    private fun setBackgroundMoreOne(
        currentItem: PopupMenuItem<T>,
        position: Int,
        backgroundView: ConstraintLayout
    ) {
        if (currentItem.checked) {
            if (position == 0) { // 第一项
                backgroundView.setBackgroundResource(R.drawable.device_menu_top_radius)
            } else if (position == items.size - 1) { // 最后一项
                backgroundView.setBackgroundResource(R.drawable.device_menu_bottom_radius)
            } else { // 中间项
                backgroundView.setBackgroundResource(R.drawable.device_menu_nomal)
            }
        } else { // 未选中背景设置为空
            // Clearing is needed because a recycled view may still carry the background of a
            // checked row.
            backgroundView.background = null
        }
    }

    private fun setBackgroundOnlyOne(currentItem: PopupMenuItem<T>, backgroundView: ConstraintLayout) {
        if (currentItem.checked) {
            backgroundView.setBackgroundResource(R.drawable.device_menu_all_radius)
        } else {
            backgroundView.background = null
        }
    }
}
