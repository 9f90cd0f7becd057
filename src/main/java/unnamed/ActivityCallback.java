package unnamed;

import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Drive page callback; kind 3: the detail dialog's path, when it cannot open a folder, returns to the list. */
public final class ActivityCallback implements Function0<Unit> {
    public final BaseDriveFileActivity activity;
    public final int kind;

    public ActivityCallback(BaseDriveFileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        ((BaseDriveListViewModel) activity.getViewModel()).exitMultiSelectMode();
        return Unit.INSTANCE;
    }
}
