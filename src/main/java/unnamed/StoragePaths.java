/*
 * Builds storage path strings. Three fixed folders under the platform data directory are computed
 * once at class load, and the getters append user 0 parts, e.g. a data directory of /data gives
 * /data/media/0/Android.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public abstract class StoragePaths {
    public static final String DATA_PATH;
    public static final String MEDIA_PATH;
    public static final String USER_PATH;

    static {
        String path = Environment.getDataDirectory().getPath();
        MEDIA_PATH = path + File.separator + "media";
        USER_PATH = path + File.separator + "user";
        DATA_PATH = path + File.separator + "data";
    }

    public static String getEmulatedZeroPath() {
        // Unlike the others, this path is fixed and does not depend on the data directory.
        return "/storage/emulated" + File.separator + "0";
    }

    public static String getMediaAndroidPath() {
        return MEDIA_PATH + File.separator + "0/Android";
    }

    public static String getUserZeroPath() {
        return USER_PATH + File.separator + "0";
    }
}
