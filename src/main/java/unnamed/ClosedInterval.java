package unnamed;

/** A range with both ends included. */
public interface ClosedInterval {
    Comparable getStart();

    Comparable getEndInclusive();
}
