/*
 * Constants for a semaphore built on segments. Two tuning numbers are read from named system
 * properties through getIntSystemProperty, and four named marker objects label slot states.
 */
package unnamed;

public abstract class SemaphoreConstants
{
    public static final int MAX_SPIN_CYCLES = CloudAppUtils.getIntSystemProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    public static final BracketedString PERMIT = new BracketedString("PERMIT");
    public static final BracketedString TAKEN = new BracketedString("TAKEN");
    public static final BracketedString BROKEN = new BracketedString("BROKEN");
    public static final BracketedString CANCELLED = new BracketedString("CANCELLED");
    public static final int SEGMENT_SIZE = CloudAppUtils.getIntSystemProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
