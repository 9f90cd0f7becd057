package unnamed;

import java.security.SecureRandom;

/** A block padding: fills the block from offset and tells how long the padding at the end is. */
public interface ParamHandler {
    void init(SecureRandom secureRandom);

    int padBytes(int offset, byte[] data);

    int paddingLength(byte[] data);
}
