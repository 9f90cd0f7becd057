/*
 * Holds a counter, a lazy cache source and an object pool that is created with 150 and a
 * TaskFactory bound to this queue.
 */
package unnamed;

public final class TaskQueue {
    public int count;
    /**
     * The factory receives this queue while the instance is still being constructed, before source
     * is assigned.
     */
    public final FactoryPool cache = ObjectPoolFactory.createPool(150, new TaskFactory(this));
    public final LazyCacheHolder source;

    public TaskQueue(LazyCacheHolder cacheHolder) {
        this.source = cacheHolder;
    }
}
