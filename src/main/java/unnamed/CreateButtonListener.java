package unnamed;

import android.view.View;

import com.hihonor.hncloud.activity.ShortcutGuideActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;

/** The shortcut guide's create button: asks the launcher to pin the app shortcut, then the guide closes. */
public final class CreateButtonListener implements View.OnClickListener {
    public final ShortcutGuideActivity activity;

    public CreateButtonListener(ShortcutGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ShortcutManager.getInstance().canCreateShortcut()) {
            AccountSpUtil.putBoolean(activity, "shortcut_already_create", true);
        }
        activity.finish();
    }
}
