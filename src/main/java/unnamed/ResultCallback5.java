package unnamed;

/**
 * Contract for a cancellable operation whose listener is a TaskDispatcher.
 */
public interface ResultCallback5 {
    void cancel();

    void setListener(TaskDispatcher taskDispatcher);
}
