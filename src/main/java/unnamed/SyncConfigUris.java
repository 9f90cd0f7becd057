package unnamed;

import android.net.Uri;

/** The app's own switchState table, as CloudSyncProvider serves it. */
public final class SyncConfigUris {
    public static final Uri CONTENT_URI = Uri.parse("content://com.hihonor.hncloud.cloudSync/switchState");
}
