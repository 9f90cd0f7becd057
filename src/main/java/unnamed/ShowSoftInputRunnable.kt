/*
 * Asks the input method service to show the keyboard for the dialog's text field, flagging the
 * request as implicit rather than user-initiated.
 */
package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager

class ShowSoftInputRunnable(private val inputDialog: InputDialog) : Runnable {
    override fun run() {
        val inputMethodManager = inputDialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(inputDialog.binding?.contentInput, InputMethodManager.SHOW_IMPLICIT)
    }
}
