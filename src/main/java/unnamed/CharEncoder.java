package unnamed;

/** Converts a char array into bytes. */
public interface CharEncoder {
    byte[] convert(char[] source);

    /**
     * Reports the encoder's type as a string, separate from the conversion itself.
     */
    String getType();
}
