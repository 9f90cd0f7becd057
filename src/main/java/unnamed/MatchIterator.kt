/*
 * Iterates the ranges of input text between successive matches, as a split does, with matches
 * found by the adapter's getNextMatch function from a start index. Each range runs from the end of
 * the last match to the start of the next, and after the last match the remainder to the end is
 * yielded once. hasNext and next share a lazily computed lookahead, so either may be called first.
 */
package unnamed

class MatchIterator(val matcher: KotlinSequenceAdapter): Iterator<IntRange> {
    /**
     * -1 means not computed yet, 1 means nextRange is ready, 0 means finished.
     */
    var state = -1
    var nextRange: IntRange? = null
    var position: Int = 0
    var searchIndex: Int

    init {
        searchIndex = 0.coerceIn(0, (matcher.input as CharSequence).length)
        position = searchIndex
    }

    private fun computeNext() {
        val source = matcher.input as CharSequence

        if (searchIndex < 0) {
            state = 0
            nextRange = null
            return
        } else if (searchIndex > source.length) {
            nextRange = IntRange(position, source.lastIndex)
            searchIndex = -1
        } else {
            val match: Pair<Int, Int> = (matcher.getNextMatch as Function2<CharSequence, Int, Pair<Int, Int>?>)
                .invoke(source, searchIndex) ?: run {
                nextRange = IntRange(position, source.lastIndex)
                searchIndex = -1
                state = 1
                return
            }

            // For "a,b" split on ",", the match (1, 1) yields 0..0 and moves position to 2; no
            // further match then yields 2..2.
            val (index, length) = match
            nextRange = position until index
            position = index + length
            // Step past an empty match so the search keeps moving forward
            searchIndex = position + if (length == 0) 1 else 0
        }

        state = 1
    }

    override fun next(): IntRange {
        if (state == -1) {
            computeNext()
        }
        if (state == 0)
            throw NoSuchElementException()
        val result = nextRange
        nextRange = null
        state = -1
        return result!!
    }

    override fun hasNext(): Boolean {
        if (state == -1) {
            computeNext()
        }
        return state == 1
    }

}
