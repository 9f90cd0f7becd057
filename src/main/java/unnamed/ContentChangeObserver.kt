package unnamed

import android.database.ContentObserver
import android.os.Handler

/** Runs action on every change of the observed content. */
class ContentChangeObserver(private val action: () -> Unit, handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) = action()
}
