/*
 * Diff callback that treats two items as the same item, with the same contents, only when equals
 * returns true.
 */
package com.hihonor.mh.arch.core.adapter

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

/**
 * @description BindingAdapterItemDiffCallback 比较两个item 是否相等
 */
internal class BindingAdapterItemDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    /**
     * A changed item therefore diffs as a removal plus an insertion.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
