/*
 * Coroutine semaphore created with the given permits, none of them acquired at start.
 */
package unnamed;

import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;
import kotlinx.coroutines.sync.Semaphore;

public final class CoroutineSemaphore extends SemaphoreAndMutexImpl implements Semaphore {

    public CoroutineSemaphore(int permits) {
        super(permits, 0);
    }
}
