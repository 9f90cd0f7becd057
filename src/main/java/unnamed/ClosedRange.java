/*
 * A range given by a comparable start bound and an inclusive end bound.
 */
package unnamed;

public interface ClosedRange {
    Comparable getStart();

    Comparable getEndInclusive();
}
