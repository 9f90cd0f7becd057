package unnamed

/** A screen told what its file list shows. */
interface UiStateListener {
    fun onStateChanged(state: UiState)
}
