/*
 * Adapter that lays out a comparison table as a flat list of cell strings. The first headerCount
 * positions are header cells, drawn in the medium font and the primary text color. In the
 * remaining cells, those whose position modulo headerCount equals columnCount - 1 get the medium
 * font and a text color taken from the membership level's config. Every bind first resets the font
 * and color, because recycled views keep the styling of the cell they last showed.
 */
package com.hihonor.hncloud.vippay.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hncloud.vippay.R
import com.hihonor.hncloud.vippay.constants.MembershipLevelConfig
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class PrivilegeComparisonAdapter(
    private val context: Context,
    private var items: List<String>,
    private val headerCount: Int,
    private val columnCount: Int,
    private val level: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        val viewHolder = holder as ViewHolder
        val textView = viewHolder.textView
        textView.text = items[position]
        textView.setTypeface(Typeface.create(context.resources.getString(R.string.magic_text_font_family_regular),Typeface.NORMAL))
        // Restores the color captured when the holder was created. Without this, a recycled header
        // or last-column view would keep its highlight.
        textView.setTextColor(viewHolder.defaultTextColors)
        // headerCount also acts as the row width. With a headerCount of 0, no cell counts as a
        // header and the modulo below throws ArithmeticException.
        if (position < headerCount) {
            //标题行
            textView.setTextColor(context.getColor(R.color.magic_color_text_primary))
            textView.setTypeface(Typeface.create(context.resources.getString(R.string.magic_text_font_family_medium),Typeface.NORMAL))
        } else {
            //内容行
            if (position % headerCount == columnCount - 1) {
                //最后一列
                textView.setTextColor(context.getColor(MembershipLevelConfig.PrivilegeDetailsConfig.getConfigByLevel(level).borderBoxTextColorResId))
                textView.setTypeface(Typeface.create(context.resources.getString(R.string.magic_text_font_family_medium),Typeface.NORMAL))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.vip_item_privileges_comparisonxml, parent,
            false
        )
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val textView: TextView =
            itemView.findViewById(R.id.vip_privilege_comparison)
        /**
         * Read once, right after inflation, before any bind changes the color, so it holds the
         * layout's own color.
         */
        val defaultTextColors = textView.textColors
    }
}
