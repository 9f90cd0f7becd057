/*
 * Builds DialogHelper dialogs for the drive screens and supplies small string and log helpers.
 * Each dialog method fills a fresh helper, shows it with the same show argument and returns it, so
 * the caller can keep or release it. Listeners passed in become the positive or negative action.
 * Several methods only forward to another builder, so a change there reaches all of them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hihonor.hncloud.drive.R;

/**
 * The drive's loading and mobile-data dialogs, plain confirm and text dialogs, a file name with
 * its status icon, and the log-message builders its other callers use.
 */
public abstract class DialogFactory {
    /** A dialog that shows R.string.hncloud_loading until the caller releases it. */
    public static DialogHelper createLoadingDialog(Activity activity) {
        ShareCloudTools.logInfo("DialogFactory", "createLoadingDialog");
        // Inflated with no parent view; the dialog provides the container when it is shown.
        View view = LayoutInflater.from(activity).inflate(R.layout.loading_dialog, null);
        ((TextView) view.findViewById(R.id.dialog_content)).setText(R.string.hncloud_loading);
        DialogHelper dialog = new DialogHelper();
        dialog.contentView = view;
        dialog.show(activity, 33947691);
        return dialog;
    }

    /**
     * createDialog, showLoading and showProgressDialog all forward to createLoadingDialog, so each
     * shows the same loading dialog.
     */
    public static DialogHelper createDialog(Activity activity) {
        return createLoadingDialog(activity);
    }

    public static DialogHelper showLoading(Activity activity) {
        return createLoadingDialog(activity);
    }

    public static DialogHelper showProgressDialog(Activity activity) {
        return createLoadingDialog(activity);
    }

    /** Asks before a transfer of driveSpace over mobile data: confirm goes on, cancel stops. */
    public static DialogHelper showMobileTipsDialog(Activity activity, CancelListener cancel, DialogConfirmListener confirm,
            String driveSpace) {
        DialogHelper dialog = new DialogHelper();
        dialog.title = activity.getString(R.string.mobile_reconfirm_title);
        // Example: a summary "Uses mobile data" and a driveSpace of "1.2 GB" give "Uses mobile
        // data (1.2 GB)".
        dialog.message = activity.getString(R.string.cloud_drive_mobilenetwork_summery) + " (" + driveSpace + ")";
        dialog.negativeText = activity.getString(R.string.cancel);
        dialog.positiveText = activity.getString(R.string.backup_continue);
        dialog.negativeListener = cancel;
        dialog.positiveListener = confirm;
        dialog.show(activity, 33947691);
        return dialog;
    }

    /**
     * The same dialog as showMobileTipsDialog; confirm and cancel are swapped back into its
     * cancel-first order.
     */
    public static DialogHelper createConfirmDialog(Activity activity, DialogConfirmListener confirm, CancelListener cancel,
            String driveSpace) {
        return showMobileTipsDialog(activity, cancel, confirm, driveSpace);
    }

    public static DialogHelper createConfirmDialog(Activity activity, String title, String message, String confirmText,
            String cancelText, DialogConfirmListener confirm, CancelListener cancel) {
        DialogHelper dialog = new DialogHelper();
        dialog.title = title;
        dialog.message = message;
        dialog.positiveText = confirmText;
        dialog.negativeText = cancelText;
        dialog.positiveListener = confirm;
        dialog.negativeListener = cancel;
        dialog.show(activity, 33947691);
        return dialog;
    }

    /**
     * Only a title and one button are set; there is no message and no negative button.
     */
    public static DialogHelper createTextDialog(Context context, String title, String okText, DialogConfirmListener ok) {
        DialogHelper dialog = new DialogHelper();
        dialog.title = title;
        dialog.positiveText = okText;
        dialog.positiveListener = ok;
        dialog.show(context, 33947691);
        return dialog;
    }

    /** name followed by the icon drawable, drawn size px square. */
    public static CharSequence withStatusIcon(CharSequence name, int icon, int size) {
        Drawable drawable = ContextHolder.appContext.getDrawable(icon);
        // Two spaces follow the name, and the icon span covers only the last one. Example: "a.txt"
        // (5 chars) gives length 7, so the span covers index 6 to 7 and leaves one space as a gap.
        SpannableStringBuilder text = new SpannableStringBuilder(name).append("  ");
        // Without a drawable, the name and its two spaces are returned with no icon.
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), text.length() - 1, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    public static CharSequence buildNameWithIcon(String name, Integer icon, Integer size) {
        // Unboxes icon and size, so a null Integer throws NullPointerException.
        return withStatusIcon(name, icon, size);
    }

    public static long elapsedTime(long startTime) {
        // Uses wall-clock milliseconds, so a clock change can make the result negative.
        return System.currentTimeMillis() - startTime;
    }

    public static void logLong(long value, String msg, String tag) {
        // value follows msg with no separator, so "size=" and 42 log "size=42".
        AppLogger.info(tag, msg + value);
    }

    public static void warn(Exception e, StringBuilder msg, String tag, Throwable cause) {
        // The exception's message is appended to the caller's msg builder in place, and cause is
        // passed on as the logged throwable.
        AppLogger.warn(tag, msg.append(e.getMessage()).toString(), cause);
    }

    public static StringBuilder buildString(long value, String prefix, String suffix) {
        // Example: 5, "count=" and ";" give a builder holding "count=5;".
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder prefixedBuilder(long value, String prefix, String suffix) {
        return buildString(value, prefix, suffix);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends to the caller's builder and returns its whole text, including anything it already
     * held.
     */
    public static String buildFields(StringBuilder sb, String key1, String value1, String key2, String value2) {
        return sb.append(key1).append(value1).append(key2).append(value2).toString();
    }

    public static StringBuilder buildMessage(String key1, String value1, String key2, int value2, String key3) {
        return new StringBuilder(key1).append(value1).append(key2).append(value2).append(key3);
    }
}
