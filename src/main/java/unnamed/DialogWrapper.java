package unnamed;

import android.app.Activity;

import com.hihonor.hncloud.home.R;

/** A dialog with one message and one confirm button. */
public final class DialogWrapper {
    /** cancelable 1 lets back or an outside tap close it; the confirm button runs onConfirm. */
    public static DialogHelper showWithOnlyMessageDialog(int messageRes, int cancelable, Activity activity, Runnable onConfirm) {
        DialogHelper dialog = DialogCreator.create("DialogWrapper", "showWithOnlyMessageDialog");
        dialog.message = activity.getString(messageRes);
        dialog.positiveText = activity.getString(R.string.confirm);
        dialog.positiveListener = onConfirm::run;
        dialog.cancelable = cancelable == 1;
        dialog.show(activity, 33947691);
        return dialog;
    }
}
