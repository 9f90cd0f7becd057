/*
 * A static initializer builds a sorted map from name to six standard charsets: ISO-8859-1,
 * US-ASCII and four UTF variants. The map is ordered case-insensitively, so names that differ only
 * in case share one key. NONE is a zero-valued constant.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.TreeMap;

public abstract class SupportedCharsets {

  public static final int NONE = 0;

  static {
    TreeMap<String, Charset> harmonySucks = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    Charset isoLatin1 = StandardCharsets.ISO_8859_1;
    harmonySucks.put(isoLatin1.name(), isoLatin1);

    Charset usAsciiCharset = StandardCharsets.US_ASCII;
    harmonySucks.put(usAsciiCharset.name(), usAsciiCharset);

    Charset utf16Charset = StandardCharsets.UTF_16;
    harmonySucks.put(utf16Charset.name(), utf16Charset);

    Charset utf16BECharset = StandardCharsets.UTF_16BE;
    harmonySucks.put(utf16BECharset.name(), utf16BECharset);

    Charset utf16LECharset = StandardCharsets.UTF_16LE;
    harmonySucks.put(utf16LECharset.name(), utf16LECharset);

    Charset utf8Charset = StandardCharsets.UTF_8;
    harmonySucks.put(utf8Charset.name(), utf8Charset);

    Collections.unmodifiableSortedMap(harmonySucks);

  }
}
