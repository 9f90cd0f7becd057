/*
 * Stores the first emitted value into resultRef, then throws AbortFlowException so collection ends
 * after one value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

class FirstValueCollectorAlt(val resultRef: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        resultRef.element = value
        throw AbortFlowException(this)
    }
}
