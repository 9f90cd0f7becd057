package unnamed;

/**
 * Contract for a cancellable operation whose listener is a TaskDispatcher: asks for permissions
 * through the dispatcher it is given; cancel when the user declines.
 */
public interface PermissionRequester {
    void cancel();

    void setListener(TaskDispatcher taskDispatcher);
}
