package unnamed

class GeneratorIterator<T : Any>(val generator: KotlinSequenceAdapter<T>) : Iterator<T> {

    var nextValue: T? = null
    var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

    /**
     * The first element comes from source, and each later one from operation applied to the
     * previous value. A null result ends the sequence for good.
     */
    fun computeNext() {
        nextValue = if (nextState == -2) {
            (generator.source as NullaryFunction<T?>).invoke()
        } else {
            (generator.operation as UnaryFunction<T, T?>).invoke(nextValue!!)
        }
        nextState = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) computeNext()
        return nextState == 1
    }

    override fun next(): T {
        if (nextState < 0) computeNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextValue as T

        // Keep nextValue: the following element is computed from it
        nextState = -1
        return result
    }
}
