/*
 * Binds the home recommendation entry: clicks reach the view model's onRecommendItemClick through
 * clickGuard. The recommendation state is collected while the activity is started, and each value
 * is ignored.
 */
package com.hihonor.hncloud.home.adapter.holder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.hihonor.hncloud.home.databinding.ItemHomeRecommendBinding
import com.hihonor.hncloud.home.viewmodel.HomeRecommendViewModel
import com.hihonor.hncloud.ui.BaseViewHolder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class HomeRecommendItemHolder(binding: ItemHomeRecommendBinding) :
    BaseViewHolder<ItemHomeRecommendBinding, HomeRecommendViewModel>(binding) {
    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
    val clickGuard: (() -> Unit) -> Unit

    init {
        val onBusy: () -> Unit = {}
        // Every call of clickGuard on this holder shares this flag; compareAndSet claims it
        // atomically, so only one caller runs its action at a time.
        val busy = AtomicBoolean(false)
        // Runs one click action at a time; clicks arriving meanwhile are dropped
        clickGuard = { action ->
            if (busy.compareAndSet(false, true)) {
                // The flag is cleared in finally, so an action that throws does not block later
                // clicks; the guard covers only the time action runs on the calling thread.
                try {
                    action()
                } finally {
                    busy.set(false)
                }
            } else {
                onBusy()
            }
        }
    }

    override fun getViewModelClass(): Class<HomeRecommendViewModel> = HomeRecommendViewModel::class.java

    override fun subscribeUi() {
        binding.entry.setOnClickListener {
            clickGuard(viewModel::onRecommendItemClick)
        }
        val recommendUiState = viewModel.recommendUiState
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                recommendUiState.collect { }
            }
        }
    }
}
