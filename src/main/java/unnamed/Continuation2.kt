/*
 * Declares a callback that holds an ElementContext and receives results through resumeWith.
 */
package unnamed

@SinceKotlin("1.3")
interface Continuation2<in T> {
    val context: ElementContext

    fun resumeWith(result: Any?)
}
