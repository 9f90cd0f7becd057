/*
 * Gathers unrelated static helpers that share only a little state. File helpers catch their own
 * I/O failures, log most of them and return null, an empty string, false or nothing. encryptStream
 * writes a 12-byte random IV followed by the AES-GCM ciphertext and its 128-bit tag, and
 * decryptStream and decryptSliceFile read that same layout; their BC paths first call
 * initBouncyCastle, which registers one shared provider. detectPatterns locates two run-width
 * patterns in a bit matrix through findPatternCandidates, which scans rows with findGuardPattern
 * and scores runs with patternErrorScore. Field multiplication runs karatsubaMultiply, built on
 * splitLimbs and multiplyChunk, then reduceField, and squareNTimes alternates squareExpanded with
 * reduceField; sumOfMultiples computes a*p + b*q through multiplyTwinPoints and checkValid.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hncloud.config.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 文件、AES-GCM加解密、图案检测及二进制域运算工具类。
 * <p>File helpers, AES-GCM encryption/decryption, pattern detection and binary field arithmetic.</p>
 */
public abstract class CryptoUtils {
    /**
     * patternB and patternA hold relative run widths, starting with a set-pixel run and
     * alternating, that findGuardPattern matches along one row; patternA totals 17 units and
     * patternB 18.
     */
    public static final int[] patternB;
    public static final int[] patternA;
    /**
     * columnOrderB and columnOrderA map the four corners returned by findPatternCandidates
     * (first-row start, first-row end, last-row start, last-row end) into the eight slots of
     * detectPatterns; for example, patternA's first-row end corner lands in slot 4.
     */
    public static final int[] columnOrderB;
    public static final int[] columnOrderA;
    /**
     * Registered with java.security.Security at most once by initBouncyCastle; volatile so that
     * the unlocked first check there sees a fully built provider.
     */
    public static volatile BouncyCastleProvider bouncyCastleProvider;
    public static final byte[] byteBuffer;
    public static final int[] intBuffer;

    /**
     * 读取assets目录文件内容。
     * <p>Read asset file content.</p>
     *
     * @param name 文件名 / asset name
     * @return 文件内容，失败返回 null / content or null
     */
    public static String loadAssetFile(String name) {
        // An empty or null name and a missing application context both return null before any
        // asset is opened, so callers see the same null as they would for a read failure.
        if (TextUtils.isEmpty(name)) {
            AnalyticsLogger.logMessage("FileUtils", "loadAssetFileContent illegal fileName=" + name);
            return null;
        }
        Context context = LogSanitizer.getContext();
        if (context == null) {
            AnalyticsLogger.logMessage("FileUtils", "loadAssetFileContent context null");
            return null;
        }
        InputStream inputStream = null;
        try {
            // The whole asset is read into memory and decoded as UTF-8; any Throwable, including a
            // missing asset, is logged and turned into null, and the finally block closes the
            // stream on every path.
            inputStream = context.getResources().getAssets().open(name);
            return new String(kotlin.io.ByteStreamsKt.readBytes(inputStream), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Throwable th) {
            AnalyticsLogger.logMessage("FileUtils", "loadAssetFileContent failWithEx=" + LogSanitizer.sanitize(th));
            return null;
        } finally {
            AndroidUtils.closeQuietly(inputStream);
        }
    }

    /**
     * 将字符串内容写入文件。
     * <p>Write string content to file.</p>
     *
     * @param file    目标文件 / target file
     * @param content 文件内容 / content to write
     */
    public static void writeStringToFile(File file, String content) {
        // Null content is logged and skipped, which leaves any existing file untouched; otherwise
        // FileOutputStream opens without append, so an existing file is truncated and replaced.
        if (content == null) {
            AnalyticsLogger.logMessage("FileUtils", "saveInfoToFile info null");
            return;
        }
        byte[] bytes = content.getBytes(CommonConstants.CHARSET);
        if (bytes == null) {
            AnalyticsLogger.logMessage("FileUtils", "saveDataToFile empty data");
            return;
        }
        FileOutputStream fileOutputStream = null;
        // IO failures are only logged, so the caller gets no signal that the write did not happen.
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
        } catch (IOException e) {
            AnalyticsLogger.logMessage("FileUtils", "saveDataToFile failE=" + LogSanitizer.sanitize(e));
        } finally {
            AndroidUtils.closeQuietly(fileOutputStream);
        }
    }

    public static void initBouncyCastle() {
        // Double-checked locking: the volatile read skips the lock once a provider exists, and the
        // second check inside the lock keeps two racing threads from both calling
        // Security.addProvider.
        if (bouncyCastleProvider != null) {
            return;
        }
        synchronized (CryptoUtils.class) {
            if (bouncyCastleProvider == null) {
                bouncyCastleProvider = new BouncyCastleProvider();
                Security.addProvider(bouncyCastleProvider);
            }
        }
    }

    public static boolean deleteRecursively(File file) {
        // A null or already missing path counts as deleted and returns true; a plain file returns
        // the result of its own delete.
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        // listFiles returns null on an I/O error, and the children are then skipped. Child results
        // are ignored, so a failed child shows up only as the final directory delete returning
        // false, since a non-empty directory cannot be deleted.
        File[] listFiles = file.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (File child : listFiles) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static String readFileToString(File file) {
        // Reads the file through a 1024-byte chunk buffer into a growable array, then decodes it
        // with CommonConstants.CHARSET; an empty file and any IOException, including a missing
        // file, both yield the empty string.
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] data = new byte[1024];
            byte[] bytes = new byte[1024];
            int total = 0;
            while (true) {
                int count = fileInputStream.read(bytes);
                if (count == -1) {
                    break;
                } else if (count > 0) {
                    // When a chunk does not fit, the new capacity is twice the old capacity plus
                    // the chunk: with data.length 1024, total 1000 and count 100, the grown array
                    // holds 2248 bytes and the 100 new bytes follow the first 1000.
                    if (data.length - total >= count) {
                        System.arraycopy(bytes, 0, data, total, count);
                    } else {
                        // grow the buffer to twice the needed size
                        byte[] grown = new byte[(data.length + count) << 1];
                        System.arraycopy(data, 0, grown, 0, total);
                        System.arraycopy(bytes, 0, grown, total, count);
                        data = grown;
                    }
                    total += count;
                }
            }
            if (total == 0) {
                return "";
            }
            // content is cut to exactly total bytes so that the unused tail of data is not
            // decoded.
            byte[] content = new byte[total > 0 ? total : 0];
            if (content.length > 0) {
                System.arraycopy(data, 0, content, 0, content.length);
            }
            return new String(content, CommonConstants.CHARSET);
        } catch (IOException e) {
            AnalyticsLogger.logMessage("FileUtils", "getInfoFromFile failE=" + LogSanitizer.sanitize(e));
            return "";
        } finally {
            AndroidUtils.closeQuietly(fileInputStream);
        }
    }

    /**
     * 定点乘法：计算 value * factor 并右移 bits 位，按最高舍去位四舍五入。
     * <p>Fixed-point multiply: (value * factor) >> bits, rounded by the highest dropped bit.</p>
     */
    public static BigInteger fixedPointMultiply(int bits, BigInteger value, BigInteger factor) {
        // The sign comes from factor alone and is re-applied after rounding, so the rounding acts
        // on the magnitude; bits must be at least 1, because testBit throws for a negative index.
        // Example: bits 2, value 5, factor 3 give product 15 (binary 1111); bit 1 is set, so 15 >>
        // 2 = 3 rounds up to 4, and factor -3 returns -4.
        boolean negative = factor.signum() < 0;
        BigInteger product = value.multiply(factor.abs());
        boolean roundUp = product.testBit(bits - 1);
        BigInteger result = product.shiftRight(bits);
        if (roundUp) {
            result = result.add(BigInteger.ONE);
        }
        return negative ? result.negate() : result;
    }

    /**
     * 关闭输入流并忽略异常。
     * <p>Close input stream quietly.</p>
     *
     * @param inputStream 输入流 / input stream
     */
    public static void closeQuietly(InputStream inputStream) {
        // A null stream is ignored and a close failure is only logged.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                ShareCloudTools.logErrorWithThrowable("FileEncryptUitl", "inputStream close error ", e);
            }
        }
    }

    /**
     * 使用AES-GCM方式解密文件。
     * <p>Decrypt input stream to output stream using AES-GCM.</p>
     *
     * @param inputStream  输入流 / input stream
     * @param outputStream 输出流 / output stream
     * @param key          密钥 / key
     * @return 是否成功 / success or not
     */
    public static boolean decryptStream(FileInputStream inputStream, OutputStream outputStream, byte[] key) {
        try {
            // Expects the layout that encryptStream writes: a 12-byte IV, then the AES-GCM
            // ciphertext with its 128-bit tag at the end. The BC provider is registered first
            // because the cipher is requested by that provider name.
            initBouncyCastle();
            byte[] iv = new byte[12];
            inputStream.read(iv);
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding", "BC");
            // Mode 2 is Cipher.DECRYPT_MODE. The key length selects AES-128, -192 or -256; any
            // other length makes init throw, and the method returns false.
            instance.init(2, new SecretKeySpec(key, "AES"), gcmSpec);
            byte[] buffer = new byte[1048576];
            // Reads in 1 MiB chunks; a read of 0 or -1 ends the loop, and doFinal then checks the
            // GCM tag. A tag mismatch throws and false is returned, but bytes already written to
            // outputStream are not taken back.
            while (true) {
                int read = inputStream.read(buffer);
                if (read > 0) {
                    byte[] update = instance.update(buffer, 0, read);
                    if (update != null) {
                        outputStream.write(update);
                    }
                } else {
                    byte[] doFinal = instance.doFinal();
                    if (doFinal != null && doFinal.length > 0) {
                        outputStream.write(doFinal);
                    }
                    outputStream.flush();
                    return true;
                }
            }
        } catch (Exception e) {
            // Every exception, a tag mismatch included, becomes false. inputStream is closed in
            // all cases, while outputStream is only flushed on success and stays open for the
            // caller.
            ShareCloudTools.logErrorWithThrowable("FileEncryptUitl", "decryptFile", e);
            return false;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e2) {
                ShareCloudTools.logErrorWithThrowable("FileEncryptUitl", "decryptFile is.close", e2);
            }
        }
    }

    /**
     * 分段解密文件到指定偏移位置。
     * <p>Decrypt a file slice into target offset.</p>
     *
     * @param inputFile         输入文件 / input file
     * @param targetFile        目标文件 / target file
     * @param startOffset       起始偏移 / start offset
     * @param key               密钥 / key
     * @param enableBouncyCastle 是否启用BC / whether enable BC
     * @return 是否成功 / success or not
     */
    public static boolean decryptSliceFile(File inputFile, File targetFile, long startOffset, byte[] key,
                                           boolean enableBouncyCastle) {
        // Both files must already exist, or false is returned without opening anything. The target
        // is opened, not created or truncated, so bytes outside the written slice stay as they
        // were.
        if (targetFile.exists() && inputFile.exists()) {
            InputStream inputStream = null;
            RandomAccessFile randomAccessFile = null;
            try {
                byte[] iv = new byte[12];
                inputStream = new FileInputStream(inputFile);
                inputStream.read(iv);
                GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
                Cipher instance;
                // The flag chooses between the BC provider, registered on demand, and the
                // platform's default AES/GCM provider; both read the same IV-plus-ciphertext
                // layout.
                if (enableBouncyCastle) {
                    initBouncyCastle();
                    instance = Cipher.getInstance("AES/GCM/NoPadding", "BC");
                } else {
                    ShareCloudTools.logDebug("FileEncryptUitl", "decryptSliceFile Not Use BC Provider");
                    instance = Cipher.getInstance("AES/GCM/NoPadding");
                }
                instance.init(2, new SecretKeySpec(key, "AES"), gcmSpec);
                byte[] buffer = new byte[1048576];
                // Mode "rwd" writes file content to the device synchronously, and seek places the
                // first plaintext byte at startOffset; a slice whose plaintext is N bytes, written
                // at offset 0, and the next slice written at offset N fill one target file side by
                // side.
                randomAccessFile = new RandomAccessFile(targetFile, "rwd");
                randomAccessFile.seek(startOffset);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read > 0) {
                        byte[] update = instance.update(buffer, 0, read);
                        if (update != null) {
                            randomAccessFile.write(update);
                        }
                    } else {
                        byte[] doFinal = instance.doFinal();
                        if (doFinal != null && doFinal.length > 0) {
                            randomAccessFile.write(doFinal);
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
                // Any exception, a GCM tag mismatch at doFinal included, gives false and logs its
                // class name; the finally block closes the input stream and the RandomAccessFile
                // if they were opened.
                ShareCloudTools.logErrorWithThrowable("FileEncryptUitl", "decryptSliceFile " + e.getClass().getName(), e);
                return false;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                        ShareCloudTools.logErrorWithThrowable("FileEncryptUitl", "decryptSliceFile is.close", e2);
                    }
                }
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException e3) {
                        ShareCloudTools.logErrorWithThrowable("FileEncryptUitl", "decryptSliceFile randomAccessFile.close", e3);
                    }
                }
            }
        }
        return false;
    }

    public static ArrayList detectPatterns(com.google.zxing.common.BitMatrix pixels) {
        // Returns an empty list for a matrix of zero height, and otherwise an empty list or a list
        // holding one eight-slot corner array.
        ArrayList arrayList = new ArrayList<>();
        int height = pixels.getHeight();
        if (height <= 0) {
            return arrayList;
        }
        int width = pixels.getWidth();
        Point2F[] points = new Point2F[8];
        // The first search scans from row 0, column 0 with patternA; columnOrderA places its
        // corners in slots 0, 4, 1 and 5.
        Point2F[] startCandidates = findPatternCandidates(pixels, height, width, 0, 0, patternA);
        for (int i = 0; i < 4; i++) {
            points[columnOrderA[i]] = startCandidates[i];
        }
        // points[4] is patternA's first-row end corner, so the patternB search starts at that row
        // and column, to the right of the first match; if patternA was not found the slot is null
        // and the search starts at the origin.
        Point2F point = points[4];
        Point2F[] endCandidates = findPatternCandidates(pixels, height, width, point != null ? (int) point.y : 0,
                point != null ? (int) point.x : 0, patternB);
        // patternB's corners fill slots 6, 2, 7 and 3. Slots 0 and 1 then hold patternA's start
        // column on its first and last rows and slots 4 and 5 its end column; slots 6 and 7 hold
        // patternB's start column and slots 2 and 3 its end column.
        for (int i = 0; i < 4; i++) {
            points[columnOrderB[i]] = endCandidates[i];
        }
        // The array is kept when patternA's first-row start or patternB's last-row end was found;
        // because findPatternCandidates nulls all four of its corners together, this means at
        // least one pattern matched.
        if (points[0] == null && points[3] == null) {
            return arrayList;
        } else {
            arrayList.add(points);
            return arrayList;
        }
    }

    public static void encryptStream(InputStream inputStream, byte[] key, String outFilePath, boolean useBouncyCastle) {
        byte[] iv = new byte[12];
        Cipher instance = null;
        try {
            SecureRandom.getInstanceStrong().nextBytes(iv);
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
            if (useBouncyCastle) {
                initBouncyCastle();
                instance = Cipher.getInstance("AES/GCM/NoPadding", "BC");
            } else {
                ShareCloudTools.logDebug("FileEncryptUitl", "encryptStream Not Use BC Provider");
                instance = Cipher.getInstance("AES/GCM/NoPadding");
            }
            instance.init(1, new SecretKeySpec(key, "AES"), gcmSpec);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("FileEncryptUitl", "encryptStream error", e);
        }
        if (instance == null) {
            ShareCloudTools.logError("FileEncryptUitl", "cipher is null");
            return;
        }
        byte[] buffer = new byte[1048576];
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(outFilePath);
            // the IV is stored in front of the ciphertext
            fileOutputStream.write(iv);
            while (true) {
                int read = inputStream.read(buffer);
                if (read != -1) {
                    byte[] update = instance.update(buffer, 0, read);
                    if (update != null) {
                        fileOutputStream.write(update);
                    }
                } else {
                    byte[] doFinal = instance.doFinal();
                    if (doFinal != null) {
                        fileOutputStream.write(doFinal);
                    }
                    fileOutputStream.flush();
                    break;
                }
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("FileEncryptUitl", "encryptStream error", e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e2) {
                    ShareCloudTools.logErrorWithThrowable("FileEncryptUitl", "finally error", e2);
                }
            }
            closeQuietly(inputStream);
        }
    }

    static {
        columnOrderA = new int[]{0, 4, 1, 5};
        columnOrderB = new int[]{6, 2, 7, 3};
        patternA = new int[]{8, 1, 1, 1, 1, 1, 1, 3};
        patternB = new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1};
        byteBuffer = new byte[1024];
        intBuffer = new int[1024];
    }

    /**
     * 在一行内查找与给定宽度比例匹配的图案，返回起止列或 null。
     * <p>Finds a run pattern in one row; returns its start and end column or null.</p>
     */
    public static int[] findGuardPattern(com.google.zxing.common.BitMatrix matrix, int startX, int row, int endX, int[] pattern, int[] counters) {
        // counters is expected to hold pattern.length entries, because patternErrorScore walks
        // counters.length entries of both arrays; it is cleared so that an earlier row leaves no
        // counts.
        Arrays.fill(counters, 0, counters.length, 0);
        int x = startX;
        int backtracked = 0;
        // If startX lands inside a set run, x steps left by up to three pixels, never past column
        // 0, so that the start of the run is measured.
        while (matrix.get(x, row) && x > 0 && backtracked < 3) {
            backtracked++;
            x--;
        }
        int length = pattern.length;
        int patternStart = x;
        int counterPosition = 0;
        // Runs alternate, starting with set pixels: a pixel of the current run's colour extends
        // the current counter, and any other pixel closes it.
        boolean isWhite = false;
        for (; x < endX; x++) {
            if (matrix.get(x, row) != isWhite) {
                counters[counterPosition]++;
            } else {
                // When the last run closes, the window is scored, and a score below 0.42 returns
                // the start and current column. Otherwise the first two runs are dropped:
                // patternStart moves past their widths, the other counts shift down two places,
                // and the closing pixel starts a new run. For patternA, counters 8,1,1,1,1,1,1,3
                // score 0 and match at once.
                if (counterPosition == length - 1) {
                    if (patternErrorScore(counters, pattern) < 0.42f) {
                        return new int[]{patternStart, x};
                    }
                    patternStart += counters[0] + counters[1];
                    int last = counterPosition - 1;
                    System.arraycopy(counters, 2, counters, 0, last);
                    counters[last] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // A run that reaches endX without closing is scored too, with x - 1 as the last column
        // inside the row.
        if (counterPosition == length - 1 && patternErrorScore(counters, pattern) < 0.42f) {
            return new int[]{patternStart, x - 1};
        }
        return null;
    }

    /**
     * 自上而下查找图案的首行和末行，返回四个角点；范围不足10行时全部为 null。
     * <p>Finds the first and last rows of a pattern and returns four corner points, all null if it spans under 10 rows.</p>
     */
    public static Point2F[] findPatternCandidates(com.google.zxing.common.BitMatrix matrix, int height, int width, int startRow, int startColumn,
                                                  int[] pattern) {
        // Scans rows five apart from startRow until the pattern matches, walks up row by row to
        // the first row that still matches, then follows the pattern downward, accepting a row
        // only when both of its ends move fewer than 5 columns from the last accepted row.
        Point2F[] pointFArr = new Point2F[4];
        int[] counters = new int[pattern.length];
        int firstRow;
        boolean found;
        while (true) {
            if (startRow >= height) {
                firstRow = startRow;
                found = false;
                break;
            }
            int[] location = findGuardPattern(matrix, startColumn, startRow, width, pattern, counters);
            // Once a row matches, the rows above are tried one at a time and location keeps the
            // topmost match, so the top corners come from the first matching row even though the
            // coarse scan steps five rows.
            if (location != null) {
                // move up while the pattern is still present
                while (true) {
                    firstRow = startRow;
                    if (firstRow <= 0) {
                        break;
                    }
                    startRow = firstRow - 1;
                    int[] previous = findGuardPattern(matrix, startColumn, startRow, width, pattern, counters);
                    if (previous == null) {
                        break;
                    }
                    location = previous;
                }
                float y = firstRow;
                pointFArr[0] = new Point2F(location[0], y);
                pointFArr[1] = new Point2F(location[1], y);
                found = true;
                break;
            }
            // Without a match the scan moves down five rows; once startRow reaches height,
            // firstRow is set past the matrix and found stays false.
            startRow += 5;
        }
        int row = firstRow + 1;
        if (found) {
            int[] previousLocation = {(int) pointFArr[0].x, (int) pointFArr[1].x};
            int skippedRows = 0;
            // Each search starts at the previous start column. Up to 26 failing rows in a row are
            // tolerated, and the 27th failure ends the scan.
            for (; row < height; row++) {
                int[] location = findGuardPattern(matrix, previousLocation[0], row, width, pattern, counters);
                if (location != null && Math.abs(previousLocation[0] - location[0]) < 5
                        && Math.abs(previousLocation[1] - location[1]) < 5) {
                    previousLocation = location;
                    skippedRows = 0;
                } else {
                    if (skippedRows > 25) {
                        break;
                    }
                    skippedRows++;
                }
            }
            // row steps back past the failing rows to the last accepted row: if rows 101 to 126
            // fail after row 100 was accepted, row 127 breaks the loop with skippedRows 26, and
            // 127 - 27 = 100; stopping at height gives the same result.
            row -= skippedRows + 1;
            float y = row;
            pointFArr[2] = new Point2F(previousLocation[0], y);
            pointFArr[3] = new Point2F(previousLocation[1], y);
        }
        // A match spanning fewer than 10 rows is discarded. When nothing was found, row is
        // firstRow + 1, so the corners, already null, stay null.
        if (row - firstRow < 10) {
            Arrays.fill(pointFArr, null);
        }
        return pointFArr;
    }

    public static String getAppName() {
        return CommonUtils4.context.getString(R.string.app_name_domestic);
    }

    public static String buildFileName(long j, String str, String str2) throws IOException {
        // Joins the directory from FilePathUtils with the number, an underscore and str2, with no
        // separator added: j 42 and str2 "a.bin" give the directory string followed by "42_a.bin".
        // The declared IOException can only come from getDirectory.
        return FilePathUtils.getDirectory(str) + j + "_" + str2;
    }

    /**
     * 根据名称、类型参数、子元素名称和种类计算哈希值。
     * <p>Hash over the name, type parameters, element names and element kinds.</p>
     */
    public static final int computeTypeHash(kotlinx.serialization.descriptors.SerialDescriptor descriptor, kotlinx.serialization.descriptors.SerialDescriptor[] typeParams) {
        // Combines the parts the way list hash codes do, multiplying by 31 at each step: first the
        // serial name and the type parameter array, then a hash of the element serial names and a
        // hash of the element kinds, each started at 1; a descriptor with no elements adds 1 for
        // each of the last two.
        int result = descriptor.getSerialName().hashCode() * 31 + Arrays.hashCode(typeParams);
        int remaining = descriptor.getElementsCount();
        int namesHash = 1;
        while (remaining > 0) {
            // count - remaining walks the elements in index order, from 0 to getElementsCount() -
            // 1.
            int count = descriptor.getElementsCount();
            kotlinx.serialization.descriptors.SerialDescriptor element = descriptor.getElementDescriptor(count - remaining);
            remaining--;
            String name = element.getSerialName();
            namesHash = namesHash * 31 + (name != null ? name.hashCode() : 0);
        }
        remaining = descriptor.getElementsCount();
        int kindsHash = 1;
        while (remaining > 0) {
            int count = descriptor.getElementsCount();
            kotlinx.serialization.descriptors.SerialKind kind = descriptor.getElementDescriptor(count - remaining).getKind();
            remaining--;
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }
        return (result * 31 + namesHash) * 31 + kindsHash;
    }

    /**
     * 将7个64位字拆分为59位的分块。
     * <p>Splits seven 64-bit words into 59-bit limbs.</p>
     */
    public static void splitLimbs(long[] inp, long[] r) {
        // Bits 0 to 58 of the 448-bit input go to r[0], and each later limb takes the next 59 bits
        // by joining the top bits of one word with the low bits of the next: r[1] starts at bit
        // 59, r[2] at bit 118, and r[6] at bit 354.
        long inp30 = inp[0];
        long inp31 = inp[1];
        long inp32 = inp[2];
        long inp33 = inp[3];
        long inp34 = inp[4];
        long inp35 = inp[5];
        long inp36 = inp[6];

        r[0] = inp30 & 0x7ffffffffffffffL;

        r[1] = ((inp31 << 5) ^ (inp30 >>> 59)) & 0x7ffffffffffffffL;
        r[2] = ((inp32 << 10) ^ (inp31 >>> 54)) & 0x7ffffffffffffffL;
        r[3] = ((inp33 << 15) ^ (inp32 >>> 49)) & 0x7ffffffffffffffL;
        r[4] = ((inp34 << 20) ^ (inp33 >>> 44)) & 0x7ffffffffffffffL;
        r[5] = ((inp35 << 25) ^ (inp34 >>> 39)) & 0x7ffffffffffffffL;

        // The last limb is not masked: it holds inp[5]'s bits from bit 34 up, joined with inp[6]
        // shifted left by 30.
        r[6] = (inp36 << 30) ^ (inp35 >>> 34);
    }

    /**
     * 无进位多项式乘法（Karatsuba），结果写入14个字。
     * <p>Carry-less Karatsuba multiplication into 14 words.</p>
     */
    public static void karatsubaMultiply(long[] a, long[] b, long[] z) {
        // Works on 59-bit limbs, so each limb product has at most 117 bits and fits two 59-bit
        // slots of z. The diagonal products a_i*b_i go to slots 2i and 2i+1 first.
        long[] a15 = new long[7];
        long[] b15 = new long[7];
        splitLimbs(a, a15);
        splitLimbs(b, b15);

        long[] t = new long[8];

        for (int i = 0; i < 7; ++i) {
            multiplyChunk(t, a15[i], b15[i], z, (i << 1));
        }

        // This xor chain turns the diagonal products into the sums a_i*b_i + a_j*b_j needed at
        // each slot i + j, so that adding (a_i^a_j)(b_i^b_j) below completes each cross term
        // a_i*b_j + a_j*b_i, since addition here is xor.
        long z0 = z[0];
        long z1 = z[1];
        long even = z[2] ^ z0;
        long r1 = z[1] = even ^ z1;
        long odd = z1 ^ z[3];
        even ^= z[4];
        long r2 = z[2] = even ^ odd;
        odd ^= z[5];
        even ^= z[6];
        long r3 = z[3] = even ^ odd;
        odd ^= z[7];
        even ^= z[8];
        long r4 = z[4] = even ^ odd;
        odd ^= z[9];
        even ^= z[10];
        long r5 = z[5] = even ^ odd;
        odd ^= z[11];
        even ^= z[12];
        long r6 = z[6] = even ^ odd;
        long high = odd ^ z[13] ^ even;
        z[7] = z0 ^ high;
        z[8] = r1 ^ high;
        z[9] = r2 ^ high;
        z[10] = r3 ^ high;
        z[11] = r4 ^ high;
        z[12] = r5 ^ high;
        z[13] = r6 ^ high;

        // Each call adds (a_i ^ a_j)(b_i ^ b_j) at slot i + j for every pair i < j, 21 pairs in
        // all; slot 3, for example, gets the pairs (0,3) and (1,2).
        multiplyChunk(t, a15[0] ^ a15[1], b15[0] ^ b15[1], z, 1);
        multiplyChunk(t, a15[0] ^ a15[2], b15[0] ^ b15[2], z, 2);
        multiplyChunk(t, a15[0] ^ a15[3], b15[0] ^ b15[3], z, 3);
        multiplyChunk(t, a15[1] ^ a15[2], b15[1] ^ b15[2], z, 3);
        multiplyChunk(t, a15[0] ^ a15[4], b15[0] ^ b15[4], z, 4);
        multiplyChunk(t, a15[1] ^ a15[3], b15[1] ^ b15[3], z, 4);
        multiplyChunk(t, a15[0] ^ a15[5], b15[0] ^ b15[5], z, 5);
        multiplyChunk(t, a15[1] ^ a15[4], b15[1] ^ b15[4], z, 5);
        multiplyChunk(t, a15[2] ^ a15[3], b15[2] ^ b15[3], z, 5);
        multiplyChunk(t, a15[0] ^ a15[6], b15[0] ^ b15[6], z, 6);
        multiplyChunk(t, a15[1] ^ a15[5], b15[1] ^ b15[5], z, 6);
        multiplyChunk(t, a15[2] ^ a15[4], b15[2] ^ b15[4], z, 6);
        multiplyChunk(t, a15[1] ^ a15[6], b15[1] ^ b15[6], z, 7);
        multiplyChunk(t, a15[2] ^ a15[5], b15[2] ^ b15[5], z, 7);
        multiplyChunk(t, a15[3] ^ a15[4], b15[3] ^ b15[4], z, 7);
        multiplyChunk(t, a15[2] ^ a15[6], b15[2] ^ b15[6], z, 8);
        multiplyChunk(t, a15[3] ^ a15[5], b15[3] ^ b15[5], z, 8);
        multiplyChunk(t, a15[3] ^ a15[6], b15[3] ^ b15[6], z, 9);
        multiplyChunk(t, a15[4] ^ a15[5], b15[4] ^ b15[5], z, 9);
        multiplyChunk(t, a15[4] ^ a15[6], b15[4] ^ b15[6], z, 10);
        multiplyChunk(t, a15[5] ^ a15[6], b15[5] ^ b15[6], z, 11);

        // join the 59-bit limbs back into 64-bit words
        long w0 = z[0];
        // Slot k holds bits from bit 59k, so word k is rebuilt from slot k shifted right by 5k and
        // slot k + 1 shifted left by 59 - 5k. Word 11 also takes slot 13's low bit, word 12 gets
        // the rest of slot 13, and z[13] keeps a slot value that reduceField never reads.
        long w1 = z[1];
        long w2 = z[2];
        long w3 = z[3];
        long w4 = z[4];
        long w5 = z[5];
        long w6 = z[6];
        long w7 = z[7];
        long w8 = z[8];
        long w9 = z[9];
        long w10 = z[10];
        long w11 = z[11];
        long w12 = z[12];
        long w13 = z[13];
        z[0] = w0 ^ w1 << 59;
        z[1] = w1 >>> 5 ^ w2 << 54;
        z[2] = w2 >>> 10 ^ w3 << 49;
        z[3] = w3 >>> 15 ^ w4 << 44;
        z[4] = w4 >>> 20 ^ w5 << 39;
        z[5] = w5 >>> 25 ^ w6 << 34;
        z[6] = w6 >>> 30 ^ w7 << 29;
        z[7] = w7 >>> 35 ^ w8 << 24;
        z[8] = w8 >>> 40 ^ w9 << 19;
        z[9] = w9 >>> 45 ^ w10 << 14;
        z[10] = w10 >>> 50 ^ w11 << 9;
        z[11] = w11 >>> 55 ^ w12 << 4 ^ w13 << 63;
        z[12] = w13 >>> 1;
    }

    /**
     * 两个59位分块的无进位乘法，结果异或到 z[index] 和 z[index + 1]。
     * <p>Carry-less product of two 59-bit limbs, XORed into z[index] and z[index + 1].</p>
     */
    public static void multiplyChunk(long[] table, long x, long y, long[] z, int index) {
        // Builds y times each polynomial of degree below 3 in table[1] to table[7]. table[0] must
        // be 0, which holds because the caller passes a fresh array and slot 0 is never written.
        table[1] = y;
        long y3 = table[3] = (table[2] = y << 1) ^ y;
        table[5] = (table[4] = y << 2) ^ y;
        table[7] = (table[6] = y3 << 1) ^ y;
        // x is used six bits at a time: bits 0 to 5 here, then the chunks at shifts 54 down to 6
        // in the loop, so bits of x above bit 59 are never read.
        int bits = (int) x;
        long low = table[bits >>> 3 & 7] << 3 ^ table[bits & 7];
        long high = 0L;
        int shift = 54;
        do {
            bits = (int) (x >>> shift);
            long product = table[bits & 7] ^ table[bits >>> 3 & 7] << 3;
            low ^= product << shift;
            // Java masks a long shift count to six bits, so >>> -shift is >>> (64 - shift) and
            // catches the bits that << shift pushed out of low.
            high ^= product >>> -shift;
            shift -= 6;
        } while (shift > 0);
        // The result is split at bit 59 to match the limb layout: bits 0 to 58 go into z[index]
        // and the rest into z[index + 1].
        z[index] ^= 0x7ffffffffffffffL & low;
        z[index + 1] ^= low >>> 59 ^ high << 5;
    }

    public static void squareExpanded(long[] x, long[] z) {
        CryptoUtils2.INSTANCE.bitsliceInterleave(6, x, z);
        // Word 12 of the 13-word output comes from the low 32 bits of x[6], apart from the first
        // six words handled above.
        z[12] = CryptoUtils2.INSTANCE.spreadBits32((int) x[6]);
    }

    public static boolean isWifiEnhanceAvailable() {
        try {
            Class<?> cls = Class.forName("android.net.wifienhance.WifiEnhanceManager");
            // A null parameter-type array counts as empty, so these look up no-argument methods; a
            // missing class, a missing method or any other Throwable gives false.
            cls.getMethod("getWifiConfigFromLocal", null);
            cls.getMethod("getCurrentSSID", null);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    public static void multiplyField(long[] a, long[] b, long[] c) {
        // The 14-word product buffer is separate from a, b and c, and reduceField writes c only
        // after both inputs are read, so c may be the same array as a or b.
        long[] product = new long[14];
        karatsubaMultiply(a, b, product);
        reduceField(product, c);
    }

    public static float patternErrorScore(int[] counters, int[] pattern) {
        // Returns the mean absolute deviation per pixel between the runs and the pattern scaled to
        // the same total width. It returns infinity when fewer pixels than pattern units were seen
        // or when one run strays by more than 0.8 units. Example: counters 3,1 against pattern 1,1
        // give unit 2, deviations 1 and 1, and a score of 2 / 4 = 0.5.
        int length = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        float unitBarWidth = (float) total / patternLength;
        float maxIndividualVariance = 0.8f * unitBarWidth;
        float totalVariance = 0.0f;
        for (int i = 0; i < length; i++) {
            float counter = (float) counters[i];
            float scaledPattern = pattern[i] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }

    /**
     * 将乘积模约简为7个字。
     * <p>Reduces a product to seven words.</p>
     */
    public static void reduceField(long[] z, long[] a) {
        // Folds words 7 to 12 of the product back into words 0 to 6, xoring each high word in at
        // several shifted positions. Words 7 and 6 are first gathered into t7 and t6, because they
        // take bits from higher words before they are folded themselves.
        long z0 = z[0];
        long z1 = z[1];
        long z2 = z[2];
        long z3 = z[3];
        long z4 = z[4];
        long z5 = z[5];
        long z6 = z[6];
        long z7 = z[7];
        long z12 = z[12];
        long t7 = z7 ^ z12 >>> 2;
        long z11 = z[11];
        long t6 = z6 ^ (z12 >>> 25 ^ z12 << 62) ^ z11 >>> 2;
        long z10 = z[10];
        long z9 = z[9];
        long z8 = z[8];
        // Only the low 25 bits of word 6 stay in the result, so the bits above them, carry, are
        // folded into words 0 and 1 as well; the output is a 409-bit value, 6 * 64 + 25, in seven
        // words.
        long carry = t6 >>> 25;
        a[0] = z0 ^ t7 << 39 ^ carry;
        a[1] = carry << 23 ^ (z1 ^ z8 << 39 ^ (t7 >>> 25 ^ t7 << 62));
        a[2] = z2 ^ z9 << 39 ^ (z8 >>> 25 ^ z8 << 62) ^ t7 >>> 2;
        a[3] = z3 ^ z10 << 39 ^ (z9 >>> 25 ^ z9 << 62) ^ z8 >>> 2;
        a[4] = z4 ^ z11 << 39 ^ (z10 >>> 25 ^ z10 << 62) ^ z9 >>> 2;
        a[5] = z5 ^ z12 << 39 ^ (z11 >>> 25 ^ z11 << 62) ^ z10 >>> 2;
        a[6] = t6 & 0x1ffffffL;
    }

    public static void squareNTimes(int count, long[] x, long[] z) {
        // Runs one expand-and-reduce round, then count - 1 more rounds that feed z back in; a
        // count of 0 or less still runs exactly one round. x is read only by the first
        // squareExpanded, so z may be the same array as x.
        long[] expanded = new long[13];
        squareExpanded(x, expanded);
        while (true) {
            reduceField(expanded, z);
            if (--count <= 0) {
                return;
            }
            squareExpanded(z, expanded);
        }
    }

    public static void writeStreamToFile(InputStream inputStream, String outFilePath) {
        // commons-io's openOutputStream creates missing parent directories and truncates an
        // existing file. Data is copied in 1 MiB chunks, failures are only logged, and both
        // streams are closed afterwards.
        byte[] buffer = new byte[1048576];
        int len;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = org.apache.commons.io.FileUtils.openOutputStream(new File(outFilePath));
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
            }
            fileOutputStream.flush();
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("FileEncryptUitl", "writeStream error", e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    ShareCloudTools.logErrorWithThrowable("FileEncryptUitl", "finally error", e);
                }
            }
            closeQuietly(inputStream);
        }
    }

    // ---- the members that stood in CryptoUtils.kt

    public static GuideCardApi cardService = null;

    public static volatile Context appContext = null;

    /**
     * Sentinel markers compared by reference; findSegment returns closedMarker when it finds it as
     * a segment's next link.
     */
    public static final BracketedString closedMarker = new BracketedString("CLOSED");
    public static final BracketedString stateRegMarker = new BracketedString("STATE_REG");
    public static final BracketedString stateCompletedMarker = new BracketedString("STATE_COMPLETED");
    public static final BracketedString stateCancelledMarker = new BracketedString("STATE_CANCELLED");
    public static final BracketedString noResultMarker = new BracketedString("NO_RESULT");
    public static final BracketedString paramClause0Marker = new BracketedString("PARAM_CLAUSE_0");

    public static byte[] getSignatureSha256(Context context) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
            // Only the first signer of the fixed package is hashed; an absent package or digest
            // algorithm yields null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.hihonor.id",
                    PackageManager.GET_SIGNING_CERTIFICATES);
            messageDigest.update(packageInfo.signingInfo.getApkContentsSigners()[0].toByteArray());
            return messageDigest.digest();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // Only a missing package or a missing digest algorithm is caught here; any other
            // exception reaches the caller.
            CloudAppUtils.logError("SignatureUtils", "getSHA256Signature Exception : " + e.getClass().getSimpleName());
            return null;
        }
    }

    /**
     * Normalize curve point: p must belong to a curve that curve contains; it is normalized, then
     * re-expressed in curve's own representation.
     */
    public static CurvePoint normalizeOnCurve(Curve curve, CurvePoint p) {
        if (!curve.contains(p.curve)) {
            throw new IllegalArgumentException("Point must be on the same curve");
        }
        return curve.importPoint(p.normalize());
    }

    public static int compareNullable(Comparable obj1, Comparable obj2) {
        // Identity is checked first, so two nulls or the same object compare equal without calling
        // compareTo; otherwise null sorts before any value, e.g. compareNullable(null, 5) returns
        // -1.
        if (obj1 == obj2) {
            return 0;
        } else if (obj1 == null) {
            return -1;
        } else if (obj2 == null) {
            return 1;
        }
        return obj1.compareTo(obj2);
    }

    public static Object findSegment(LinkedListSegment segment, long id, SuspendFunction function) {
        // Walks next links until it reaches a segment whose id is at least the target and that is
        // not removed, and returns it, or returns closedMarker once the chain is closed.
        LinkedListSegment current = segment;
        while (current.getId() < id || current.isRemoved()) {
            Object next = LinkedListNode.NEXT_UPDATER.get(current);
            if (next == closedMarker) {
                return closedMarker;
            }
            LinkedListSegment tentativeNext = (LinkedListSegment) next;
            // At the tail, function makes a segment with the next id, linked with compareAndSet
            // from null; if another thread links one first, the new segment is dropped and the
            // loop reads next again.
            if (tentativeNext == null) {
                LinkedListSegment created = (LinkedListSegment) function.invoke(current.getId() + 1, current);
                boolean linked = false;
                do {
                    if (LinkedListNode.NEXT_UPDATER.compareAndSet(current, null, created)) {
                        // If current was removed while the link was added, current.remove() is
                        // called once it has a successor.
                        if (current.isRemoved()) {
                            current.remove();
                        }
                        linked = true;
                        break;
                    }
                } while (LinkedListNode.NEXT_UPDATER.get(current) == null);
                if (!linked) {
                    continue;
                }
                tentativeNext = created;
            }
            current = tentativeNext;
        }
        return current;
    }

    public static synchronized GuideCardApi getCardService() {
        // Synchronized lazy creation builds the Retrofit service on the first call, and later
        // calls return the same instance.
        if (cardService == null) {
            ShareCloudTools.logInfo("CardService", "init cardService");
            cardService = (GuideCardApi) RetrofitServiceHolder.createService(GuideCardApi.class);
        }
        return cardService;
    }

    /**
     * Creates a DelegatingCallback for the digest's algorithm.
     */
    public static DelegatingCallback createMac(Digest digest) {
        digest.getDigestSize();
        return new DelegatingCallback(digest.getAlgorithmName(), 15);
    }

    public static Class<?> getJavaClass(DriveFileApi vj) {
        // Casts to ClassSupplier, so an argument of any other type throws ClassCastException.
        return ((ClassSupplier) vj).getType();
    }

    public static Class<?> getJavaObjectType(DriveFileApi vj) {
        Class<?> type = ((ClassSupplier) vj).getType();
        // Non-primitive types come back unchanged, and primitives map to their wrapper by name,
        // e.g. int gives Integer.class and void gives Void.class.
        if (!type.isPrimitive()) {
            return type;
        }
        switch (type.getName()) {
            case "boolean": return Boolean.class;
            case "byte": return Byte.class;
            case "char": return Character.class;
            case "short": return Short.class;
            case "int": return Integer.class;
            case "long": return Long.class;
            case "float": return Float.class;
            case "double": return Double.class;
            case "void": return Void.class;
            default: return type;
        }
    }

    public static void checkValid(CurvePoint point) {
        // Every result is validated before being returned, and an invalid point throws.
        if (!point.isValid(false, false)) {
            throw new IllegalStateException("Invalid result");
        }
    }

    /**
     * Sums two wNAF multiplications in one pass, doubling the accumulator once per digit. Digits
     * are odd, so |d| >>> 1 picks the entry for |d| times the point; the shorter digit array is
     * padded with zeros at its top end.
     */
    public static CurvePoint multiplyTwinPoints(CurvePoint[] wnafPointConfigs, CurvePoint[] negWnafPointConfigs,
            byte[] wnafBytes, CurvePoint[] endoWnafPointConfigs, CurvePoint[] endoNegWnafPointConfigs,
            byte[] endoWnafBytes) {
        // Infinity is taken from the first table entry, so wnafPointConfigs must not be empty. The
        // table index is |d| >>> 1, so a digit of 5 uses entry 2 and -5 uses entry 2 of the
        // negated table.
        int width = Math.max(wnafBytes.length, endoWnafBytes.length);
        CurvePoint infinity = wnafPointConfigs[0].curve.getInfinity();
        int zeroes = 0;
        CurvePoint curvePoint = infinity;
        for (int i = width - 1; i >= 0; i--) {
            int wnafBt = i < wnafBytes.length ? wnafBytes[i] : 0;
            int endoWnafBt = i < endoWnafBytes.length ? endoWnafBytes[i] : 0;
            // Zero digits in both streams only add to the pending doubling count.
            if ((wnafBt | endoWnafBt) == 0) {
                ++zeroes;
                continue;
            }
            CurvePoint q = infinity;
            if (wnafBt != 0) {
                q = q.add((wnafBt < 0 ? negWnafPointConfigs : wnafPointConfigs)[Math.abs(wnafBt) >>> 1]);
            }
            if (endoWnafBt != 0) {
                q = q.add((endoWnafBt < 0 ? endoNegWnafPointConfigs : endoWnafPointConfigs)[Math.abs(endoWnafBt) >>> 1]);
            }
            // Pending doublings are applied before each addition, so each digit is added at its
            // own power of two; a trailing run of zeros is applied after the loop.
            if (zeroes > 0) {
                curvePoint = curvePoint.timesPow2(zeroes);
                zeroes = 0;
            }
            curvePoint = curvePoint.addMixed(q);
        }
        return zeroes > 0 ? curvePoint.timesPow2(zeroes) : curvePoint;
    }

    public static boolean isSuccess(BigValueSource status) {
        // Only a version of exactly 1 counts as success.
        return status.getVersion() == 1;
    }

    public static long parseLongSafe(String str) {
        // Null, empty and unparseable input all return 0, so 0 cannot be told apart from a
        // failure. Long.parseLong does not trim, so " 12" gives 0, while "+5" gives 5.
        if (str == null || str.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            ShareCloudTools.logError("ParseUtil", "parseLong error " + e);
            return 0;
        }
    }

    /**
     * Double-and-add from bit 0 upward. k = 0 returns infinity. For example, k = -6 (binary 110)
     * adds 2P and 4P, giving 6P, then negates it.
     */
    public static CurvePoint multiplyPoint(CurvePoint point, BigInteger k) {
        BigInteger absK = k.abs();
        CurvePoint curvePoint = point.curve.getInfinity();
        CurvePoint q = point;
        int t = absK.bitLength();
        if (t > 0) {
            if (absK.testBit(0)) {
                curvePoint = point;
            }
            // At step i, q holds 2^i times point, and it is added when bit i of |k| is set.
            for (int i = 1; i < t; i++) {
                q = q.twice();
                if (absK.testBit(i)) {
                    curvePoint = curvePoint.add(q);
                }
            }
        }
        return k.signum() < 0 ? curvePoint.negate() : curvePoint;
    }

    /**
     * Only values readable as strings are copied, and only the page exposure event is sent.
     */
    public static void reportPageExposure(Bundle bundle) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // getString returns null for a value that is not a string, and such keys are skipped; the
        // eventName entry itself is copied too when it is a string.
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (value != null) {
                map.put(key, value);
            }
        }
        // The event is sent only when eventName equals the exposure name; a missing eventName
        // defaults to empty and sends nothing, though the map is still built.
        if ("Common_Page_Exposure".equals(bundle.getString("eventName", ""))) {
            HiAnalyticsUtil.sendBiEvent("880703060001", map);
        }
    }

    /**
     * Simultaneous multiplication of two points by two scalars: a*p + b*q.
     */
    public static CurvePoint sumOfMultiples(CurvePoint p, BigInteger a, CurvePoint q, BigInteger b) {
        // Picks one of three ways: a Koblitz binary curve multiplies each point alone and adds, a
        // curve with a ScalarSplitter splits both scalars into four wNAF streams, and any other
        // curve uses a fixed-point comb or two wNAF streams. Each path ends in checkValid.
        int width = 8;
        int[] widthProportion = CommonUtils4.windowSizeThresholds;
        Curve curve = p.curve;
        if (!curve.contains(q.curve)) {
            throw new IllegalArgumentException("Point must be on the same curve");
        }
        // q is re-expressed on p's curve, after the curves were checked as compatible.
        CurvePoint point2 = curve.copyPoint(q);
        if (curve instanceof AbstractBinaryCurve && ((AbstractBinaryCurve) curve).isKoblitz()) {
            CurvePoint sum = p.multiply(a).add(point2.multiply(b));
            checkValid(sum);
            return sum;
        }
        Object endomorphism = curve.getScalarSplitter();
        if (endomorphism instanceof ScalarSplitter) {
            ScalarSplitter splitter = (ScalarSplitter) endomorphism;
            CurvePoint[] englvPoints = {p, point2};
            BigInteger[] englvScalars = {a, b};
            BigInteger order = englvPoints[0].curve.order;
            // Scalars are reduced modulo the curve order; each splits into two parts, giving four
            // wNAF streams in total.
            BigInteger[] splitScalars = new BigInteger[4];
            for (int i = 0; i < 2; i++) {
                BigInteger[] parts = splitter.decompose(englvScalars[i].mod(order));
                splitScalars[2 * i] = parts[0];
                splitScalars[2 * i + 1] = parts[1];
            }
            boolean[] negative = new boolean[4];
            IndexedItemState[] infos = new IndexedItemState[4];
            byte[][] wnafs = new byte[4][];
            Object pointMap = splitter.rounder;
            // For each point, the window width comes from the longer of its two parts, and the
            // second part's tables come from a mapped copy of the point that is cached under
            // "bc_endo", with its tables under "bc_wnaf".
            for (int i = 0; i < 2; i++) {
                int positive = i << 1;
                BigInteger scalar = splitScalars[positive];
                negative[positive] = scalar.signum() < 0;
                BigInteger scalarPositive = scalar.abs();
                BigInteger hatScalar = splitScalars[positive + 1];
                negative[positive + 1] = hatScalar.signum() < 0;
                BigInteger hatPositive = hatScalar.abs();
                int calWidth = CommonUtils4.windowSizeFor(Math.max(scalarPositive.bitLength(), hatPositive.bitLength()),
                        width, widthProportion);
                CurvePoint smartPoint = englvPoints[i];
                IndexedItemState wnafInfo = CommonUtils4.getWnafTable(smartPoint, calWidth);
                CurvePoint pHat = ((PointWrapper) smartPoint.curve.getOrCreate(smartPoint, "bc_endo",
                        new SyncPermissionDelegate(6, splitter, smartPoint))).point;
                IndexedItemState hatInfo = (IndexedItemState) pHat.curve.getOrCreate(pHat, "bc_wnaf",
                        new ConfigMonitor(12, wnafInfo, pointMap));
                infos[positive] = wnafInfo;
                infos[positive + 1] = hatInfo;
                // Digits use width min(8, lastIndex), capped by the table's lastIndex.
                wnafs[positive] = CommonUtils4.computeWnaf(Math.min(width, wnafInfo.lastIndex), scalarPositive);
                wnafs[positive + 1] = CommonUtils4.computeWnaf(Math.min(width, hatInfo.lastIndex), hatPositive);
            }
            // A shorter digit array reads as zero above its length, as in multiplyTwinPoints.
            int maxLen = 0;
            for (int i = 0; i < 4; i++) {
                maxLen = Math.max(maxLen, wnafs[i].length);
            }
            CurvePoint zero = infos[0].primaryItems[0].curve.getInfinity();
            int zeroes = 0;
            CurvePoint r = zero;
            for (int i = maxLen - 1; i >= 0; i--) {
                CurvePoint sum = zero;
                for (int j = 0; j < 4; j++) {
                    int wi = i < wnafs[j].length ? wnafs[j][i] : 0;
                    if (wi != 0) {
                        // The wNAF was computed on the absolute value of the part, so a negative
                        // part swaps tables.
                        CurvePoint[] table = (wi < 0) == negative[j] ? infos[j].primaryItems : infos[j].secondaryItems;
                        sum = sum.add(table[Math.abs(wi) >>> 1]);
                    }
                }
                // sum keeps the zero reference only when no digit was added.
                if (sum == zero) {
                    ++zeroes;
                    continue;
                }
                if (zeroes > 0) {
                    r = r.timesPow2(zeroes);
                    zeroes = 0;
                }
                r = r.addMixed(sum);
            }
            if (zeroes > 0) {
                r = r.timesPow2(zeroes);
            }
            checkValid(r);
            return r;
        }
        // Path for curves with no ScalarSplitter; signs are taken off here and handled by swapping
        // tables.
        boolean aNegative = a.signum() < 0;
        boolean bNegative = b.signum() < 0;
        BigInteger absA = a.abs();
        BigInteger absB = b.abs();
        IndexedItemState infoA = CommonUtils4.getWnafTable(p, CommonUtils4.windowSizeFor(absA.bitLength(), width, widthProportion));
        IndexedItemState infoB = CommonUtils4.getWnafTable(point2, CommonUtils4.windowSizeFor(absB.bitLength(), width, widthProportion));
        int combSize = FixedPointUtils.combSize(curve);
        CurvePoint result;
        // The comb is used only for non-negative scalars no longer than combSize(curve) and only
        // when both wNAF tables report state 0 or below; any other case goes to
        // multiplyTwinPoints.
        if (!aNegative && !bNegative && a.bitLength() <= combSize && b.bitLength() <= combSize
                && infoA.state <= 0 && infoB.state <= 0) {
            int maxBits = FixedPointUtils.combSize(curve);
            if (a.bitLength() > maxBits || b.bitLength() > maxBits) {
                throw new IllegalStateException("fixed-point comb doesn't support scalars larger than the curve order");
            }
            Curve curveA = p.curve;
            FixedPointPrecomp precompA = (FixedPointPrecomp) curveA.getOrCreate(p, "bc_fixed_point", new FixedPointCallback(5, curveA, p));
            Curve curveB = point2.curve;
            FixedPointPrecomp precompB = (FixedPointPrecomp) curveB.getOrCreate(point2, "bc_fixed_point", new FixedPointCallback(5, curveB, point2));
            int combWidth = precompA.getWidth();
            CurvePoint sumA;
            CurvePoint sumB;
            // Both comb tables must share one width for the joint loop; otherwise
            // PointMultiplier(0) multiplies each point alone and the two results are added.
            if (combWidth != precompB.getWidth()) {
                PointMultiplier multiplier = new PointMultiplier(0);
                sumA = multiplier.multiply(p, a);
                sumB = multiplier.multiply(point2, b);
            } else {
                // teeth is the bit length divided by the width and rounded up, and both scalars
                // are padded to width * teeth bits. With 256 bits and width 5, teeth is 52 and
                // fullBits 260, so tooth 0 gathers bits 259, 207, 155, 103 and 51 into a five-bit
                // index.
                int teeth = (maxBits + combWidth - 1) / combWidth;
                CurvePoint acc = curve.getInfinity();
                int fullBits = combWidth * teeth;
                int[] bitsA = BigIntMath.toIntWords(fullBits, a);
                int[] bitsB = BigIntMath.toIntWords(fullBits, b);
                int topBit = fullBits - 1;
                for (int tooth = 0; tooth < teeth; tooth++) {
                    int indexA = 0;
                    int indexB = 0;
                    // Each tooth reads every teeth-th bit from the top down; the xor pair appends
                    // only the current bit: (i << 1) ^ (w & 1).
                    for (int bit = topBit - tooth; bit >= 0; bit -= teeth) {
                        int word = bit >>> 5;
                        int shift = bit & 0x1f;
                        int bitA = bitsA[word] >>> shift;
                        indexA = ((indexA ^ (bitA >>> 1)) << 1) ^ bitA;
                        int bitB = bitsB[word] >>> shift;
                        indexB = ((indexB ^ (bitB >>> 1)) << 1) ^ bitB;
                    }
                    // Each tooth doubles the accumulator once and adds the table entries for both
                    // scalars, so in that example both scalars share one run of 52 doublings.
                    acc = acc.twice().addMixed(precompA.getLookupTable().lookup(indexA).add(precompB.getLookupTable().lookup(indexB)));
                }
                // acc already holds both scalars' comb sums, so each table's offset is added once.
                sumA = acc.add(precompA.getOffset());
                sumB = precompB.getOffset();
            }
            result = sumA.add(sumB);
        } else {
            // For a negative scalar the tables swap, so the wNAF of |a| still yields a*p.
            result = multiplyTwinPoints(
                    aNegative ? infoA.secondaryItems : infoA.primaryItems,
                    aNegative ? infoA.primaryItems : infoA.secondaryItems,
                    CommonUtils4.computeWnaf(Math.min(width, infoA.lastIndex), absA),
                    bNegative ? infoB.secondaryItems : infoB.primaryItems,
                    bNegative ? infoB.primaryItems : infoB.secondaryItems,
                    CommonUtils4.computeWnaf(Math.min(width, infoB.lastIndex), absB));
        }
        checkValid(result);
        return result;
    }
}
