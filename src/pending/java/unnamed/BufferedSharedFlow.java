/*
 * SharedFlow subclass whose two methods work on the buffer slot just before the position o() + k,
 * wrapped into the array by masking with its length minus one. Both methods hold the flow's own
 * lock while doing so.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public final class BufferedSharedFlow extends kotlinx.coroutines.flow.SharedFlowImpl implements ValueHolder {
   // Reads the most recently buffered element of the ring buffer.
   @Override
   public final Object getValue() {
      Integer value;
      synchronized (this) {
         Object[] buffer = this.h;
         Preconditions2.checkNotNull(buffer);
         // Masking gives a true modulo only when the buffer length is a power of two. The slot
         // must hold a Number, which is unboxed to int.
         value = ((Number) buffer[(int) (i + (int) (o() + k - i) - 1L) & buffer.length - 1]).intValue();
      }
      return value;
   }

   public final void addToLastValue(int delta) {
      // The read and the call to a happen under one lock hold, so no other synchronized access on
      // this flow can run between them.
      synchronized (this) {
         Object[] buffer = this.h;
         Preconditions2.checkNotNull(buffer);
         a(((Number) buffer[(int) (this.i + (int) (o() + k - this.i) - 1L) & buffer.length - 1]).intValue() + delta);
      }
   }

   public BufferedSharedFlow(int replay, int bufferCapacity, BufferOverflow overflow) {
      super(replay, bufferCapacity, overflow);
   }
}
