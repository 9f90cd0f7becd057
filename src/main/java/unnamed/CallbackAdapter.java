package unnamed;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.result.ActivityResultCallback;

import com.hihonor.android.hncloud.ui.SyncRecordActivity;
import com.hihonor.hm.h5.container.WebViewWrapper;
import com.hihonor.hncloud.sync.activity.SyncMainActivity;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;

/**
 * Each callback casts target to a different type, so only the callback that matches the target's
 * actual class may be invoked; any other throws ClassCastException.
 */
public final class CallbackAdapter implements StringCallback, DialogListener, ActionCallback, ActivityResultCallback, PayClickListener {
    public final KeyEvent.Callback target;

    public CallbackAdapter(KeyEvent.Callback callback) {
        this.target = callback;
    }

    /**
     * The single chosen Uri is passed to the chooser as a one-element array; a cancelled pick
     * (null) is passed as null, which tells the WebView the chooser was cancelled.
     */
    @Override
    public void onActivityResult(Object obj) {
        ((WebViewWrapper) this.target).chromeClient.onFileChosen(obj != null ? new Uri[]{(Uri) obj} : null);
    }

    @Override
    public void onAgreeChecked(boolean checked, CheckBox checkBox) {
        UpgradeCloudStorageActivity.onPayClick((UpgradeCloudStorageActivity) this.target, checked, checkBox);
    }

    @Override
    public void onResult(String str) {
        SyncMainActivity.openLearnMore((SyncMainActivity) this.target);
    }

    @Override
    public void onRefreshBottomParams(View view) {
        ((SyncRecordActivity) this.target).refreshBottomParams(view);
    }
}
