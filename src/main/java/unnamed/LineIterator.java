/*
 * Iterates the lines of a CharSequence, treating "\n", "\r" and "\r\n" as line breaks. hasNext
 * finds the next break and caches its position. next returns the text before that break and moves
 * start past it. Removal is not supported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class LineIterator implements Iterator, KMappedMarker {
    /**
     * 0 means the next line has not been located yet, 1 means lineEnd and delimiterLength describe
     * the next line, and 2 means iteration has finished.
     */
    public int state;
    public int start;
    public int lineEnd;
    /**
     * Length of the break after the current line: 1 or 2 for a break, and -1 once the final line
     * without a break has been handed out.
     */
    public int delimiterLength;
    public final CharSequence string;

    public LineIterator(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "string");
        this.string = charSequence;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int state = this.state;
        if (state != 0) {
            return state == 1;
        }
        int delimiterLength = this.delimiterLength;
        int nextDelimiterLength = 2;
        // A negative length means the last line has already been returned, so iteration ends.
        if (delimiterLength < 0) {
            this.state = 2;
            return false;
        }
        CharSequence charSequence = this.string;
        int lineEnd = charSequence.length();
        int index = this.start;
        int endIndex = charSequence.length();
        while (true) {
            if (index >= endIndex) {
                // no more line breaks: the rest is the last line
                nextDelimiterLength = -1;
                break;
            }
            char cCharAt = charSequence.charAt(index);
            if (cCharAt != '\n' && cCharAt != '\r') {
                index++;
                continue;
            }
            int nextIndex;
            // A "\r" counts as a two-character break only when a "\n" follows it; a lone "\r" or
            // "\n" counts as one character.
            if (cCharAt != '\r' || (nextIndex = index + 1) >= charSequence.length() || charSequence.charAt(nextIndex) != '\n') {
                nextDelimiterLength = 1;
            }
            lineEnd = index;
            break;
        }
        // The result is cached, so repeated hasNext calls do not scan again until next consumes
        // the line.
        this.state = 1;
        this.delimiterLength = nextDelimiterLength;
        this.lineEnd = lineEnd;
        return true;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            this.state = 0;
            int i = this.lineEnd;
            int i2 = this.start;
            // Moves start past the break. For "a\r\nb" this returns "a" and sets start to 3, then
            // returns "b". For "a\n" the second call returns a trailing empty line, and an empty
            // string yields one empty line.
            this.start = this.delimiterLength + i;
            return this.string.subSequence(i2, i).toString();
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
