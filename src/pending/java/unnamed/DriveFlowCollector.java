package unnamed;

import com.hihonor.hncloud.drive.data.repository.DriveViewRepository;
import com.hihonor.hncloud.drive.manager.DriveSaveFileManager;
import com.hihonor.hncloud.drive.ui.model.DirNavViewData;

import kotlin.Pair;

/**
 * The mode selects the behaviour: 0 stores the root navigation data, and any other value shows the
 * download toast; those differ only in their log tag.
 */
public final class DriveFlowCollector implements FlowCollector2 {

    public final int mode;
    public static final DriveFlowCollector DEFAULT_INSTANCE = new DriveFlowCollector(0);

    public DriveFlowCollector(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object emit(Object value, Continuation2 continuation) {
        int i = this.mode;
        // Every branch returns v33.a, so emit never suspends.
        v33 obj = v33.a;
        switch (i) {
            case 0:
                // Mode 0 expects a Pair of String and Number; any other value throws
                // ClassCastException.
                Pair pair = (Pair) value;
                String str = (String) pair.component1();
                long jLongValue = ((Number) pair.component2()).longValue();
                StringBuilder sb = new StringBuilder();
                sb.append("init: rootId to root :");
                sb.append(jLongValue);
                DriveConfigConverter.logWarn("DriveViewRepository", sb.toString());
                DriveViewRepository.dirNavViewData = new DirNavViewData(str, new Long(jLongValue), "",
                        0L, 8, null);
                return obj;
            case 1:
                String str2 = (String) value;
                ExceptionLogger.logConcat("observe downloadToast ", str2, "BaseDriveFileActivity");
                // A null message is logged only, and the toast state is not reset.
                if (str2 != null) {
                    CloudDriveUtils.showLongToast(str2);
                    DriveSaveFileManager.resetDownloadToast();
                }
                return obj;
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
