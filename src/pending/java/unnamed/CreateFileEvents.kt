package unnamed

/** Create-file/folder events: the pick-path, share-selector, selector and file-list screens match these. */
data class InputValidState(override val token: String) : TokenHolder

data class InputErrorState(override val token: String) : TokenHolder

data class CreateSuccessState(override val token: String) : TokenHolder

data class CreateLoadingState(override val token: String) : TokenHolder

data class NoNetworkState(override val token: String) : TokenHolder

data class CountErrorToken(override val token: String) : TokenHolder

data class RenameFailState(override val token: String) : TokenHolder

data class UnsupportedToken(override val token: String) : TokenHolder
