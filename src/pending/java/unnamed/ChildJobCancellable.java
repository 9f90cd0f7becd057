/*
 * A callback that also exposes a CancellationException through getChildJobCancellationCause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface ChildJobCancellable extends BaseCallback {
    CancellationException getChildJobCancellationCause();
}
