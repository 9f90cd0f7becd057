/*
 * Dialog click handler that finishes a JavaScript prompt: the positive button confirms it with the
 * edit text's current content, and any other button cancels it.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class PromptClickListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final JsPromptResult promptResult;

    public PromptClickListener(JsPromptResult jsPromptResult, EditText editText) {
        this.promptResult = jsPromptResult;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        JsPromptResult jsPromptResult = this.promptResult;
        // -1 is DialogInterface.BUTTON_POSITIVE, so the negative and neutral buttons both lead to
        // cancel.
        if (i == -1) {
            jsPromptResult.confirm(this.input.getText().toString());
        } else {
            jsPromptResult.cancel();
        }
    }
}
