package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public interface BufferedChannelFactory extends ValueStream {

    /**
     * Returns a stream with the given buffer capacity and overflow behaviour.
     */
    ValueStream buffered(StreamContext context, int capacity, BufferOverflow onBufferOverflow);
}
