/*
 * Checks one downloaded block file and, if it matches, decrypts it into a shared target file.
 * Provider id 1 is checked against the block's MD5 and every other provider against its COS CRC64.
 * On a mismatch the local file is deleted and the block is saved with state 0. On success the
 * slice is decrypted at seekIndex and the block is saved with state 3. The optional latch is
 * counted down on every exit, so a coordinator waiting on several tasks is released whatever each
 * one returns.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.hihonor.hncloud.cfs.db.database.CfsDataBase;
import com.hihonor.hncloud.cfs.db.entity.Block;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.cos.xml.utils.DigestUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public class CosFileDecryptTask implements Callable {
    private static final String TAG = "CosFileDecryptTask";
    private File decryptFile;
    private byte[] fekBytes;
    private Block mBlock;
    private String localFilePath;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    @Nullable
    private CountDownLatch mLatch;
    /**
     * Offset in decryptFile where this block's plaintext is written, passed unchanged to
     * CryptoUtils.decryptSliceFile.
     */
    private long seekIndex;
    private boolean useBC;

    public CosFileDecryptTask(Block block, String localFilePath, File decryptFile, long seekIndex, byte[] fekBytes, boolean useBC, @Nullable CountDownLatch countDownLatch) {
        this.mBlock = block;
        this.localFilePath = localFilePath;
        this.decryptFile = decryptFile;
        this.seekIndex = seekIndex;
        this.fekBytes = fekBytes;
        this.useBC = useBC;
        this.mLatch = countDownLatch;
    }

    /**
     * Hashes the file in 2048-byte reads until read returns no bytes, then hex-encodes the digest.
     * Any exception, such as a missing file, is logged and yields an empty string instead of
     * propagating.
     */
    private String encryptMD5(String str) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(str);
            byte[] buffer = new byte[2048];
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read > 0) {
                    messageDigest.update(buffer, 0, read);
                } else {
                    return ShareCloudTools.toHexString(messageDigest.digest());
                }
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "encryptMD5 error", e);
            return "";
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "in close fail", e);
                }
            }
        }
    }

    /**
     * A null latch means no caller is waiting, so nothing is counted.
     */
    private void latchCountDown() {
        CountDownLatch countDownLatch = this.mLatch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }

    /**
     * Sets the state on the in-memory block first, because updateBlock persists whatever the block
     * holds when it is called.
     */
    private void updateBlockState(Block block, int i) {
        ShareCloudTools.logDebug(TAG, "updateBlockState: " + i);
        block.setState(i);
        CfsDataBase.getDatabase(CommonUtils4.context);
        CfsDataBase.updateBlock(block);
    }

    /**
     * Brackets call_2 with instrumentation hooks; call_2 also brackets itself, so each run
     * produces two nested pre/suf pairs.
     */
    @Override
    public Object call() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        Boolean result = call_2();
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }

    public Boolean call_2() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // No separator is inserted, so localFilePath must end with one. For example, "/cache/"
            // with fid 12 and key "obj" gives "/cache/12_obj".
            String filePath = localFilePath + mBlock.getFid() + "_" + mBlock.getObjectKey();
            File file = new File(filePath);
            // Provider id 1 selects the MD5 check, and any other id selects the CRC64 check; both
            // failure branches end the same way, differing only in error code and message.
            if (mBlock.getOsProviderId() == 1) {
                String md5 = encryptMD5(filePath);
                ShareCloudTools.logDebug(TAG, "downloadFileHexSHA256 : " + md5 + " item.getOrder = " + mBlock.getOrder()
                        + "; item.HexMD5 = " + mBlock.getHexMD5());
                if (!md5.equals(mBlock.getHexMD5())) {
                    String errorMsg = "md5 diff, order= " + mBlock.getOrder() + " localLen=" + file.length();
                    mBlock.setErrorCode(10042);
                    mBlock.setErrorMsg(errorMsg);
                    ShareCloudTools.logWarning(TAG, errorMsg + " fileName=" + file.getName());
                    FileUtils.deleteFile(file);
                    // The file is deleted before state 0 is saved, so the stored state never
                    // points at a file that failed its check.
                    updateBlockState(mBlock, 0);
                    return Boolean.FALSE;
                }
            } else {
                String crc64String = DigestUtils.getCRC64String(file);
                ShareCloudTools.logDebug(TAG, "decryptBackupFile localFileCrc64 : " + crc64String + "; item.crc64String = "
                        + mBlock.getCosCRC64());
                if (!crc64String.equals(mBlock.getCosCRC64())) {
                    // only the last 6 characters of each CRC go into the message
                    StringBuilder builder = new StringBuilder("crc diff, order= ")
                            .append(mBlock.getOrder()).append(" localLen=").append(file.length())
                            .append(" blockLen=").append(mBlock.getSize()).append(" localCrc=")
                            .append(crc64String.length() > 6
                                    ? crc64String.substring(crc64String.length() - 6) : crc64String)
                            .append(" blockCrc=");
                    // A missing block CRC is printed as empty, and one longer than six characters
                    // is cut to its last six; "1234567890" becomes "567890".
                    String cosCRC64 = mBlock.getCosCRC64();
                    if (cosCRC64 != null) {
                        if (cosCRC64.length() > 6) {
                            cosCRC64 = cosCRC64.substring(cosCRC64.length() - 6);
                        }
                    } else {
                        cosCRC64 = "";
                    }
                    String errorMsg = builder.append(cosCRC64).toString();
                    mBlock.setErrorCode(10043);
                    mBlock.setErrorMsg(errorMsg);
                    ShareCloudTools.logWarning(TAG, errorMsg + " fileName=" + file.getName());
                    FileUtils.deleteFile(file);
                    updateBlockState(mBlock, 0);
                    return Boolean.FALSE;
                }
            }
            // Reached only after the digest matched, so decryption never runs on a file that
            // failed its check.
            boolean decrypted = CryptoUtils.decryptSliceFile(file, decryptFile, seekIndex, fekBytes, useBC);
            if (decrypted) {
                updateBlockState(mBlock, 3);
            } else {
                String errorMsg = "decrypt error, order=" + mBlock.getOrder() + " localLen=" + file.length()
                        + " blockSize=" + mBlock.getSize();
                mBlock.setErrorCode(10041);
                mBlock.setErrorMsg(errorMsg);
                ShareCloudTools.logWarning(TAG, errorMsg + " fileName=" + file.getName());
            }
            return decrypted;
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "CosFileDecryptTask error", e);
            return Boolean.FALSE;
        } finally {
            // Runs after every return above, including the early mismatch returns, so the latch
            // drops exactly once per run.
            latchCountDown();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
