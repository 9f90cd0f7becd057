/*
 * Walks a RingBuffer from its head, wrapping at the capacity, and yields as many elements as the
 * buffer held when the iterator was built.
 */
package unnamed;

public final class RingBufferIterator extends ComputingIterator {

    public int remaining;
    public int nextIndex;
    public final RingBuffer ring;

    public RingBufferIterator(RingBuffer ringBuffer) {
        this.ring = ringBuffer;
        this.remaining = ringBuffer.size();
        this.nextIndex = ringBuffer.head;
    }

    @Override
    public final void computeNext() {
        int i = this.remaining;
        if (i == 0) {
            // no elements left: mark the iteration as done
            this.state = 2;
            return;
        }
        RingBuffer ringBuffer = this.ring;
        Object[] objArr = ringBuffer.elements;
        int i2 = this.nextIndex;
        Object obj = objArr[i2];
        this.nextValue = obj;
        this.state = 1;
        // For capacity 4, head 3 and size 2, the slots visited are 3 then 0.
        this.nextIndex = (i2 + 1) % ringBuffer.capacity;
        this.remaining = i - 1;
    }
}
