/*
 * Holds EMPTY, one shared sequence built from a zero-capacity vector.
 */
package unnamed;

/** Shared sequences. */
public final class Sequences {
    public static final SequenceObject EMPTY = new SequenceObject(new EncodableVector(0));
}
