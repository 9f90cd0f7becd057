/*
 * Maps each list of RecommendCardInfo to RecommendUiItem entries that carry the card id, update
 * time and name. It wraps them in RecommendUiState.Success and emits that downstream.
 */
package com.hihonor.hncloud.home.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.RecommendCardInfo
import unnamed.RecommendUiItem
import unnamed.RecommendUiState
import unnamed.ShareCloudTools

class RecommendUiCollector(
    private val downstream: FlowCollector<RecommendUiState>
) : FlowCollector<List<RecommendCardInfo>?> {
    override suspend fun emit(value: List<RecommendCardInfo>?) {
        // A null input still produces Success, holding a null list, because the plain let runs on
        // the null map result too.
        val recommendUiState =
            value?.map {
                // 将 RecommendCardInfo 转换成 RecommendUiItem
                RecommendUiItem(
                    cardId = it.cardId,
                    lastUpdateTime = it.lastUpdateTime,
                    cardName = it.cardName
                )
            }
            // 将 RecommendUiItem 列表封装成 RecommendUiState
            .let { RecommendUiState.Success(it) }

        ShareCloudTools.logInfo("HomeRecommendViewModel", "recommendUiState Success")
        downstream.emit(recommendUiState)
    }
}
