// Stand-in for the object-storage SDK's checksum: CRC-64/ECMA-182 as object storage reports it in
// x-cos-hash-crc64ecma (reflected, all-ones start and end), as an unsigned decimal string.
package com.tencent.cos.xml.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DigestUtils {
    private static final long[] TABLE = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long c = i;
            for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            TABLE[i] = c;
        }
    }

    /** null when the file cannot be read. */
    public static String getCRC64String(File file) {
        long crc = -1L;
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) != -1; ) {
                for (int i = 0; i < n; i++) crc = TABLE[(int) ((crc ^ buf[i]) & 0xff)] ^ (crc >>> 8);
            }
        } catch (IOException e) {
            return null;
        }
        return Long.toUnsignedString(~crc);
    }
}
