/*
 * Byte helpers over a ring of Segments, each holding data between pos and limit and linked through
 * next. They compare and consume bytes across segment boundaries and match buffered input against
 * an option trie from ByteStringList without copying the input.
 */
package unnamed;

public abstract class BufferUtil {
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        Preconditions2.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = bytes;
    }

    /**
     * Starts at index 1, so bytes[0] is never compared here and is left to the caller. When
     * segmentPos reaches limit, the walk moves to the next segment, which must exist.
     */
    public static final boolean rangeEquals(Segment segment, int segmentPos, byte[] bytes, int bytesLimit) {
        int limit = segment.limit;
        byte[] data = segment.data;
        for (int i = 1; i < bytesLimit; i++) {
            if (segmentPos == limit) {
                Segment segment2 = segment.next;
                Preconditions2.checkNotNull(segment2);
                segment = segment2;
                data = segment2.data;
                segmentPos = segment2.pos;
                limit = segment2.limit;
            }
            if (data[segmentPos] != bytes[i]) {
                return false;
            }
            segmentPos++;
        }
        return true;
    }

    /**
     * j is the terminator index. If the byte before it is 13 (carriage return), both bytes are
     * dropped: for "ab\r\n", j = 3 reads "ab" and skips 2. Otherwise j bytes are read and 1 is
     * skipped.
     */
    public static final String readUtf8LineStrict(BufferedInput bufferedInput, long j) {
        String readString;
        long idx = j;
        if (idx > 0) {
            long j2 = idx - 1;
            if (bufferedInput.getByte(j2) == 13) {
                readString = bufferedInput.readString(j2, Charsets.UTF_8);
                bufferedInput.skip(2L);
                return readString;
            }
        }
        readString = bufferedInput.readString(idx, Charsets.UTF_8);
        bufferedInput.skip(1L);
        return readString;
    }

    /**
     * Trie nodes as read here: a size, then the index of an option ending at this node or -1. Size
     * -n is a scan node of n bytes that must all match, plus one next step. Size n is a select
     * node of n candidate bytes, plus n next steps in matching order. A next step of 0 or more is
     * the result; a negative one is the negated offset of the next node.
     */
    public static final int select(BufferedInput bufferedInput, ByteStringList byteStringList, boolean z) {
        Preconditions2.checkNotNullParameter(byteStringList, "options");
        Segment head = bufferedInput.head;
        if (head != null) {
            byte[] data = head.data;
            int pos = head.pos;
            int limit = head.limit;
            int[] trie = byteStringList.orderedByteStringList;
            Segment segment = head;
            int prefixIndex = -1;
            int triePos = 0;
            navigate:
            while (true) {
                int scanOrSelect = trie[triePos];
                int possiblePrefixIndex = trie[triePos + 1];
                triePos += 2;
                // The latest option ending on the path is remembered, so a later mismatch still
                // returns the longest option matched so far.
                if (possiblePrefixIndex != -1) {
                    prefixIndex = possiblePrefixIndex;
                }
                if (segment == null) {
                    break;
                }
                int nextPos;
                int nextStep;
                if (scanOrSelect < 0) {
                    // Scan node: every byte of the run must match in sequence.
                    int trieLimit = scanOrSelect * -1 + triePos;
                    while (true) {
                        nextPos = pos + 1;
                        int b = data[pos] & 0xff;
                        int nextTriePos = triePos + 1;
                        if (b != trie[triePos]) {
                            return prefixIndex;
                        }
                        boolean scanComplete = nextTriePos == trieLimit;
                        if (nextPos == limit) {
                            Preconditions2.checkNotNull(segment);
                            segment = segment.next;
                            Preconditions2.checkNotNull(segment);
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            // Coming back to head means all buffered bytes are used: mid-scan the
                            // walk ends, and after a full scan the next pass stops.
                            if (segment == head) {
                                if (!scanComplete) {
                                    break navigate;
                                }
                                segment = null;
                            }
                        }
                        if (scanComplete) {
                            nextStep = trie[nextTriePos];
                            break;
                        }
                        pos = nextPos;
                        triePos = nextTriePos;
                    }
                } else {
                    // Select node: pick the branch matching the current byte.
                    nextPos = pos + 1;
                    int b = data[pos] & 0xff;
                    int selectLimit = triePos + scanOrSelect;
                    while (true) {
                        if (triePos == selectLimit) {
                            return prefixIndex;
                        }
                        if (b == trie[triePos]) {
                            nextStep = trie[triePos + scanOrSelect];
                            if (nextPos == limit) {
                                segment = segment.next;
                                Preconditions2.checkNotNull(segment);
                                nextPos = segment.pos;
                                data = segment.data;
                                limit = segment.limit;
                                if (segment == head) {
                                    segment = null;
                                }
                            }
                            break;
                        }
                        triePos++;
                    }
                }
                if (nextStep >= 0) {
                    return nextStep;
                }
                triePos = -nextStep;
                pos = nextPos;
            }
            // z asks for -2 when the input ran out before the trie could decide; otherwise the
            // best prefix found is returned.
            if (z) {
                return -2;
            }
            return prefixIndex;
        }
        // An empty buffer has no head, so the result is -1, or -2 when z is set.
        if (!z) {
            return -1;
        }
        return -2;
    }
}
