package unnamed

import android.view.KeyEvent

/** Lazy value of an owner; kind 3 makes the owner's callback adapter. */
class LazyInitializer(private val owner: KeyEvent.Callback, private val kind: Int) : () -> CallbackAdapter {
    override fun invoke() = CallbackAdapter(owner)
}
