/*
 * A coroutine scope that can be completed with a failure cause and gives its parent.
 */
package unnamed;

public interface CoroutineJob extends CoroutineScope {

    public abstract boolean completeExceptionally(Throwable cause);

    public abstract BaseCallback getParent();
}
