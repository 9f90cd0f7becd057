package unnamed

/** The home recommend card's state: the cards to show. */
sealed class RecommendUiState {
    object Loading : RecommendUiState()

    data class Success(val items: List<RecommendUiItem>?) : RecommendUiState()
}

data class RecommendUiItem(val cardId: Long, val lastUpdateTime: Long, val cardName: String?)
