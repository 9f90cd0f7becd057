package unnamed;

import javax.security.auth.x500.X500Principal;

/**
 * Cursor-based parser over the RFC 2253 form of a principal's name. pos indexes chars and never
 * passes length.
 */
public final class DnParser {
    public final String name;
    public final int length;
    /**
     * Not set by the constructor; it must hold the name's characters before any read method runs,
     * or a NullPointerException follows.
     */
    public char[] chars;
    public int pos = 0;

    public int tokenStart;
    public int tokenEnd;
    public int cursor;

    public DnParser(X500Principal principal) {
        String rfc2253 = principal.getName(X500Principal.RFC2253);
        this.name = rfc2253;
        this.length = rfc2253.length();
    }

    /**
     * Decodes the two hex digits at bytePos and bytePos + 1 into 0..255 without moving pos.
     * Example: "c3" gives 12 * 16 + 3 = 195.
     */
    public final int decodeHexPair(int bytePos) {
        int nextPos = bytePos + 1;

        if (nextPos >= this.length)
            throw new IllegalStateException("Malformed DN: " + this.name);

        int ret;
        int fromA;
        char ch = this.chars[bytePos];
        if ('0' <= ch && ch <= '9') {
            ret = ch - '0';
        } else if ('a' <= ch && ch <= 'f') {
            ret = ch - 'a' + 10;
        } else if ('A' <= ch && ch <= 'F') {
            ret = ch - 'A' + 10;
        } else {
            throw new IllegalStateException("Malformed DN: " + this.name);
        }
        ch = this.chars[nextPos];
        if ('0' <= ch && ch <= '9') {
            fromA = ch - '0';
        } else if ('a' <= ch && ch <= 'f') {
            fromA = ch - 'a' + 10;
        } else if ('A' <= ch && ch <= 'F') {
            fromA = ch - 'A' + 10;
        } else {
            throw new IllegalStateException("Malformed DN: " + this.name);
        }

        return (ret << 4) + fromA;
    }

    /**
     * Returns the attribute type and leaves pos on the first non-space character of the value.
     * Returns null when only spaces remain.
     */
    public final String readAttributeType() {
        char c;
        // skip preceding space chars
        for (; (pos < length) && ((c = chars[pos]) == ' '); pos++) ;
        if (pos == length) {
            return null; // reached the end of DN
        }
        // mark the beginning of attribute type
        tokenStart = pos;
        // attribute type chars
        pos++;
        for (; pos < length
                && (chars[pos] != '=' && chars[pos] != ' '); pos++) {
            // we don't follow exact BNF standard here:
            // accept any char except space and '='
        }
        if (pos >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + this.name);
        }

        tokenEnd = pos;
        if (chars[pos] == ' ') {
            for (; (pos < length)
                    && ((c = chars[pos]) != '=' && c == ' '); pos++) ;
            if (chars[pos] != '=' || pos == length) {
                throw new
                        IllegalStateException("Unexpected end of DN: " + this.name);
            }
        }

        pos++; //skip '=' char

        // skip space chars between '=' and attribute value
        for (; (pos < length) && (chars[pos] == ' '); pos++) ;

        // in case of oid attribute type skip its prefix: "oid." or "OID."
        if ((tokenEnd - tokenStart > 4)
                && (chars[tokenStart + 3] == '.')
                && (chars[tokenStart] == 'O' || chars[tokenStart] == 'o')
                && (chars[tokenStart + 1] == 'I' || chars[tokenStart + 1] == 'i')
                && (chars[tokenStart + 2] == 'D' || chars[tokenStart + 2] == 'd')) {
            // The length check above needs at least one character after the prefix, so "oid.1"
            // becomes "1" but a bare "oid." is kept.
            tokenStart += 4; //get rid of "oid." prefix
        }

        return new String(chars, tokenStart, tokenEnd - tokenStart);
    }

    /**
     * Called with pos on the escape character. Returns one decoded char and leaves pos on the last
     * character consumed.
     */
    public final char readValueChar() {
        char ch;
        int ret;
        while (true) {
            if (++pos == length) {
                throw new IllegalStateException("Unexpected end of DN: " + this.name);
            }

            // special characters are returned as they are, anything else is a hex-encoded byte
            switch (ch = chars[pos]) {
                case ' ':
                case '%':
                case '\\':
                case '_':
                case '"':
                case '*':
                case '+':
                case ',':
                case '<':
                case '>':
                case ';':
                case '=':
                case '#':
                    return ch;
            }

            // Example: "\c3\a9" decodes 195, a two-byte lead giving 3. The next pair a9 (169) adds
            // 169 & 63 = 41, so the result is (3 << 6) + 41 = 233.
            ret = this.decodeHexPair(pos);
            pos++;

            // If the byte in question is (plain) ASCII, return it directly.
            if (ret < 128) {
                return (char) ret;
            }

            // Otherwise we are dealing with UTF-8 encoding.
            int integralPart;
            int nextByteCount = 0;
            if ((ret & 0xE0) == 0xC0) { // top 3 bits are 110xxxxx
                // 5 least significant bits are our initial data.
                integralPart = ret & 31;
                // We will have to read 1 more byte.
                nextByteCount = 1;
            } else if ((ret & 0xF0) == 0xE0) { // top 4 bits are 1110xxxx
                // 4 least significant bits are our initial data.
                integralPart = ret & 15;
                // We will have to read 2 more bytes.
                nextByteCount = 2;
            } else if ((ret & 0xF8) == 0xF0) { // top 5 bits are 11110xxx
                // 3 least significant bits are our initial data.
                integralPart = ret & 7;
                // We will have to read 3 more bytes.
                nextByteCount = 3;
            } else {
                return '?'; // (must start with 110, 1110 or 11110)
            }

            boolean is_read_byte = true;
            for (byte b = 0; b < nextByteCount; b++) {
                // Each continuation byte must be escaped with its own backslash. Otherwise, or at
                // the end of the name, the result is '?'.
                if (++pos == length || chars[pos] != '\\') {
                    is_read_byte = false;
                    break;
                }
                pos++;
                int byteValue = this.decodeHexPair(pos);
                pos++;
                if ((byteValue & 0xC0) == 0x80) { // top 2 bits are 10xxxxxx
                    // 6 least significant bits are a part of our data.
                    integralPart = (integralPart << 6) + (byteValue & 63);
                } else {
                    is_read_byte = false;
                    break;
                }
            }

            if (is_read_byte) {
                return (char) integralPart;
            }

            return '?';
        }
    }
}
