/*
 * Context element that receives a Throwable when an operation fails.
 */
package unnamed;

public interface ErrorCallback2 extends ContextElement {
    void onError(Throwable th);
}
