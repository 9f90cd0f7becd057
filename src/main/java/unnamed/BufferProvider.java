package unnamed;

/** Wraps bytes into the buffer type its user reads. */
public interface BufferProvider {
    Object wrap(byte[] data);
}
