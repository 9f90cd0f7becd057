package unnamed;

import java.io.InputStream;

/** An input stream over another one whose objects may not claim more than limit bytes. */
public abstract class LimitedInputStream extends InputStream {
    public final InputStream in;
    public final int limit;

    public LimitedInputStream(InputStream in, int limit) {
        this.in = in;
        this.limit = limit;
    }

    /** At the end of these contents the outer indefinite stream is at an element boundary again. */
    protected void parentAtBoundary() {
        if (in instanceof IndefiniteLengthInputStream) {
            ((IndefiniteLengthInputStream) in).markerEnabled = true;
            ((IndefiniteLengthInputStream) in).refresh();
        }
    }
}
