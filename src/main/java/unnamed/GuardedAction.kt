package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/** Runs its action on the first invoke only; the flag records that it ran. */
class GuardedAction(val kind: Int, val done: AtomicBoolean, val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        if (done.compareAndSet(false, true)) {
            action()
        }
    }
}
