/*
 * Footer for the paged sync record list. It shows a loading, error or end-of-list row, and gives
 * each row holder the retry callback passed in by the screen.
 */
package com.hihonor.android.hncloud.ui

import android.view.ViewGroup

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

import unnamed.ShareCloudTools

class SyncRecordFootStateAdapter(
    private val retry: () -> Unit
) : LoadStateAdapter<SyncRecordStateHolder>() {

    companion object {
        private const val TAG = "SyncRecordFootStateAdapter"
    }

    /**
     * The base rule shows only Loading and Error. The extra case also shows the footer once
     * loading has stopped and no pages remain.
     */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        return super.displayLoadStateAsItem(loadState) || loadState is LoadState.NotLoading && loadState.endOfPaginationReached
    }

    override fun onBindViewHolder(holder: SyncRecordStateHolder, loadState: LoadState) {
        ShareCloudTools.logInfo(TAG,"loadState: $loadState")
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, loadState: LoadState
    ): SyncRecordStateHolder {
        // Every holder shares the same retry callback.
        return SyncRecordStateHolder(parent, retry)
    }
}
