/*
 * Carries the arguments of a historical-version query so it can be run later through either
 * interface it implements. call() treats owner as a CommonServiceClient and issues the remote
 * query. execute() treats owner as a CommonServiceWrapper and runs the query through the
 * SyncHisVerManager bound to its context. owner must be of the type the invoked method casts to,
 * or that cast fails with a ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import com.hihonor.android.hncloud.CommonServiceClient;
import com.hihonor.android.hncloud.ServiceCall;
import com.hihonor.android.hncloud.manager.SyncHisVerManager;

public final class HisVerQueryTask implements ServiceTask, ServiceCall {
    public final int mode;
    public final Object owner;
    public final String name;
    public final String type;
    public final String scope;
    public final int begin;
    public final int end;
    public final int count;
    public final Bundle extras;

    /**
     * The last argument becomes mode; the other values are stored unchanged for the query.
     */
    public HisVerQueryTask(Object owner, String name, String type, String scope, int begin, int end, int count, Bundle extras, int i) {
        this.mode = i;
        this.owner = owner;
        this.name = name;
        this.type = type;
        this.scope = scope;
        this.begin = begin;
        this.end = end;
        this.count = count;
        this.extras = extras;
    }

    @Override
    public Object call() {
        CommonServiceClient client = (CommonServiceClient) this.owner;
        int i = this.count;
        Bundle extras = this.extras;
        return client.queryHisVerRemote(this.name, this.type, this.scope, this.begin, this.end, i, extras);
    }

    @Override
    public Bundle execute() {
        switch (this.mode) {
            case 0:
                return SyncHisVerManager.getInstance(((CommonServiceWrapper) this.owner).context).queryHisVer(this.name, this.type, this.scope, this.begin, this.end, this.count, this.extras);
            default:
                return SyncHisVerManager.getInstance(((CommonServiceWrapper) this.owner).context).queryHisVer(this.name, this.type, this.scope, this.begin, this.end, this.count, this.extras);
        }
    }
}
