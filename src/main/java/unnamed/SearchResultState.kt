package unnamed

/** What a drive search tab shows: loading, or the found files. */
interface SearchResultState

object DriveSearchUiStates {
    @JvmField
    val LOADING = object : SearchResultState {}
}
