/*
 * The three-argument interruption callback does nothing by default, so implementers need only the
 * two-argument one.
 */
package unnamed;

public interface TaskInterruptionListener {

    default void onTaskInterrupted(String taskId, int errorCode, String message) {

    }

    void onTaskInterrupted(String taskId, String message);
}
