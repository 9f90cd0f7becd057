package unnamed;

import android.util.TypedValue;
import android.view.ViewTreeObserver;

import com.hihonor.hncloud.backup.ui.BackupManualActivity;
import com.hihonor.hncloud.backup.R;

/**
 * Runs once after the fail buttons' layout: when the text size is unchanged and a label wraps,
 * both buttons drop to the smaller body size.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BackupManualActivity activity;

    public LayoutListener(BackupManualActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        BackupManualActivity a = activity;
        a.backupFailLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (!a.isButtonTextSizeChanged() && (a.notKeepBackupButton.getLineCount() > 1 || a.againButton.getLineCount() > 1)) {
            float size = a.getResources().getDimensionPixelSize(R.dimen.magic_text_size_body2);
            a.notKeepBackupButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            a.againButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
