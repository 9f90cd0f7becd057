package unnamed;

import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

/**
 * The permit count goes straight to the superclass constructor.
 */
public final class CoroutineSemaphore extends SemaphoreAndMutexImpl implements SemaphoreLike {

    public CoroutineSemaphore(int permits) {
        super(permits, 0);
    }
}
