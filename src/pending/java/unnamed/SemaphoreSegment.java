/*
 * Segment subclass that only records an id fixed at construction.
 */
package unnamed;

public final class SemaphoreSegment extends kotlinx.coroutines.internal.a
{
    public final int id;
    
    public SemaphoreSegment(final int id) {
        this.id = id;
    }
}
