/*
 * Shares one static set across the whole process; HashSet is not synchronized.
 */
package unnamed;

import java.util.HashSet;

public final class PendingRequests {
    public static final HashSet pending = new HashSet();
}
