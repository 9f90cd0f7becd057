/*
 * A flow collector that can hand back a buffered collector with a given capacity and overflow
 * policy.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public interface BufferedChannelFactory extends FlowCollector {

    FlowCollector buffered(ElementContext context, int capacity, BufferOverflow onBufferOverflow);
}
