/*
 * On a result, removes this callback's key from the shared pending table and marks its flag done.
 * It calls clearPending only when that removal leaves the table empty. Both kind branches run the
 * same steps, so the kind does not change what happens.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RemoveOnResultCallback implements ResultListener {
    public final int kind;
    public final String key;
    public final AtomicBoolean done;

    public RemoveOnResultCallback(String str, AtomicBoolean atomicBoolean, int i) {
        this.kind = i;
        this.key = str;
        this.done = atomicBoolean;
    }

    @Override
    public final void onResult(Object obj) {
        switch (kind) {
            case 0:
                PendingRequests.offsetTable.remove(key);
                done.set(true);
                // Only the callback that empties the table triggers clearPending. Results for
                // other keys leave the remaining entries pending.
                if (PendingRequests.offsetTable.size() == 0) {
                    PendingRequests.clearPending();
                    return;
                }
                return;
            default:
                PendingRequests.offsetTable.remove(key);
                done.set(true);
                if (PendingRequests.offsetTable.size() == 0) {
                    PendingRequests.clearPending();
                    return;
                }
                return;
        }
    }
}
