/*
 * Handles values from Kotlin flows, with mode choosing how each value is treated. In mode 0 the
 * value is a pair of a root id string and a numeric id, which is logged and replaces the
 * repository's static directory navigation data. Modes 1 and any value outside 0 to 11 treat the
 * value as a download toast message: it is logged, shown as a long toast and then cleared in the
 * save-file manager, with mode 1 logging under the file screen's tag and the rest under the
 * settings screen's tag. Modes 2 to 11 accept the value and do nothing.
 */
package unnamed;

import com.hihonor.hncloud.drive.data.repository.DriveViewRepository;
import com.hihonor.hncloud.drive.manager.DriveSaveFileManager;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.model.DirNavViewData;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DriveFlowCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {

    public final BaseDriveFileActivity<?, ?> activity;
    public final int mode;
    /**
     * Shared instance with no activity in mode 0, which only updates the root navigation data.
     */
    public static final DriveFlowCollector DEFAULT_INSTANCE = new DriveFlowCollector(null, 0);

    public DriveFlowCollector(BaseDriveFileActivity<?, ?> activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        int i = this.mode;
        // Every branch returns Unit, so emit never suspends.
        Unit obj = Unit.INSTANCE;
        switch (i) {
            case 0:
                Pair pair = (Pair) value;
                String str = (String) pair.component1();
                // The second component may be any Number; a value of another type fails the cast
                // with ClassCastException.
                long jLongValue = ((Number) pair.component2()).longValue();
                StringBuilder sb = new StringBuilder();
                sb.append("init: rootId to root :");
                sb.append(jLongValue);
                DriveConfigConverter.logWarn("DriveViewRepository", sb.toString());
                // The static field is overwritten on each emission, so the latest pair wins; for
                // ("abc", 42) the log reads "init: rootId to root :42".
                DriveViewRepository.dirNavViewData = new DirNavViewData(str, jLongValue, "", Long.MAX_VALUE);
                return obj;
            case 1:
                String str2 = (String) value;
                ExceptionLogger.logConcat("observe downloadToast ", str2, "BaseDriveFileActivity");
                // A null message is only logged, so no toast is shown and the pending download
                // toast is not reset.
                if (str2 != null) {
                    CloudDriveUtils.showLongToast(str2);
                    DriveSaveFileManager.resetDownloadToast();
                }
                return obj;
            // The screen's upload, progress, task-state and file-event flows (2-11): the activity shows no step for them.
            case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11:
                return obj;
            // Negative modes and modes above 11 also land here and log under the settings screen's
            // tag.
            default:
                String str3 = (String) value;
                ExceptionLogger.logConcat("observe downloadToast ", str3, "CloudDriveSettingActivity");
                if (str3 != null) {
                    CloudDriveUtils.showLongToast(str3);
                    DriveSaveFileManager.resetDownloadToast();
                }
                return obj;
        }
    }

}
