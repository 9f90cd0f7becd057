package unnamed;

import java.util.concurrent.CancellationException;

/** Cancel state of a channel job: whether it was cancelled, and the exception it was cancelled with. */
public class ChannelJob {
    public boolean cancelled;
    public CancellationException cancellationException;
}
