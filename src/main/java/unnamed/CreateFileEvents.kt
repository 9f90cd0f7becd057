/*
 * Declares eight data classes, each wrapping a token string and exposing it through TokenHolder.
 * Equality and hashing come from the data class, so two events of the same class with equal tokens
 * compare equal. Events of different classes never compare equal, even with the same token.
 */
package unnamed

/** Create-file/folder events: the pick-path, share-selector, selector and file-list screens match these. */
data class InputValidState(@JvmField val token: String) : TokenHolder {
    override fun getToken() = token
}

data class InputErrorState(@JvmField val token: String) : TokenHolder {
    override fun getToken() = token
}

data class CreateSuccessState(@JvmField val token: String) : TokenHolder {
    override fun getToken() = token
}

data class CreateLoadingState(@JvmField val token: String) : TokenHolder {
    override fun getToken() = token
}

data class NoNetworkState(@JvmField val token: String) : TokenHolder {
    override fun getToken() = token
}

data class CountErrorToken(@JvmField val token: String) : TokenHolder {
    override fun getToken() = token
}

data class RenameFailState(@JvmField val token: String) : TokenHolder {
    override fun getToken() = token
}

data class UnsupportedToken(@JvmField val token: String) : TokenHolder {
    override fun getToken() = token
}
