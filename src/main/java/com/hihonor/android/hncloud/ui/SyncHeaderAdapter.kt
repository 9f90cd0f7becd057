/*
 * RecyclerView adapter that always shows exactly one static header row from
 * layout_sync_records_header. Binding does nothing but tag the row for NBS instrumentation, so the
 * header has no data.
 */
package com.hihonor.android.hncloud.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hncloud.sync.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class SyncHeaderAdapter : RecyclerView.Adapter<SyncHeaderAdapter.HeaderViewHolder>() {
    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
    }

    /**
     * Fixed at one, so the header exists even when the record list is empty.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_sync_records_header, parent, false)
        return HeaderViewHolder(view)
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
