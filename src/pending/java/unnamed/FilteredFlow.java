/*
 * Collects an upstream item flow through a CachedFileInfoCollector, which wraps the downstream
 * collector together with the two lists held here. collect follows the Kotlin suspension
 * convention.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.hihonor.hncloud.drive.data.repository.CachedFileInfoCollector;

public final class FilteredFlow implements ItemFlow {
    public final ArrayList pendingItems;
    public final ItemFlow source;
    public final ArrayList selectedItems;

    public FilteredFlow(ItemFlow flow,
                        ArrayList list,
                        ArrayList list2) {
        this.source = flow;
        this.selectedItems = list;
        this.pendingItems = list2;
    }

    @Override
    public final Object collect(ItemCollector flowCollector, SuspendContinuation continuation) {
        FilteredFlow filteredFlow = this;
        CachedFileInfoCollector filteringCollector = new CachedFileInfoCollector(flowCollector, filteredFlow.selectedItems, filteredFlow.pendingItems);

        ItemFlow upstream = filteredFlow.source;
        Object object = upstream.collect(filteringCollector, continuation);

        // Returning the suspension marker lets the caller resume this collection later; any
        // completed result is replaced by Unit.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        } else {
            return kotlin.Unit.INSTANCE;
        }
    }
}
