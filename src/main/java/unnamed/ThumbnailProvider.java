package unnamed;

import android.database.Cursor;
import android.net.Uri;

/** Queries the media store row that holds the thumbnail path of a media uri. */
public interface ThumbnailProvider {
    Cursor query(Uri uri);
}
