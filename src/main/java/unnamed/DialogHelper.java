/*
 * Builds one AlertDialog from the texts, views and listeners set on its public fields, shows it
 * and dismisses it on request. The first show call runs initDialog once, guarded by dialogCreated,
 * and later calls reuse the same dialog. showWithMutex registers the dialog with ActivityStack
 * when the context supports mutual exclusion, and skips showing when another dialog is already up
 * there; showDialog always shows. release unregisters any stored context and dismisses the dialog
 * but keeps it, so it can be shown again.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class DialogHelper extends DialogHolder {
    public View contentView;

    public View titleView;

    public DialogInterface.OnKeyListener keyListener;

    public boolean linkMovementEnabled = false;

    public CancelListener itemListenerHolder;

    public DialogConfirmListener dismissListenerHolder;

    public ActionListener buttonListenerHolder;

    /** The positive, negative and neutral button listeners, when not given as the holders above. */
    public DialogConfirmListener positiveListener;

    public CancelListener negativeListener;

    public ActionListener neutralListener;

    /**
     * Null until initDialog succeeds; every show, button and listener method checks it before use.
     */
    public AlertDialog alertDialog;

    public boolean outsideTouchEnabled;

    /**
     * Set only when initDialog gets past the finishing check, so a refused init is retried on the
     * next show.
     */
    public boolean dialogCreated;

    public boolean cancelable = false;

    public String title;

    public CharSequence message;

    public String neutralText;

    public String negativeText;

    public String positiveText;

    /**
     * 设置对话框按钮字体颜色
     *
     * @param buttonDialog 对话框按钮
     * @param color        颜色
     */
    public static void setButtonTextColor(Button buttonDialog, int color) {
        if (buttonDialog != null) {
            buttonDialog.setTextColor(color);
        }
    }

    public final void release() {
        Context ctx = context;
        // context is set only by the mutex branch of showWithMutex, so only a registered dialog is
        // unregistered here.
        if (ctx != null && ActivityStack.supportsMutex(ctx)) {
            Preconditions2.checkNotNull(ctx);
            ActivityStack.unregister(ctx);
        }
        // Clearing it means a second release finds null and does not unregister the same context
        // again.
        context = null;
        Dialog dialog = alertDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public final Button getDialogButton(int whichButton) {
        return getButton(whichButton);
    }

    public final Button getButton(int whichButton) {
        AlertDialog alert = alertDialog;
        if (alert != null) {
            return alert.getButton(whichButton);
        } else {
            return null;
        }
    }

    /**
     * 初始化dialog
     */
    public final void initDialog(Context context, int widgetLayout) {
        // A finishing or destroyed Activity gets no dialog: the method returns before
        // dialogCreated is set, leaving alertDialog as it was.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                ShareCloudTools.logWarning("DialogHelper", "initDialog return null");
                return;
            }
        }
        dialogCreated = true;
        // widgetLayout is passed as the builder's theme resource.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, widgetLayout);
        builder.setCancelable(cancelable);
        if (contentView != null) {
            builder.setView(contentView);
        }
        if (titleView != null) {
            builder.setCustomTitle(titleView);
        }
        if (CollectionUtils.isNotEmpty(title)) {
            builder.setTitle(title);
        }

        if (CollectionUtils.isNotEmpty(message)) {
            builder.setMessage(message);
        }

        if (CollectionUtils.isNotEmpty(positiveText)) {
            // Indexes 0, 1 and 2 tell the shared click listener which button fired: positive,
            // negative or neutral.
            builder.setPositiveButton(positiveText, new DialogButtonClickListener(this, 0));
        }

        if (CollectionUtils.isNotEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, new DialogButtonClickListener(this, 1));
        }

        if (CollectionUtils.isNotEmpty(neutralText)) {
            builder.setNeutralButton(neutralText, new DialogButtonClickListener(this, 2));
        }
        alertDialog = builder.create();
    }


    public final boolean isShowing() {
        Dialog tmp = alertDialog;
        return tmp != null && tmp.isShowing();
    }

    public final boolean isDialogShowing() {
        return isShowing();
    }

    public final void dismiss() {
        release();
    }

    public final void dismissDialog() {
        release();
    }

    public final void show(Context context, int widgetStyle) {
        showWithMutex(context, widgetStyle);
    }

    public final void show(int widgetStyle, Context context) {
        showWithMutex(context, widgetStyle);
    }


    public final void showWithMutex(Context context, int widgetLayout) {
        Dialog dialog;
        if (!dialogCreated) {
            initDialog(context, widgetLayout);
        }
        if (alertDialog == null) {
            return;
        }
        if (keyListener != null) {
            alertDialog.setOnKeyListener(keyListener);
        }
        // When outsideTouchEnabled is true nothing is set, so the platform default for outside
        // touches applies.
        if (!outsideTouchEnabled) {
            alertDialog.setCanceledOnTouchOutside(false);
        }
        dialog = alertDialog;
        Preconditions2.checkNotNullParameter(context, "context");
        Preconditions2.checkNotNullParameter(dialog, "alertDialog");
        // Without mutex support the dialog shows at once; with it, the dialog is registered under
        // the context and shown only if no other dialog is showing there, otherwise it is silently
        // not shown.
        if (!ActivityStack.supportsMutex(context)) {
            dialog.show();
        } else if (!ActivityStack.hasShowingDialog(context)) {
            this.context = context;
            ActivityStack.register(context, new MutexRecord("MutexAlertDialog", dialog));
            dialog.show();

            // showListener is notified only on this mutex path, not on the direct show above or in
            // showDialog.
            if (this.showListener != null) {
                this.showListener.onShow(dialog);
            }
        }
        // Link handling runs after show, when the message TextView exists, so links in the message
        // become clickable.
        if (linkMovementEnabled) {
            TextView messageViewText = alertDialog.findViewById(android.R.id.message);
            if (messageViewText != null) {
                messageViewText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                ShareCloudTools.logError("DialogHelper", "findViewById(android.R.id.message) return null");
            }
        }
    }

    public final void setButtonColor(int whichButton, int color) {
        if (alertDialog != null) {
            // AlertDialog.getButton gives null before the dialog's views exist, and
            // setButtonTextColor ignores null, so colour the button after showing.
            setButtonTextColor(getButton(whichButton), color);
        }
    }

    /**
     * 显示Dialog
     *
     * @param context     对话框的上下文
     * @param widgetStyle dialog的样式
     */
    public final AlertDialog showDialog(Context context, int widgetStyle) {
        if (!dialogCreated) {
            initDialog(context, widgetStyle);
        }
        // Unlike showWithMutex, this path does no ActivityStack registration and returns the
        // dialog, or null when init was refused.
        if (alertDialog == null) {
            return null;
        }
        if (keyListener != null) {
            alertDialog.setOnKeyListener(keyListener);
        }
        if (!outsideTouchEnabled) {
            alertDialog.setCanceledOnTouchOutside(false);
        }
        alertDialog.show();

        if (linkMovementEnabled) {
            TextView messageViewText = alertDialog.findViewById(android.R.id.message);
            if (messageViewText != null) {
                messageViewText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                ShareCloudTools.logError("DialogHelper", "findViewById(android.R.id.message) return null");
            }
        }
        return alertDialog;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        Dialog alertDialog = this.alertDialog;
        // Takes effect only on an existing dialog; if called before the first show, the listener
        // is dropped.
        if (alertDialog != null) {
            alertDialog.setOnDismissListener(listener);
        }
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        // Stored and applied on the next show call, so it works before the dialog is built.
        keyListener = listener;
    }

    public boolean spannedMessage;
}
