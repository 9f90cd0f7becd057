package unnamed;

/** A step posted to run later that its owner can still remove. */
public interface PendingTask extends Runnable {
}
