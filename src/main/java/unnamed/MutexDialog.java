/*
 * Base dialog that shows normally unless the owning activity has mutual exclusion on, in which
 * case it shows only when no other dialog is recorded as showing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.hihonor.hncloud.blur.BaseBlurActivity;

public abstract class MutexDialog extends Dialog {
    public MutexDialog(Context context, int themeResId) {
        super(context, themeResId);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void showExclusively(BaseBlurActivity activity) {
        if (!ActivityStack.isMutexEnabled(activity)) {
            show();
        } else if (!ActivityStack.hasShowingDialog(activity)) {
            // The dialog is recorded on the activity's stack before show(). When a dialog is
            // already showing, the method returns without showing this one.
            ActivityStack.pushDialog(activity, new MutexRecord("MutexDialog", this));
            show();
        }
    }
}
