/*
 * Holds the sync-status icon lookup, built once at class load from three pairs that map status
 * codes 1, 4 and 3 to list drawables.
 */
package unnamed;

import com.hihonor.hncloud.drive.R;

import kotlin.Pair;

/**
 * 同步状态和图标映射表.
 */
public final class SyncIconMap {

    public static final SyncIconMap INSTANCE = new SyncIconMap();

    /**
     * 同步状态图标.
     */
    public static final Object syncIcons = kotlin.collections.b.x(new Pair[] {
            new Pair<>(1, R.drawable.icsvg_list_to_sync),
            new Pair<>(4, R.drawable.icsvg_list_sync_complete),
            new Pair<>(3, R.drawable.icsvg_list_sync_error)
    });
}
