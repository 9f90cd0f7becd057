/*
 * Dispatches a two-argument callback to one of two static calls, chosen by mode, passing the two
 * values captured at construction together with the two values accept receives.
 */
package unnamed;

import com.hihonor.android.hncloud.aidl.DataTag;
import com.hihonor.android.hncloud.utils.SyncDataUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.function.BiConsumer;

import org.apache.commons.compress.harmony.pack200.BandSet;

public final class DualBiConsumer implements BiConsumer {
    public final int mode;
    public final Object first;
    public final Object second;

    public DualBiConsumer(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object arg0, Object arg1) {
        switch (mode) {
            case 0:
                // The casts throw ClassCastException if the captured or incoming values are not
                // these types.
                BandSet.a((Map) first, (ArrayList) second, (Integer) arg0, (Integer) arg1);
                return;
            default:
                // Any mode other than 0 goes to SyncDataUtil.setTagVersion.
                SyncDataUtil.setTagVersion((String) first, (boolean[]) second, (String) arg0, (DataTag) arg1);
                return;
        }
    }
}
