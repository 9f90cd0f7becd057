package unnamed;

import kotlinx.coroutines.sync.b;

/**
 * The permit count goes straight to the superclass constructor.
 */
public final class CoroutineSemaphore extends b implements SemaphoreLike {

    public CoroutineSemaphore(int permits) {
        super(permits);
    }
}
