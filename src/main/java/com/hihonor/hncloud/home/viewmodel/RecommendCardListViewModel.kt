/*
 * Drives the recommend card list page from one MutableStateFlow that holds the card list and a
 * loading flag. loadCardList first marks loading while keeping the old list. It then fetches on
 * the IO dispatcher and stores the result with the flag cleared. RecommendCardCollector maps each
 * pair to the RecommendState exposed as cardListFlow.
 */
package com.hihonor.hncloud.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.CardServiceDelegate
import kotlinx.coroutines.flow.FlowCollector
import unnamed.MultiTypeConsumer
import unnamed.RecommendCardInfo
import unnamed.RecommendState

/** The recommend card list page: the cards the card service gives, and whether a load runs. */
class RecommendCardListViewModel : ViewModel() {
    /**
     * Starts as (null, true): no list yet and a load taken as running, matching the Loading
     * initial state of cardListFlow.
     */
    val cards = MutableStateFlow<Pair<List<RecommendCardInfo>?, Boolean>>(Pair(null, true))

    /** Reports each shown card list (cardReportConsumer). */
    @JvmField
    val adapterBlock = MultiTypeConsumer(2)

    val cardListFlow: StateFlow<RecommendState> = flow {
        val out = this
        val mapper = RecommendCardCollector(object : FlowCollector<RecommendState> {
            override suspend fun emit(value: RecommendState) = out.emit(value)
        }, this@RecommendCardListViewModel)
        cards.collect { mapper.emit(it) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, RecommendState.Loading)

    @Suppress("UNCHECKED_CAST")
    fun loadCardList() {
        // Only the flag changes here, so during the fetch the pair still carries the previous
        // cards. For example, (cards, false) becomes (cards, true), then (newCards, false).
        cards.value = Pair(cards.value.first, true)
        viewModelScope.launch(Dispatchers.IO) {
            cards.value = Pair(CardServiceDelegate.instance.getRecommendCardInfoList() as List<RecommendCardInfo>?, false)
        }
    }

    /**
     * Same as loadCardList.
     */
    fun loadRecommendCards() = loadCardList()
}
