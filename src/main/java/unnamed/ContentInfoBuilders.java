/*
 * Static helpers that create a ContentInfo.Builder, either from clip data plus a source or as a
 * copy of an existing ContentInfo; prepare does nothing.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public abstract class ContentInfoBuilders {
    public static ContentInfo.Builder newBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    public static ContentInfo.Builder fromContentInfo(ContentInfo contentInfo) {
        return new ContentInfo.Builder(contentInfo);
    }

    public static void prepare() {
    }
}
