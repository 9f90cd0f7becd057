/*
 * Abstracts reading single bytes, byte blocks and shorts, and skipping, from a source that may
 * fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface ByteInput {
    int readByte() throws IOException;

    int readBytes(int length, byte[] buffer) throws IOException;

    short readShort() throws IOException;

    long skip(long count) throws IOException;
}
