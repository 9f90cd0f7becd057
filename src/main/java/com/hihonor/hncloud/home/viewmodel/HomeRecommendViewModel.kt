/*
 * Keeps the latest recommend card list from CardServiceDelegate in a MutableStateFlow and maps it
 * to RecommendUiState through RecommendUiCollector. refresh loads the list on the IO dispatcher
 * and writes it to that flow, which the eagerly started state collects. onLogin reaches the same
 * path through refresh. onRecommendItemClick opens RecommendCardListActivity.
 */
package com.hihonor.hncloud.home.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hihonor.hncloud.activity.RecommendCardListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.ActivityLauncher
import unnamed.CardServiceDelegate
import unnamed.ContextHolder
import kotlinx.coroutines.flow.FlowCollector
import unnamed.RecommendCardInfo
import unnamed.RecommendUiState

/** The home recommend card: the recommend cards the card service gives. */
class HomeRecommendViewModel : ViewModel() {
    /**
     * null means no list has been loaded, and a null result from the service also stores null.
     */
    private val recommendCards = MutableStateFlow<List<RecommendCardInfo>?>(null)

    /**
     * Collection starts at creation, so recommendUiState is Loading until the first mapped value.
     * The initial null in recommendCards also goes through the mapper.
     */
    val recommendUiState: StateFlow<RecommendUiState> = flow {
        val out = this
        val mapper = RecommendUiCollector(object : FlowCollector<RecommendUiState> {
            override suspend fun emit(value: RecommendUiState) = out.emit(value)
        })
        recommendCards.collect { mapper.emit(it) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, RecommendUiState.Loading)

    @Suppress("UNCHECKED_CAST")
    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            // The unchecked cast only changes the static type. Elements of another type would fail
            // later, where they are read.
            recommendCards.value = CardServiceDelegate.instance.getRecommendCardInfoList() as List<RecommendCardInfo>?
        }
    }

    fun onLogin(isLogin: Boolean) {
        if (isLogin) refresh()
    }

    /** A new layout (rotation, window size) shows the same cards again. */
    fun changeLayoutGuide(activity: Activity) {
        recommendCards.value = recommendCards.value?.toList()
    }

    fun onRecommendItemClick() {
        val context = ContextHolder.appContext
        // An activity started from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
        // It is set here because the context comes from ContextHolder, not from an Activity.
        val intent = Intent(context, RecommendCardListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityLauncher.startActivitySafely(context, intent)
    }
}
