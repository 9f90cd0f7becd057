/*
 * An int count paired with a ReentrantLock; nothing here takes the lock, so callers must.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class LockedCounter {

	public int count;

	public final ReentrantLock lock = new ReentrantLock();
}
