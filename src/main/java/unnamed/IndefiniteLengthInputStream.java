package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * The contents of an indefinite-length encoding, ending at the two zero end-of-contents octets.
 * The end marker is looked for only while markerEnabled is set (between elements); refresh checks it now.
 */
public class IndefiniteLengthInputStream extends LimitedInputStream {
    public boolean markerEnabled = true;
    private int b1;
    private int b2;
    private boolean eof;

    public IndefiniteLengthInputStream(InputStream in, int limit) throws IOException {
        super(in, limit);
        b1 = in.read();
        b2 = in.read();
        if (b2 < 0) {
            throw new EOFException();
        }
        refresh();
    }

    public void refresh() {
        if (markerEnabled && !eof && b1 == 0 && b2 == 0) {
            eof = true;
            parentAtBoundary();
        }
    }

    @Override
    public int read() throws IOException {
        refresh();
        if (eof) {
            return -1;
        }
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        int v = b1;
        b1 = b2;
        b2 = b;
        return v;
    }
}
