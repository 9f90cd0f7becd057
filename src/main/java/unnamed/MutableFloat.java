package unnamed;

/**
 * Holds a mutable float value.
 */
public final class MutableFloat {
    /** The float value held by the wrapping object. */
    public float value = 0f;

    /**
     * The value starts at zero and is read and written directly.
     */
    public MutableFloat() {}
}
