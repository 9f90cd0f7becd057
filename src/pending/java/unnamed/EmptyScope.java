/*
 * Stateless singleton coroutine scope whose getCoroutineContext always returns the shared
 * EmptyElementContext instance.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyScope implements CoroutineScope2 {
  public static final EmptyScope INSTANCE = new EmptyScope();

  @Override
  public final ElementContext getCoroutineContext() {
    return EmptyElementContext.INSTANCE;
  }
}
