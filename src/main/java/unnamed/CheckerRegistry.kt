package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** Checks registered by modules; each answers whether its module is busy. */
object CheckerRegistry {
    @JvmField val checkers = CopyOnWriteArrayList<() -> Boolean>()

    @JvmStatic fun register(checker: () -> Boolean) {
        checkers.add(checker)
    }
}
