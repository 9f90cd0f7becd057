/*
 * Splits a list into consecutive batches of at most 100 elements, keeping their order; a null or
 * empty input yields an empty list.
 */
package com.hihonor.android.hncloud;

import java.util.ArrayList;
import java.util.List;

public final class ListBatcher {

    public static List partitionList(final List list) {
        final List lists = new ArrayList();
        if (list != null) {
            List batch = new ArrayList(100);
            for (Object o : list) {
                if (batch.size() == 100) {
                    lists.add(batch);
                    batch = new ArrayList();
                }
                batch.add(o);
            }
            // Adds the trailing partial batch, so 250 items give batches of 100, 100 and 50.
            if (!batch.isEmpty()) {
                lists.add(batch);
            }
        }
        return lists;
    }
}
