package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.hihonor.hncloud.StartActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.home.R;

/**
 * The home-screen shortcut of the app: whether the launcher can pin one, whether it was created,
 * and the pin request, which opens the app through its start action.
 */
public final class ShortcutManager {
    private static volatile ShortcutManager instance;
    public final Context context;
    public boolean enabled = true;
    public boolean isSupported;

    private ShortcutManager(Context context) {
        this.context = context;
        this.isSupported = enabled && isPinSupported();
    }

    public static ShortcutManager getInstance() {
        if (instance == null) {
            synchronized (ShortcutManager.class) {
                if (instance == null) {
                    instance = new ShortcutManager(CommonUtils4.context);
                }
            }
        }
        return instance;
    }

    public boolean isPinSupported() {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context);
    }

    public boolean canShowRedDot() {
        return isSupported;
    }

    public boolean hasCreatedShortcut() {
        return AccountSpUtil.getBoolean(context, "shortcut_already_create", false);
    }

    /** Asks the launcher to pin the shortcut; true when the request was placed. */
    public boolean canCreateShortcut() {
        if (!isSupported) {
            return false;
        }
        Intent intent = new Intent("com.hihonor.hncloud.action.start").setClass(context, StartActivity.class)
            .putExtra("from_shortcut", true);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, "hncloud_shortcut")
            .setShortLabel(context.getString(R.string.app_name_domestic))
            .setIcon(IconCompat.createWithResource(context, R.mipmap.ic_app_launcher))
            .setIntent(intent).build();
        return ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }
}
