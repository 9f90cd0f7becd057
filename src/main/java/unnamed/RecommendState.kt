package unnamed

/** The recommend card list page's state: loading, or the cards with the loading flag. */
sealed class RecommendState {
    object Loading : RecommendState()

    data class Success(@JvmField val list: List<RecommendCardInfo>?, @JvmField val isLoading: Boolean) : RecommendState()
}
