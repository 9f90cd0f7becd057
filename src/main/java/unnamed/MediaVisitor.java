/*
 * Callbacks that receive a MediaExtractor or a MediaMetadataRetriever together with an extra
 * object; extract may throw IOException.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaVisitor {
    void extract(MediaExtractor mediaExtractor, Object obj) throws IOException;

    void retrieve(MediaMetadataRetriever mediaMetadataRetriever, Object obj);
}
