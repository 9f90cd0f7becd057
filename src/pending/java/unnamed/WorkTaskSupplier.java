/*
 * Deferred call whose target depends on kind. Kind 0 runs the room driver wrapper helper, kind 1
 * runs the work progress updater with a UUID and Data, and any other kind runs the worker updater
 * with a request, a manager and a name. Each kind casts the three Object fields to its own types,
 * so the fields must match the kind.
 */
package unnamed;

import androidx.room.BaseRoomConnectionManager;
import androidx.work.Data;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.WorkProgressUpdater;

import java.util.UUID;

public final class WorkTaskSupplier implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind 2, the default branch. The request goes into second and the manager into first,
     * which is the order invoke expects.
     */
    public WorkTaskSupplier(WorkRequest request, WorkManagerImpl workManager, String workName) {
        this.kind = 2;
        this.first = workManager;
        this.third = workName;
        this.second = request;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return BaseRoomConnectionManager.DriverWrapper.a((BaseRoomConnectionManager) first, (BaseRoomConnectionManager.DriverWrapper) second, (String) third);
            case 1:
                return WorkProgressUpdater.a((WorkProgressUpdater) first, (UUID) second, (Data) third);
            default:
                return WorkerUpdater.a((WorkRequest) second, (WorkManagerImpl) first, (String) third);
        }
    }

    /**
     * Stores its arguments without checks, so a wrong type only fails when invoke casts it.
     */
    public WorkTaskSupplier(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
