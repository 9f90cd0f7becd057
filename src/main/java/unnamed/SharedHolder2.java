/*
 * Holds one shared static StreamEncoderHolder, created with argument 6.
 */
package unnamed;

public abstract class SharedHolder2 {
    public static final StreamEncoderHolder sharedGate = new StreamEncoderHolder(6);
}
