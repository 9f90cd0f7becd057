package org.brotli.dec;

/** Stands in for "c", the obfuscated name of the Brotli decoder: hands on to the served org.brotli:dec package-private Decode. */
public final class c {
    public static void e(int alphabetSize, int[] table, int offset, a reader) {
        Decode.readHuffmanCode(alphabetSize, table, offset, reader.reader);
    }
}
