/*
 * Converts each pair of a card list and a flag into RecommendState.Success and marks cards whose
 * lastUpdateTime is newer than the time stored locally for their cardId. When the flag is false
 * and the list is non-null, the marked list also goes to the view model's adapterBlock before the
 * state is emitted downstream.
 */
package com.hihonor.hncloud.home.viewmodel

import android.content.Context
import com.hihonor.hncloud.base.common.AccountSpUtil
import unnamed.CommonUtils4
import kotlinx.coroutines.flow.FlowCollector
import unnamed.RecommendCardInfo
import unnamed.RecommendState
import unnamed.ShareCloudTools

class RecommendCardCollector(
    private val downstream: FlowCollector<RecommendState>,
    private val viewModel: RecommendCardListViewModel
) : FlowCollector<Pair<List<RecommendCardInfo>?, Boolean>> {

    private suspend fun Pair<List<RecommendCardInfo>?, Boolean>.toRecommendState():
        RecommendState.Success {
            // A null card list stays null. The stored map is read again for every card, and a card
            // with no stored entry is compared against 0. For example, lastUpdateTime 1000 with no
            // entry gets a red dot, while a stored 1000 does not.
            val recommendList = this.first?.map { recommendCardInfo ->
                val context: Context = CommonUtils4.context!!
                // 卡片更新时间晚于本地记录的时间时，标记为有更新
                val recommendMap = (AccountSpUtil.getRecommendMap(context) ?: LinkedHashMap<Long, Long>()) as Map<Long, Long>
                RecommendCardInfo.withRedDot(
                    recommendCardInfo,
                    recommendCardInfo.lastUpdateTime > (recommendMap[recommendCardInfo.cardId] ?: 0L)
                )
            }
            return RecommendState.Success(
                recommendList,
                second
            )
        }

    override suspend fun emit(value: Pair<List<RecommendCardInfo>?, Boolean>) {
        ShareCloudTools.logInfo(
            "RecommendCardListViewModel",
            "recommendUiState: $value"
        )
        val uiState = value.toRecommendState()
        if (!value.second && uiState.list != null) {
            viewModel.adapterBlock.accept(uiState.list)
        }
        downstream.emit(uiState)
    }
}
