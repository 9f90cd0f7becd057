/*
 * Handles a click in a file detail dialog: it releases the presenter, then either opens the file's
 * parent folder or runs the fallback, and on a normal exit it records a click_path event tagged
 * with the file category. Opening the parent needs both cloud mode and a selectable file.
 * Otherwise the fallback runs. Instrumentation enter and exit hooks bracket the whole body.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class DriveFileClickListener implements android.view.View.OnClickListener {
    
    public final DialogHelper presenter;
    public final boolean isCloudMode;
    public final boolean isSelectable;
    public final DriveFileInfo file;
    public final DriveFileInfo parentFile;
    public final Context context;
    public final Function0 onFallback;
    public final String category;
    
    public DriveFileClickListener(DialogHelper presenter,
                                   boolean isCloudMode,
                                   boolean isSelectable,
                                   DriveFileInfo file,
                                   DriveFileInfo parentFile,
                                   Context context,
                                   Function0 onFallback,
                                   String category) {
        this.presenter = presenter;
        this.isCloudMode = isCloudMode;
        this.isSelectable = isSelectable;
        this.file = file;
        this.parentFile = parentFile;
        this.context = context;
        this.onFallback = onFallback;
        this.category = category;
    }
    
    @Override
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Release runs before any branch, so it happens on every click whatever path follows.
        presenter.release();
        
        if (isCloudMode && isSelectable) {
            Long pFileId = file.getParentId();
            String pLocalFileId = file.getParentLocalId();
            
            if (parentFile != null) {
                // The entity takes its local id from the child file's parent local id, but its
                // file id and name come from parentFile; only that id pair is used below.
                CloudDriveFileUIEntity cloudDriveFileUiEntity = new CloudDriveFileUIEntity(
                        pLocalFileId, parentFile.getFileId(), parentFile.getFileName(), true,
                        7, 0, 0L, 0L, "", parentFile.getParentId(),
                        parentFile.getParentLocalId(), "", "", "", "", false, 0, 9,
                        0, 0, 0, 0L, new java.util.LinkedHashMap<>(), 0, false, null
                );
                // The launch receives just the file id and local id pair built from the entity.
                DriveBrowseLauncher.launchFileAction(context, 7,
                        new Pair<>(cloudDriveFileUiEntity.getFileId(),
                                cloudDriveFileUiEntity.getLocalId()), 8);
            } else {
                // When the parent is missing, the error log records the child's parent id, which
                // prints as "null" if that id is null.
                String msg = "get parent failed,fileId: " + pFileId;
                Preconditions2.checkNotNullParameter(msg, "msg");
                ShareCloudTools.logErrorWithThrowable("Drive_".concat("DriveDialogUtils"), msg, null);
            }
        } else {
            onFallback.invoke();
        }
        
        // The page name is the Context's simple class name, and it is recorded after either branch
        // has run.
        PageTracker.trackEvent(
                context.getClass().getSimpleName(), "FileDetailDialog",
                "click_path", "",
                kotlin.collections.MapsKt.mapOf(new Pair<>("fileCategory", category))
        );
        
        // The exit hook runs only if nothing above throws.
        NBSActionInstrumentation.onClickEventExit();
    }
}
