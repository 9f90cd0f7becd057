/*
 * Declares an operation that cancels, and a query reporting whether cancellation has happened.
 */
package unnamed;

public interface Cancellable {
    void cancel();

    boolean isCancelled();
}
