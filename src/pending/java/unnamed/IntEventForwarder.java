/*
 * Passes each int it receives to RestoreTask.logEnvListenerError.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class IntEventForwarder implements IntConsumer {
  @Override
  public final void accept(int i) {
    RestoreTask.logEnvListenerError(i);
  }
}
