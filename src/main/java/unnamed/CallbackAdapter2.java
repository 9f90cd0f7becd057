/*
 * Gathers unrelated single-method callbacks from Android, AndroidX, Material, WorkManager and app
 * code into one class, so that one instance can be passed wherever any of these interfaces is
 * expected. The only state is kind, which is fixed at construction. Only onApplyWindowInsets reads
 * kind, and every other method behaves the same for any kind. No method depends on another having
 * run first.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.Editable;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.hihonor.android.support.callback.JumpCallback;
import com.hihonor.hncloud.InnerRouterActivity;
import com.hihonor.hncloud.activity.MarketingWebViewActivity;
import com.hihonor.hncloud.activity.WebViewActivity;
import com.hihonor.hncloud.backup.ui.RestoreProgressActivity;
import com.hihonor.hncloud.sync.activity.SyncGalleryActivity;
import com.hihonor.hncloud.vippay.ui.UpgradeVipDialogActivity;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.util.List;

public final class CallbackAdapter2 implements CallbackToFutureAdapter.Resolver, OnApplyWindowInsetsListener,
        ShapeAppearanceModel.CornerSizeUnaryOperator, CancelListener, JumpCallback, ActionCallback,
        TextInputLayout.LengthCounter, DataProvider, Function {
    /**
     * Read only by onApplyWindowInsets, where 6 and 15 each pick their own branch and any other
     * value takes the default one.
     */
    public final int kind;

    public CallbackAdapter2(int i) {
        this.kind = i;
    }

    /**
     * Returns the raw font weight adjustment the user applied, read directly from the
     * Configuration field that exists from API level 31.
     */
    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    @Override
    public final Object provide(LimitedOutputStream limitedOutputStream) {
        // Ignores the stream it is given and always returns the shared NullOutputStream.EMPTY.
        return NullOutputStream.EMPTY;
    }

    @Override
    public final CornerSize apply(CornerSize cornerSize) {
        // Only absolute sizes are wrapped, so a fixed corner radius is clamped to fit the shape's
        // bounds; relative and other sizes are returned unchanged.
        return cornerSize instanceof com.google.android.material.shape.AbsoluteCornerSize ? com.google.android.material.shape.ClampedCornerSize.createFromCornerSize((com.google.android.material.shape.AbsoluteCornerSize) cornerSize) : cornerSize;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Every branch pads the view by the navigation-bar insets, replacing its previous padding,
        // and kind changes only which activity constant is read first. For example, a bottom inset
        // of 48 with the other sides at 0 gives padding (0, 0, 0, 48), which keeps content above
        // the navigation bar.
        switch (this.kind) {
            case 6:
                int i = MarketingWebViewActivity.DEFAULT_FLAG;
                Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                // The insets are returned rather than consumed, so child views still receive them.
                return windowInsetsCompat;
            case 15:
                int i2 = UpgradeVipDialogActivity.defaultCode;
                Insets insets2 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
                view.setPadding(insets2.left, insets2.top, insets2.right, insets2.bottom);
                return windowInsetsCompat;
            default:
                int i3 = WebViewActivity.DEFAULT_FLAG;
                Insets insets3 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
                view.setPadding(insets3.left, insets3.top, insets3.right, insets3.bottom);
                return windowInsetsCompat;
        }
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Fails the future at once, so any caller waiting on it gets this IllegalStateException;
        // the returned string only labels the future in its toString.
        completer.setException(new IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"));
        return "default failing getForegroundInfoAsync";
    }

    @Override
    public final int countLength(Editable editable) {
        // A null editable counts as zero characters instead of throwing.
        return editable != null ? editable.length() : 0;
    }

    @Override
    public final void onAction() {
        int defaultValue = SyncGalleryActivity.DEFAULT_VALUE;
        // Sends a fixed page name, event id and event type to page tracking.
        CommonUtils3.trackPage("SyncSwitchGalleryActivity", "880703010005", "Portal_Click");
    }

    @Override
    public final void onCancel() {
        int defaultStatus = RestoreProgressActivity.DEFAULT_STATUS;
        // Reports a tap on the cancel button of the no-network dialog on the restore screen.
        ActivityUtils2.reportDialogClick("BackupRecordRestoreActivity", "NotNetworkDialog", "cancel");
    }

    @Override
    public final void openUri(Context context, String str) {
        // A null or empty URL is only logged, and no activity is started.
        if (str == null || str.isEmpty()) {
            ShareCloudTools.logInfo("SupportUtil", "jump callback url is empty");
            return;
        }
        // The URL is not opened directly: it goes to InnerRouterActivity as intent data, and the
        // intent is wrapped in SafeIntent before launch.
        SafeIntent safeIntent = new SafeIntent(new Intent(context, InnerRouterActivity.class));
        safeIntent.setData(Uri.parse(str));
        safeIntent.addFlags(268435456);
        ActivityLauncher.startActivity(context, safeIntent);
    }

    @Override
    public final Object apply(Object obj) {
        // A non-List input throws ClassCastException before the WorkSpec mapper runs.
        return WorkSpec.WORK_INFO_MAPPER.apply((List) obj);
    }
}
