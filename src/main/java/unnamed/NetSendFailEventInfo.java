/*
 * Tracks send failures for one app, with identity based on appId alone, so hash-based sets and
 * maps keep one entry per app.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashSet;

public final class NetSendFailEventInfo {
    public String appId;
    public HashSet pendingItems;
    public int failCount;

    @Override
    public final boolean equals(Object nf) {
        if (nf instanceof NetSendFailEventInfo) {
            // TextUtils.equals treats two null appIds as equal; pendingItems and failCount play no
            // part in equality.
            return TextUtils.equals(this.appId, ((NetSendFailEventInfo) nf).appId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.appId;
        // Hashes only appId to match equals; a null appId gives 527.
        return (str == null ? 0 : str.hashCode()) + 527;
    }

    @Override
    public final String toString() {
        return "NetSendFaiEventInfo#" + hashCode() + "{appId=" + this.appId + ",failCount=" + this.failCount + ",size=" + this.pendingItems.size() + "}";
    }
}
