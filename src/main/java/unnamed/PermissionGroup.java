package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The answer to one permission request: the permissions asked for and their grant results
 * (0 granted, -1 denied).
 */
public final class PermissionGroup {
    private static final String USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";

    public String[] permissions = new String[0];
    public int[] grantResults = new int[0];

    private String[] withResult(boolean granted) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if ((grantResults[i] == 0) == granted) {
                list.add(permissions[i]);
            }
        }
        return list.toArray(new String[0]);
    }

    /** The permissions denied. */
    public String[] getPermissions() {
        return withResult(false);
    }

    public String[] mediaPermissions() {
        return withResult(false);
    }

    /** The permissions granted (among them the partial photo access, if chosen). */
    public String[] visualUserSelectedPermissions() {
        return withResult(true);
    }

    /** The user chose selected photos: only the full image and video access is denied. */
    public boolean isUserSelectImagesAll() {
        List<String> denied = Arrays.asList(withResult(false));
        return Arrays.asList(withResult(true)).contains(USER_SELECTED) && !denied.isEmpty()
                && Arrays.asList("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
                .containsAll(denied);
    }

    @Override
    public String toString() {
        return "PermissionGroup{" + Arrays.toString(permissions) + ", " + Arrays.toString(grantResults) + "}";
    }
}
