/*
 * Holds a lookup key together with a GrsBaseInfo, both fixed at construction.
 */
package unnamed;

import com.hihonor.framework.network.grs.GrsBaseInfo;

public final class GrsQuery {
    public final String key;
    public final GrsBaseInfo baseInfo;

    public GrsQuery(String str, GrsBaseInfo grsBaseInfo) {
        this.key = str;
        this.baseInfo = grsBaseInfo;
    }
}
