/*
 * Base card-list adapter whose items live in an AsyncListDiffer built from the given item
 * callback. Submitted lists are diffed in the background, and the resulting inserts, removals,
 * moves and changes are sent to this adapter through AdapterListUpdateCallback. getItemCount,
 * getItem and currentList all read the differ's current list, so they reflect only lists already
 * committed.
 */
package com.hihonor.hncloud.base.adapter

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter

abstract class CloudListAdapter<T : Any, VH : RecyclerView.ViewHolder?>(diffCallback: DiffUtil.ItemCallback<T>) :
    HnAbsCardAdapter<VH>(), AsyncListDiffer.ListListener<T> {
    private val differ = AsyncListDiffer<T>(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(diffCallback).build())

    init {
        // This adapter is its own list listener. The empty onCurrentListChanged below is open for
        // subclasses to react after each commit.
        differ.addListListener(this)
    }

    val currentList: List<T>
        get() = differ.currentList

    fun getItem(position: Int): T {
        return differ.currentList[position]
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun isNeedSetInterfaceColor(): Boolean {
        return false
    }

    fun submitList(list: List<T>?) {
        differ.submitList(list)
    }

    /**
     * commitCallback runs once this list has been committed.
     */
    fun submitList(list: List<T>, commitCallback: Runnable?) {
        differ.submitList(list, commitCallback)
    }

    override fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {
    }
}
