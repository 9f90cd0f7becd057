/*
 * A single callback that hands its implementer a TaskDispatcher.
 */
package unnamed;

public interface PermissionRequestListener {
    void setListener(TaskDispatcher taskDispatcher);
}
