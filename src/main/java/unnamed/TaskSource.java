/*
 * Supplies the current task snapshot and reports whether the source is active.
 */
package unnamed;

public interface TaskSource {
    StateSnapshot getTask();

    boolean isActive();
}
