package unnamed;

/** Object HonorIdLogger keeps as its lock. */
public final class LogLock {
}
