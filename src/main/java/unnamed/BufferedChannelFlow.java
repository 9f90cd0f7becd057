/*
 * A Kotlin coroutines channel flow operator that runs its upstream flow unchanged. Fusing with
 * buffer or context operators goes through create, which keeps the same upstream flow and takes
 * the new context, capacity and overflow policy. When collected without a channel, flowCollect
 * hands the collector straight to the upstream flow.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

public final class BufferedChannelFlow extends ChannelFlowOperator
{

    // bits of mask select the default context, capacity and overflow
    public BufferedChannelFlow(Flow flow, CoroutineContext context, int capacity, BufferOverflow bufferoverflow, int mask)
    {
        // With mask 6, bits 2 and 4 are set, so the flow gets the empty context and capacity -3
        // while keeping the given overflow policy; bit 8 forces SUSPEND.
        super(flow, (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context, (mask & 4) != 0 ? -3 : capacity,
                (mask & 8) != 0 ? BufferOverflow.SUSPEND : bufferoverflow);
    }

    @Override
    public final ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow bufferoverflow)
    {
        return new BufferedChannelFlow(flow, context, capacity, bufferoverflow);
    }

    @Override
    public final Flow dropChannelOperators()
    {
        // Unwrapping the operator gives back the upstream flow itself.
        return flow;
    }

    @Override
    public final Object flowCollect(FlowCollector collector, Continuation continuation)
    {
        // A suspended collection passes its marker up, and a finished one returns Unit, so the
        // upstream's own return value is never forwarded.
        Object result = flow.collect(collector, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
        {
            return result;
        } else
        {
            return Unit.INSTANCE;
        }
    }

    public BufferedChannelFlow(Flow flow, CoroutineContext context, int capacity, BufferOverflow bufferoverflow)
    {
        super(flow, context, capacity, bufferoverflow);
    }
}
