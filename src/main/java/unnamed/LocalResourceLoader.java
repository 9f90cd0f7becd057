package unnamed;

import android.webkit.WebResourceResponse;

import com.hihonor.hm.h5.container.preload.PreDownloadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URLConnection;

/** Serves a web resource from the file pre-downloaded for its url (PreDownLoadUrlFile maps url to path). */
public final class LocalResourceLoader {
    /** Null when nothing was pre-downloaded for the url or its file is gone. */
    public static WebResourceResponse loadLocal(String url) {
        PreDownloadManager manager = PreDownloadManager.instance;
        if (manager == null) {
            return null;
        }
        String path = ((SharedPrefsHelper) manager.preferences.getValue()).getString(url, "");
        if (!new File(path).isFile()) {
            return null;
        }
        String type = URLConnection.guessContentTypeFromName(path);
        try {
            return new WebResourceResponse(type != null ? type : "application/octet-stream", "utf-8", new FileInputStream(path));
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
