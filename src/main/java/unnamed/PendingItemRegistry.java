/*
 * Process-wide list of recommend cards, with a current index that starts at -1, before any valid
 * position.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingItemRegistry {
    public static final PendingItemRegistry INSTANCE = new PendingItemRegistry();
    public static final ArrayList<RecommendCardInfo> items = new ArrayList<>();
    public static int currentIndex = -1;
}
