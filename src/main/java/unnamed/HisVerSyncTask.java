/*
 * Holds the arguments for one history-version request and runs it one of two ways. call() goes
 * through the CommonServiceClient held in owner; execute() goes through the SyncHisVerManager for
 * the owner's context. In both, kind picks delete or create, but call() deletes only for 2 and
 * execute() deletes only for 0, and every other kind creates. The untyped arguments are cast per
 * branch, so the caller must match them to kind.
 */
package unnamed;

import android.os.Bundle;

import com.hihonor.android.hncloud.CommonServiceClient;
import com.hihonor.android.hncloud.ServiceCall;
import com.hihonor.android.hncloud.manager.SyncHisVerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates or deletes history versions, chosen by {@code kind}.
 */
public final class HisVerSyncTask implements ServiceCall, ServiceTask {
    /**
     * A String for the delete branches and a List for the create branches.
     */
    public final Object firstArg;
    public final int kind;
    public final String key;
    public final String tag;
    /**
     * Must be a CommonServiceClient when call() runs and a CommonServiceWrapper when execute()
     * runs; any other type fails with ClassCastException.
     */
    public final Object owner;
    /**
     * An int[] for the delete branches and a list for the create branches.
     */
    public final Object secondArg;
    public final Bundle extras;

    public HisVerSyncTask(Object owner, String key, String tag, Object firstArg, Object secondArg, Bundle extras, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.tag = tag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.extras = extras;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 2: {
                return ((CommonServiceClient) owner).deleteHisVerRemote(
                        key,
                        tag,
                        (String) firstArg,
                        (int[])secondArg,
                        extras);
            }

            default: {
                return ((CommonServiceClient) owner).createHisVerRemote(
                        key,
                        tag,
                        (List) firstArg,
                        (ArrayList) secondArg,
                        extras);
            }
        }
    }

    @Override
    public Bundle execute() {
        switch (kind) {
            case 0: {
                return SyncHisVerManager.getInstance(((CommonServiceWrapper) owner).context).deleteHisVer(key, tag, (String) firstArg, (int[])secondArg, extras);
            }
            default: {
                return SyncHisVerManager.getInstance(((CommonServiceWrapper) owner).context).createHisVer(key, tag, (List) firstArg, (List) secondArg, extras);
            }
        }
    }
}
