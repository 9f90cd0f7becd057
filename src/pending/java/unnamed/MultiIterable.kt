/*
 * Wraps a source and a kind tag, and iterator() casts the source by kind: 0 Iterable, 1
 * SuspendBlock, 2 ready Iterator, anything else CharSequence lines. A mismatched source throws
 * ClassCastException.
 */
package unnamed

class MultiIterable : ElementIterable {
    @JvmField
    val kind: Int
    @JvmField
    val t: Any?

    constructor(source: Any?, kind: Int) {
        this.kind = kind;
        this.t = source
    }

    constructor(s: SuspendBlock) : this(s, 1) {
    }

    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> (t as Iterable<*>).iterator()
            1 -> CommonUtils4.buildIterator(t as SuspendBlock)
            // The same iterator instance is returned on every call, so only one pass is possible.
            2 -> t as Iterator<*>
            else -> TextLineIterator(t as CharSequence)
        }
    }


}
