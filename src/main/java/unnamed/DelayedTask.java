package unnamed;

/** A task posted to run later; execute runs it. */
public interface DelayedTask {
    void execute();
}
