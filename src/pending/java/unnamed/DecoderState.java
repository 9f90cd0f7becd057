/*
 * Mutable state record for a decoder. The constructor sets a null buffer, zero positions and a new
 * pending list; all other fields start at the Java defaults of 0, false or null.
 */
package unnamed;

import java.util.ArrayList;

public final class DecoderState {

    public int[] buffer;
    public int readPos;
    public int writePos;
    public final ArrayList pending;
    public boolean finished;
    public int state;
    public int length;
    public int remaining;
    public HuffmanTable table;
    public int offset;
    public int mode;

    public DecoderState() {
        this.buffer = null;
        this.readPos = 0;
        this.writePos = 0;
        this.pending = new ArrayList();
    }
}
