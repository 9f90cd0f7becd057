/*
 * Passes each element to an IoConsumer, and when it throws an IOException, does not let it escape.
 * The exception is mapped together with the element's position and added to a shared list that is
 * created on the first failure. The shared counter advances after every element, failed or not, so
 * positions stay in step with input order.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class ErrorCollectingConsumer implements Consumer {
   public final IoConsumer delegate;
   public final AtomicReference errors;
   public final ErrorMapper errorMapper;
   public final AtomicInteger index;

   public ErrorCollectingConsumer(IoConsumer delegate, AtomicReference atomicReference, ErrorMapper errorMapper, AtomicInteger atomicInteger) {
      this.delegate = delegate;
      this.errors = atomicReference;
      this.errorMapper = errorMapper;
      this.index = atomicInteger;
   }

   @Override
   public final void accept(Object object) {
      IoConsumer delegate = this.delegate;
      AtomicInteger atomicInteger = this.index;

      try {
         delegate.accept(object);
      } catch (IOException e) {
         AtomicReference atomicReference = this.errors;
         // The list is created lazily, so the reference stays null when every element succeeds.
         if (atomicReference.get() == null) {
            atomicReference.set(new ArrayList<>());
         }
         ((List) atomicReference.get()).add((IOException) this.errorMapper.apply(atomicInteger.get(), e));
      }

      atomicInteger.incrementAndGet();
   }
}
