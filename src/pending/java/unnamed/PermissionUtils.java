package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/** Runtime permission checks of the web container. */
public final class PermissionUtils {
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Drops the storage permissions that API 33 and later no longer grant. */
    public static String[] filterPermissions(String[] permissions) {
        List<String> kept = new ArrayList<>();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT < 33 || !permission.endsWith("_EXTERNAL_STORAGE")) {
                kept.add(permission);
            }
        }
        return kept.toArray(new String[0]);
    }
}
