/*
 * Shows privilege entries in a list, each with a remotely loaded icon, a title, a summary and a
 * small marker icon that appears only for unsupported entries. Callers fill the public
 * privilegeItems list directly, and the adapter reads it by position. Rows are always built as
 * HomePrivilegeItemSubHolder over an ItemHomePrivilegeDetailBinding, and onBindViewHolder's casts
 * depend on that.
 */
package com.hihonor.hncloud.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hihonor.hncloud.home.adapter.holder.HomePrivilegeItemSubHolder
import com.hihonor.hncloud.home.databinding.ItemHomePrivilegeDetailBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.HomePrivilegeItem
import com.bumptech.glide.request.RequestOptions as ImageOptions

@NBSInstrumented
class HomePrivilegeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Changed in place by callers; nothing here notifies the RecyclerView, so whoever edits it
     * must call a notify method afterwards.
     */
    @JvmField
    val privilegeItems: ArrayList<HomePrivilegeItem> = arrayListOf()

    override fun getItemCount() = privilegeItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        val viewHolder = holder as HomePrivilegeItemSubHolder
        val item = privilegeItems[position]

        val iconUrl = item.icon
        val defaultIcon = item.iconError
        // The item's own iconError resource covers all three states: while loading, when the URL
        // is null, and when the load fails.
        val options = ImageOptions().placeholder(defaultIcon).fallback(defaultIcon).error(defaultIcon)
        val viewBind = viewHolder.binding as ItemHomePrivilegeDetailBinding
        Glide
            .with(viewBind.icon.context)
            .load(iconUrl)
            .apply(options)
            .into(viewBind.icon)
        // The marker is shown for unsupported items only: supported = false makes it VISIBLE, and
        // supported = true hides it.
        viewBind.smallIcon.visibility = if (item.supported) {
            View.GONE
        } else {
            View.VISIBLE
        }
        viewBind.title.text = item.title
        viewBind.summary.text = item.summary
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding =
            ItemHomePrivilegeDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HomePrivilegeItemSubHolder(itemBinding)
    }
}
