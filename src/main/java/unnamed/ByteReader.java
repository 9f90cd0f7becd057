package unnamed;

import java.io.IOException;

/** Reads an image header byte by byte. */
public interface ByteReader {
    int readByte() throws IOException;

    int readBytes(int length, byte[] buffer) throws IOException;

    short readShort() throws IOException;

    long skip(long byteCount) throws IOException;
}
