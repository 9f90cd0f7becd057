package unnamed

/** The files could not be loaded because the network is unavailable. */
object NetworkErrorState : UiState

/** The files could not be loaded because the server answered with an error. */
object ServiceErrorState : UiState
