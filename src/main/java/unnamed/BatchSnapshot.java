/*
 * Mutable holder for a batch's total item count, total byte size and a raw list of items.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchSnapshot {

    public long totalCount;

    public long totalBytes;

    public ArrayList items;
}
