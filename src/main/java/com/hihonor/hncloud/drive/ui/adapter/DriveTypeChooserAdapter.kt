/*
 * Shows a list of FileTypeOption rows, each with a localized name and a divider, and reports a
 * tapped row to itemSelectListener. onCreateViewHolder inflates each row from ItemFileTypeBinding,
 * and onBindViewHolder fills in the name, sets the click handler and shows the divider on every
 * row but the last. Every position reports the same group id.
 */
package com.hihonor.hncloud.drive.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hncloud.base.adapter.CloudListAdapter
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.databinding.ItemFileTypeBinding
import unnamed.FileTypeDiffCallback
import unnamed.FileTypeOption

class DriveTypeChooserAdapter : CloudListAdapter<FileTypeOption, RecyclerView.ViewHolder>(FileTypeDiffCallback()) {
    /**
     * Assigned by the caller; while it is null, taps on rows are ignored because the safe call
     * skips invoke.
     */
    var itemSelectListener: ((FileTypeOption) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as ViewHolder).apply {
            val item = getItem(position)
            fileTypeName.setText(item.textResId)
            itemView.setOnClickListener {
                itemSelectListener?.invoke(item)
            }
            // Only the last row hides its divider; with 4 items, position 3 gets GONE and
            // positions 0 to 2 get VISIBLE. The else branch is needed because a recycled view may
            // still carry GONE from an earlier last row.
            if (position == itemCount -1) {
                divider.visibility = View.GONE
            }
            else {
                divider.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFileTypeBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    /**
     * Returns 0 for every position, whatever the item.
     */
    override fun getGroupId(position: Int): Int = ViewHolder.defaultViewType

    class ViewHolder(binding: ItemFileTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val defaultViewType = 0
        }

        val fileTypeName: TextView = itemView.findViewById(R.id.tv_file_type_name)
        val divider: View = itemView.findViewById(R.id.view_file_type_divider)
    }
}
