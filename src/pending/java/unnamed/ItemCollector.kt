package unnamed

import java.util.function.Consumer
import kotlin.jvm.internal.Ref

/**
 * Collects the items of each batch and adds up both of its size counters.
 */
class ItemCollector(
    val items: ArrayList<Any>,
    val firstTotal: Ref.LongRef,
    val secondTotal: Ref.LongRef,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        value as BatchMeta
        // tarList must be non-null; null throws before either total changes.
        items.addAll(value.tarList!!)
        firstTotal.element += value.size
        secondTotal.element += value.cachedSize
    }
}
