/*
 * Holds one clause registered with a select builder: its clause object, callbacks, parameter and
 * body, plus the registration handle and index it received, which disposeRegistration later
 * releases.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SelectState(
    val selectBuilder: kotlinx.coroutines.selects.b,
    val clauseObject: Any,
    val onSelect: Function3<Any?, Any?, Continuation<*>?, Any?>?,
    val onCancel: Function3<Any?, Any?, Any?, Unit>?,
    selectParam: mx2?,
    val body: SuspendLambda,
    val onElse: Function3<Any?, Any?, Any?, Unit>?
) {

    val selectParam: Any? = selectParam

    var registration: Any? = null
    var index = -1

    /**
     * An um2 handle gets h with index and the builder's a_3, a kf0 is disposed, and null or any
     * other value does nothing.
     */
    fun disposeRegistration() {
        when (val reg = registration) {
            is um2<*> -> {
                reg.h(index, selectBuilder.a_3)
            }
            is kf0 -> {
                reg.dispose()
            }
        }
    }
}
