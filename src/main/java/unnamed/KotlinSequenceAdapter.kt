package unnamed

/** A text and its match finder: getNextMatch(input, from) gives (index, length) of the next match, or null. */
class KotlinSequenceAdapter(@JvmField val input: CharSequence, @JvmField val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?)
