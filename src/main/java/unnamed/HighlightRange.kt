package unnamed

/** Characters [start, start + length) of a file name that match the search keyword. */
data class HighlightRange(val start: Int, val length: Int)
