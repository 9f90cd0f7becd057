package unnamed;

import com.hihonor.hncloud.sync.activity.SyncGalleryActivity;

/**
 * Observes the gallery screen's saved dialog flags: "dialogOpen" (kind 0) or "dialogClose" (kind 1)
 * turning true shows the matching switch dialog. The status data (kind 2) has nothing to show.
 */
public final class GalleryLiveDataHandler implements UnaryFunction {
    public final SyncGalleryActivity activity;

    public final int kind;

    public GalleryLiveDataHandler(SyncGalleryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind < 2 && Boolean.TRUE.equals(value)) {
            activity.showSwitchDialog(kind == 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
