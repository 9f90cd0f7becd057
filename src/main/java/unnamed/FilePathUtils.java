package unnamed;

import java.io.File;
import java.io.IOException;

public final class FilePathUtils {
    // Working directory of an app's files under the app's private files, made on demand; ends with a separator.
    public static String getDirectory(String appName) throws IOException {
        File dir = new File(CommonUtils4.context.getFilesDir(), appName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("mkdirs failed: " + dir);
        }
        return dir.getCanonicalPath() + File.separator;
    }
}
