/*
 * Maps each EventType ordinal to a switch case number, ANALYSIS to 1 and DNS_SERVICE_FAILURE to 2;
 * any other ordinal stays 0.
 */
package unnamed;

import com.hihonor.hm.httpdns.sa.EventType;

public abstract class HttpDnsEventTypeSwitchMap {
    /**
     * Sized from the enum at class load, so every ordinal present at runtime has a slot.
     */
    public static final int[] $SwitchMap$com$hihonor$hm$httpdns$sa$EventType = new int[EventType.values().length];

    static {
        // Constants missing from the runtime enum are skipped
        try {
            $SwitchMap$com$hihonor$hm$httpdns$sa$EventType[EventType.ANALYSIS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$hihonor$hm$httpdns$sa$EventType[EventType.DNS_SERVICE_FAILURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
