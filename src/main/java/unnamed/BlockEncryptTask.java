/*
 * Runs one block's encryption, for use on a worker pool. It opens the source read-only, seeks to
 * the block's offset and reads exactly the block's size into memory. It then encrypts those bytes
 * with the file key into the block's output file. An IOException is logged with the block order
 * instead of being thrown.
 */
package unnamed;

import com.hihonor.hncloud.cfs.db.entity.Block;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.CountDownLatch;

/**
 * Encrypts one block of the source file ahead of its upload, into the file CloudFileUploadTask
 * then sends as it is (CryptoUtils.buildFileName). The latch, when given, is counted down at the end.
 */
public final class BlockEncryptTask implements Runnable {
    public final Block block;
    public final String appName;
    public final long fid;
    public final byte[] fekBytes;
    public final String sourcePath;
    public final long readPos;
    public final boolean useBouncyCastle;
    public final CountDownLatch latch;

    public BlockEncryptTask(Block block, String appName, long fid, byte[] fekBytes, String sourcePath, long readPos, boolean useBouncyCastle, CountDownLatch latch) {
        this.block = block;
        this.appName = appName;
        this.fid = fid;
        this.fekBytes = fekBytes;
        this.sourcePath = sourcePath;
        this.readPos = readPos;
        this.useBouncyCastle = useBouncyCastle;
        this.latch = latch;
    }

    @Override
    public void run() {
        try (RandomAccessFile file = new RandomAccessFile(sourcePath, "r")) {
            file.seek(readPos);
            // BlockInputStream reads the whole block right away, so a source that ends early
            // throws EOFException from readFully before anything is encrypted.
            BlockInputStream blockStream = new BlockInputStream(new SourceInputStream(file), block.getSize(), true);
            CryptoUtils.encryptStream(blockStream, fekBytes, CryptoUtils.buildFileName(fid, appName, block.getObjectKey()), useBouncyCastle);
        } catch (IOException e) {
            ShareCloudTools.logErrorWithThrowable("BlockEncryptTask", "encrypt block " + block.getOrder() + " error", e);
        } finally {
            // Counting down in finally releases a waiting caller even when encryption failed or
            // threw; a null latch means nobody waits.
            if (latch != null) {
                latch.countDown();
            }
        }
    }
}
