package org.brotli.dec;

/** Stands in for "a", the obfuscated name of the Brotli decoder's bit reader: holds the served org.brotli:dec package-private BitReader. */
public final class a {
    final BitReader reader = new BitReader();
}
