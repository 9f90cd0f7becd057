/*
 * A BufferedReader that can show the next line without consuming it. peekLine reads and holds one
 * line, and the next readLine returns that held line instead of reading the stream again.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public final class PeekableLineReader extends BufferedReader {
    public boolean peeked;
    public String peekedLine;

    public PeekableLineReader(Reader reader) {
        super(reader);
    }

    public final String peekLine() throws IOException {
        if (!this.peeked) {
            this.peekedLine = super.readLine();
            this.peeked = true;
        }
        return this.peekedLine;
    }

    @Override // java.io.BufferedReader
    public final String readLine() throws IOException {
        if (!this.peeked) {
            return super.readLine();
        }
        String str = this.peekedLine;
        // Resetting the flag sends the following readLine back to the stream; a peeked
        // end-of-stream null is handed out once as null.
        this.peekedLine = null;
        this.peeked = false;
        return str;
    }
}
