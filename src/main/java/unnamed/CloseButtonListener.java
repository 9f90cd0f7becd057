package unnamed;

import android.view.View;

import com.hihonor.hncloud.activity.ShortcutGuideActivity;

/** The shortcut guide's close button: the guide closes with no shortcut made. */
public final class CloseButtonListener implements View.OnClickListener {
    public final ShortcutGuideActivity activity;

    public CloseButtonListener(ShortcutGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
