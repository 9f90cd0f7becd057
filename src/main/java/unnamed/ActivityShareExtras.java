package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The open-with sheet's choice (kind 1): views the file's URI as the chosen type in another app and closes the sheet. */
public final class ActivityShareExtras implements Function1<FileTypeOption, Unit> {
    public final BaseDriveFileActivity activity;
    public final Uri uri;
    public final int kind;
    public final DialogHelper dialog;

    public ActivityShareExtras(BaseDriveFileActivity activity, Uri uri, int kind, DialogHelper dialog) {
        this.activity = activity;
        this.uri = uri;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(FileTypeOption option) {
        String type = option.mimeType.endsWith("/") ? option.mimeType + "*" : option.mimeType;
        ActivityLauncher.safeStartActivity(activity, new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        dialog.release();
        return Unit.INSTANCE;
    }
}
