/*
 * Lock keyed by an owner object: check whether it is held, try to take it, take it with a
 * continuation, release it, or use it through a select clause.
 */
package unnamed;

public interface ObjectLock {

    public SelectClauseSend getOnLock();

    public boolean isLocked();

    public boolean holdsLock(Object owner);

    public boolean tryLock(Object owner);

    public Object lock(Object owner, Continuation2 continuation);

    public void unlock(Object owner);
}
