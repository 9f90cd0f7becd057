/*
 * Replaces the WebView's JavaScript alert, confirm and prompt boxes with AlertDialogs, and routes
 * file chooser requests either to an ActivityResultLauncher or to the chooser intent built from
 * the page's parameters. The chooser callback is held in filePathCallback until deliverFiles
 * answers it, pairing each chooser request with one delivery.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;

public abstract class WebDialogChromeClient extends WebChromeClient {
    /**
     * Set by onShowFileChooser and cleared by deliverFiles; while null, deliverFiles ignores
     * results.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public ActivityResultLauncher<String> fileLauncher;

    /**
     * Answers the pending file chooser callback at most once. A null result array throws; an array
     * of only null entries is delivered as null, which tells the WebView the chooser was cancelled.
     */
    public final void deliverFiles(Uri[] result) {
        if (this.filePathCallback == null) return;

        boolean nonNullFile = false;

        // One non-null entry is enough to pass the array through: [null, uri] delivers the whole
        // array, null included.
        for (Uri file : result) {
            if (file != null) {
                nonNullFile = true;
                break;
            }
        }

        Arrays.toString(result);
        this.filePathCallback.onReceiveValue(nonNullFile ? result : null);
        // Clearing stops a second result from reaching an already-answered callback.
        this.filePathCallback = null;
    }

    /**
     * Without a context the method returns false and the WebView falls back to its own handling;
     * returning true tells it the result will come through the dialog listener.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Context context = view.getContext();
        if (context == null) return false;

        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsDialogListener(result, 0))
                .setCancelable(false)
                .create()
                .show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Context context = view.getContext();
        if (context == null) return false;

        // One listener serves both buttons, so it receives which button was pressed.
        JsDialogListener dialogListener = new JsDialogListener(result, 1);
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, dialogListener)
                .setNegativeButton(android.R.string.cancel, dialogListener)
                .show();

        return true;
    }

    /**
     * Pre-fills the field with the default value and puts the cursor after it; layout is set after
     * show with 16dp side margins and 15dp padding, 10dp on the left. At density 2.0 that is 32px
     * margins, 30px padding and 20px left padding.
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Context context = view.getContext();
        if (context == null) return false;

        EditText input = new EditText(context);
        input.setText(defaultValue);
        if (defaultValue != null) {
            input.setSelection(defaultValue.length());
        }

        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;

        PromptClickListener promptListener = new PromptClickListener(result, input);
        new AlertDialog.Builder(context)
                .setTitle(message)
                .setView(input)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, promptListener)
                .setNegativeButton(android.R.string.cancel, promptListener)
                .show();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        int dialogMargin = (int) (16 * density);
        layoutParams.setMargins(dialogMargin, 0, dialogMargin, 0);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        input.setLayoutParams(layoutParams);

        int padding = (int) (15 * density);
        input.setPadding(padding - (int)(5 * density), padding, padding, padding);
        return true;
    }

    /**
     * Stores the callback before launching so deliverFiles can answer it later; with a launcher on
     * a ComponentActivity it uses the launcher, otherwise it starts the params' chooser intent
     * only when the context is an Activity. Returns true in every case.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;

        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        Arrays.toString(acceptTypes);

        if (webView.getContext() instanceof ComponentActivity && this.fileLauncher != null) {
            this.fileLauncher.launch("*/*");
        } else {
            Context context = webView.getContext();
            Intent intent = fileChooserParams.createIntent();
            if (context instanceof Activity) ((Activity)context).startActivityForResult(intent, 255160665);
        }
        return true;
    }
}
