/*
 * Static string helpers: a line separator resolved once at class load, dot splitting, and Latin-1
 * conversions that map one char to one byte. It also has a hand-written UTF-8 encoder for UTF-16
 * char arrays. Its ASCII-only case changes return the same string when no letter changes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.AccessController;
import java.util.Vector;

public abstract class StringUtils3 {

    /**
     * Tried in order: a privileged lookup through EnvironmentQueryAction, then the "%n" format,
     * then a plain "\n".
     */
    public static String lineSeparator;
    static {
        try {
            lineSeparator = (String) AccessController.doPrivileged(
                    new EnvironmentQueryAction(1));
        } catch (Exception e) {
            try {
                lineSeparator = String.format("%n");
            } catch (Exception f) {
                lineSeparator = "\n";
            }
        }
    }

    // Splits at every '.' after the first character; a dot at position 0 ends the splitting.
    static public String[] splitByDot(String source) {
        int nextDot;
        boolean isContinue = true;
        Vector 	tempVector = new Vector();
        
        while (isContinue) {
            // check for dot occurance in source string
            nextDot = source.indexOf('.');
        
            // A negative index means no dot remains, and that remainder becomes the last element.
            // For example, "a.b" gives [a, b], "a..b" gives [a, .b], and "a." ends with an empty
            // string.
            if (nextDot <= 0) {
                tempVector.addElement(source);
                isContinue = false;
            } else {
                tempVector.addElement(source.substring(0, nextDot));
                source = source.substring(nextDot+1);
            }
        }
        
        // The Vector is copied into an array of the same length, in order.
        String	result[] = new String[tempVector.size()];
        
        for (int i=0; i<result.length; i++) {
            result[i] = (String)tempVector.elementAt(i);
        }				
                                
        return result;
    }
    
    
    static public String toLatin1String(byte[] ll) {
        int len = ll.length;
        char[] cc = new char[len];
        for (int i = 0; i != len; i++) {
            // Each byte's unsigned value becomes one char, so byte 0xE9 gives U+00E9 rather than a
            // negative value.
            cc[i] = (char)(255 & (int)ll[i]);
        }
        return new String(cc);
    }

    static public byte[] toLatin1Bytes(String s) {
    	int len = s.length();
        byte[] bb = new byte[len];
        for (int i = 0; i != len; i++) {
            // Only the low 8 bits of each char are kept, so chars above U+00FF lose data, e.g.
            // U+0100 becomes 0x00.
            bb[i] = (byte)s.charAt(i);
        }
        return bb;
    }

    static public byte[] toUtf8Bytes(char[] cc) {
        ByteArrayOutputStream tmp = new ByteArrayOutputStream();
        try {
            writeUtf8(cc, tmp);
        }
        catch (IOException e) {
            // An encoding IOException is rethrown unchecked; a bad surrogate from writeUtf8
            // already comes out as IllegalStateException.
            throw new IllegalStateException("cannot encode string to byte array!");
        }
        return tmp.toByteArray();
    }

    static public void writeUtf8(char[] cc, ByteArrayOutputStream out)
            throws IOException {

        // One char at a time: below 0x80 gives one byte, below 0x800 two, a surrogate pair four,
        // and anything else three. The final continuation byte is written after the branches,
        // shared by every multi-byte case.
        for (int i = 0; i < cc.length; ++i) {
            int c = cc[i];
            if (c < 0x80) {
                out.write(c);
            }
            else {
                if (c < 0x800) {
                    // Two-byte lead with the top 5 bits. For U+00E9 this gives 0xC3, and the
                    // shared last write adds 0xA9.
                    out.write(0xc0 | (c >> 6));
                }
                else if (c >= 0xd800 && c <= 0xdfff) {
                    // The next char is taken as the low half of the pair; a high surrogate at the
                    // end of the array is rejected.
                    ++i;
                    if (i >= cc.length) {
                        throw new IllegalStateException("invalid UTF-16 codepoint");
                    }
                    char surrogate = cc[i];
                    // A char from the low range (above 0xDBFF) in first position is rejected.
                    if (c > 0xdbff) {
                        throw new IllegalStateException("invalid UTF-16 codepoint");
                    }
                    else {
                        // Combines the two 10-bit halves and adds 0x10000. For D83D DE00, (0x3D <<
                        // 10) | 0x200 = 0xF600, plus 0x10000 gives 0x1F600, which is written as F0
                        // 9F 98 80.
                        c = (((c & 0x3ff) << 10) | (surrogate & 0x3ff)) + 0x10000;
                    }
                    out.write(0xf0 | (c >> 18));
                    out.write(0x80 | ((c >> 12) & 0x3f));
                    out.write(0x80 | ((c >> 6) & 0x3f));
                }
                else {
                    // Three-byte lead with the top 4 bits, then the middle 6 bits; the last 6 bits
                    // come from the shared write.
                    out.write(0xe0 | (c >> 12));
                    out.write(0x80 | ((c >> 6) & 0x3f));
                }
                out.write(0x80 | (c & 0x3f));
            }
        }
    }

    static public String toUpperAscii(String source) {
        char[] cc = source.toCharArray();
        boolean found = false;
        for (int i = 0; i != cc.length; i++) {
            char c = cc[i];

            if ((int)'a' <= (int)c && (int)'z' >= (int)c) {
                // XOR with 32 clears bit 5 of a lowercase ASCII letter, e.g. 'a' (97) becomes 'A'
                // (65); non-ASCII letters are untouched.
                c ^= (char)32;
                cc[i] = c;
                found = true;
            }
        }
        // Returns the same instance when no char changed, which saves building a new string.
        if (!found) {
            return source;
        }
        return new String(cc);
    }

    static public String toLowerAscii(String source) {
        char[] cc = source.toCharArray();
        boolean found = false;
        for (int i = 0; i != cc.length; i++) {
            char c = cc[i];

            if ((int)'A' <= (int)c && (int)'Z' >= (int)c) {
                // OR with 32 sets bit 5, turning 'A' to 'Z' into lowercase.
                c |= (char)32;
                cc[i] = c;
                found = true;
            }
        }
        if (!found) {
            return source;
        }
        return new String(cc);
    }
}
