package unnamed;

/** Mutable holder for a single int value. */
public final class CounterHolder {
  /**
   * Unsynchronized public field; threads sharing a holder must coordinate access.
   */
  public int count;
}
