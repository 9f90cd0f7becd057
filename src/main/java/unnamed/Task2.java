package unnamed;

/**
 * Callback with one no-argument action and no result.
 */
public interface Task2 {
    void execute();
}
