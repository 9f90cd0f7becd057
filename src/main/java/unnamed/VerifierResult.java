package unnamed;

/** Checks that a pooled object is not used after its release. */
public abstract class VerifierResult {
    public abstract void checkReleased();
}
