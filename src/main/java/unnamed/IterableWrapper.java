/*
 * Iterable whose iterator depends on kind: 0 iterates the wrapped Object array, and 1 wraps an
 * iterator over a HolderRunnable's target array in a SkippingIterator. Any other value gives a
 * MatchIterator over a KotlinSequenceAdapter, so source must match kind or the cast fails.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public final int kind;
    public final Object source;

    public IterableWrapper(Object obj, int kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                return ApiClient.arrayIterator((Object[]) obj);
            case 1:
                return new SkippingIterator(ApiClient.arrayIterator((Object[]) ((HolderRunnable) obj).target));
            default:
                return new MatchIterator((KotlinSequenceAdapter) obj);
        }
    }
}
