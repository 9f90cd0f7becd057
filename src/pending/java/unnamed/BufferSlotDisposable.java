/*
 * On dispose, takes the flow's lock, returns if index is below flow.o(), and otherwise may write
 * NO_VALUE into the buffer slot for index and call flow.j().
 */
package unnamed;

public final class BufferSlotDisposable implements Disposable {
   public final kotlinx.coroutines.flow.z flow;
   public final long index;
   public final Object value;
   public final SuspendedContinuation continuation;

   public BufferSlotDisposable(kotlinx.coroutines.flow.z flow, long index, Object value, SuspendedContinuation continuation) {
      super();
      this.flow = flow;
      this.index = index;
      this.value = value;
      this.continuation = continuation;
   }

   @Override
   public final void dispose() {
      kotlinx.coroutines.flow.z flow = this.flow;
      synchronized(flow) {
         if (this.index < flow.o()) {
            return;
         }

         Object[] buffer = flow.h;
         Preconditions2.checkNotNull(buffer);
         // Only clear the slot while it still holds this instance
         if (buffer[(int)this.index & buffer.length - 1] != this) {
            return;
         }

         AccountUtil.setBufferAt(buffer, this.index, AccountUtil.NO_VALUE);
         flow.j();
      }

   }
}
