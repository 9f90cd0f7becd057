package com.hihonor.hncloud.vippay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hncloud.vippay.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class DialogQuitAdapter(list: ArrayList<String>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: List<String>?

    init {
        // This keeps the caller's list itself, not a copy, so later changes to that list show
        // through.
        items = list
    }

    override fun getItemCount(): Int {
        // A null list is shown as empty instead of failing.
        return if (items != null) items.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        val viewHolder = holder as QuitDialogViewHolder
        // The non-null assertion holds because getItemCount returns 0 for a null list, so no
        // position is ever bound.
        viewHolder.textView.text = items!![position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.vip_item_space_oder, parent, false)
        return QuitDialogViewHolder(itemView)
    }

    class QuitDialogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView

        init {
            textView = itemView.findViewById(R.id.tv_title)
        }
    }
}
