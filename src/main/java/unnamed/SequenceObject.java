package unnamed;

/** A sequence read from a stream. */
public class SequenceObject extends DerSequence {
    public SequenceObject(EncodableVector vector) {
        super(vector);
    }
}
