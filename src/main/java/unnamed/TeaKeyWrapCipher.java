/*
 * Combines several behaviours in one class, selected by the constructor's mode. Mode 0 wraps a
 * BouncyCastle BlockCipher to wrap key data in 8-byte blocks under an IV, with unwrapping that
 * checks the recovered IV. Mode 3 is a self-contained XTEA cipher whose round tables are built by
 * init. The same fields hold different types in each mode, so each method works only on an
 * instance whose constructor and init set the types it casts to. The list helpers and the
 * CRL-selector and retention methods use those same fields for further purposes.
 */
package unnamed;

import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;

import java.security.cert.CRLSelector;
import java.security.cert.X509CRLSelector;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CryptoServicePurpose;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.OutputLengthException;

public class TeaKeyWrapCipher implements CipherEngine, BlockCipher {
    /**
     * Default 8-byte IV. Mode 0 init copies it into buffer when the parameters carry a key but no
     * IV.
     */
    public static final byte[] IV_BYTES = {-90, -90, -90, -90, -90, -90, -90, -90};
    /**
     * Fixed at construction. It selects the branch in init and the name returned by
     * getAlgorithmName.
     */
    public final int mode;
    /**
     * The underlying BlockCipher in mode 0, the four key words in mode 3, a CRLSelector copy in
     * the selector constructor, and is read as a RecoverRecordInfo by isWithinRetention.
     */
    public Object engine;
    /**
     * In mode 0 this is set true by the constructor and passed to the underlying cipher: as is for
     * wrapping, negated for unwrapping. In XTEA mode init sets it true, and processBlock refuses
     * to run until then.
     */
    public boolean forEncryption;
    /**
     * The wrap key as a ByteArrayWrapper in mode 0, or the second 32-entry XTEA round table in
     * mode 3.
     */
    public Object keyParams;
    /**
     * The current 8-byte IV in mode 0, the first 32-entry XTEA round table in mode 3, or an
     * ArrayList in other integer modes.
     */
    public Object buffer;
    /**
     * Direction flag: wrap versus unwrap in mode 0, encrypt versus decrypt in XTEA mode.
     */
    public boolean wrapping;

    /**
     * Mode 3 holds the XTEA key and round tables in int arrays, so replaceList and copyList cannot
     * be used on it; every other mode gets an empty list.
     */
    public TeaKeyWrapCipher(int mode) {
        this.mode = mode;
        switch (mode) {
            case 3:
                this.engine = new int[4];
                this.keyParams = new int[32];
                this.buffer = new int[32];
                return;
            default:
                this.buffer = new ArrayList();
                return;
        }
    }

    /**
     * Mode 1 instance that stores a clone of the selector, so later changes to the caller's
     * selector do not reach this copy.
     */
    public TeaKeyWrapCipher(X509CRLSelector x509CRLSelector) {
        this.mode = 1;
        this.forEncryption = false;
        this.keyParams = null;
        this.buffer = null;
        this.wrapping = false;
        this.engine = (CRLSelector) x509CRLSelector.clone();
    }

    /**
     * Swaps the whole contents while holding the list's lock, so copyList sees either the old or
     * the new contents, never a mix. A null or empty argument leaves the list empty.
     */
    public static void replaceList(TeaKeyWrapCipher teaKeyWrapCipher, List list) {
        synchronized (((ArrayList)teaKeyWrapCipher.buffer)) {
            ((ArrayList)teaKeyWrapCipher.buffer).clear();
            if (list != null && !list.isEmpty()) {
                ((ArrayList)teaKeyWrapCipher.buffer).addAll(list);
            }
        }
    }

    /**
     * Reads four bytes big-endian. The first byte needs no mask because shifting it left by 24
     * discards its sign extension. For example, bytes 01 02 03 04 give 0x01020304.
     */
    public static int readInt(int offset, byte[] bytes) {
        return (bytes[offset + 3] & 255) | (bytes[offset] << 24) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset + 2] & 255) << 8);
    }

    /**
     * Inverse of readInt: writes the value big-endian, and each byte cast keeps only the low 8
     * bits.
     */
    public static void writeInt(int value, int offset, byte[] bytes) {
        bytes[offset] = (byte)(value >>> 24);
        bytes[offset + 1] = (byte)(value >>> 16);
        bytes[offset + 2] = (byte)(value >>> 8);
        bytes[offset + 3] = (byte)value;
    }

    @Override
    public int getBlockSize() {
        return 8;
    }

    @Override
    public byte[] processBlock(int inputLength, byte[] inputBuffer) {
        BlockCipher basicCipher = (BlockCipher)engine;
        byte[] iv = (byte[])buffer;

        if (!wrapping) {
            throw new IllegalStateException("not set for wrapping");
        } else if (inputLength < 8) {
            throw new DataLengthException("wrap data must be at least 8 bytes");
        } else {
            int blockCount = inputLength / 8;
            if (blockCount * 8 != inputLength) {
                throw new DataLengthException("wrap data must be a multiple of 8 bytes");
            } else {
                // The underlying cipher is re-keyed on every call, so init must already have set
                // keyParams.
                basicCipher.init(forEncryption, new org.bouncycastle.crypto.params.KeyParameter(((ByteArrayWrapper)keyParams).data));
                byte[] wrappedData = new byte[iv.length + inputLength];
                System.arraycopy(iv, 0, wrappedData, 0, iv.length);
                System.arraycopy(inputBuffer, 0, wrappedData, iv.length, inputLength);
                if (blockCount == 1) {
                    basicCipher.processBlock(wrappedData, 0, wrappedData, 0);
                    return wrappedData;
                } else {
                    // temp holds the running IV half (8 bytes) followed by the one block being
                    // processed.
                    byte[] temp = new byte[iv.length + 8];

                    for (int round = 0; round != 6; ++round) {
                        for (int i = 1; i <= blockCount; ++i) {
                            System.arraycopy(wrappedData, 0, temp, 0, iv.length);
                            int j = i * 8;
                            System.arraycopy(wrappedData, j, temp, iv.length, 8);
                            basicCipher.processBlock(temp, 0, temp, 0);
                            int k = blockCount * round + i;
                            int counter = 1;

                            // XORs the counter into the IV half from its last byte backwards. For
                            // example, 300 (0x12C) changes byte 7 by 0x2C and byte 6 by 0x01.
                            while (k != 0) {
                                int l = iv.length - counter;
                                temp[l] = (byte) (temp[l] ^ (byte) k);
                                k >>>= 8;
                                ++counter;
                            }

                            // The first half becomes the new IV half, and the second half replaces
                            // block i in place.
                            System.arraycopy(temp, 0, wrappedData, 0, 8);
                            System.arraycopy(temp, 8, wrappedData, j, 8);
                        }
                    }

                    return wrappedData;
                }
            }
        }
    }

    @Override
    public int processBlock(byte[] inputBuffer, int inputOffset, byte[] outputBuffer, int outputOffset) {
        int[] roundKeys1 = (int[])keyParams;
        int[] roundKeys2 = (int[])buffer;

        if (!this.forEncryption) {
            throw new IllegalStateException("XTEA not initialised");
        } else if (inputOffset + 8 > inputBuffer.length) {
            throw new DataLengthException("input buffer too short");
        } else if (outputOffset + 8 > outputBuffer.length) {
            throw new OutputLengthException("output buffer too short");
        } else {
            int v0;
            int v1;
            int i;
            if (this.wrapping) {
                v0 = readInt(inputOffset, inputBuffer);
                v1 = readInt(inputOffset + 4, inputBuffer);

                for (i = 0; i < 32; ++i) {
                    // Java precedence groups this as (((v1 << 4) ^ (v1 >>> 5)) + v1) ^ roundKey,
                    // because + binds tighter than ^. All arithmetic wraps modulo 2^32.
                    v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ roundKeys2[i];
                    v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ roundKeys1[i];
                }

                writeInt(v0, outputOffset, outputBuffer);
                writeInt(v1, outputOffset + 4, outputBuffer);
                return 8;
            } else {
                v0 = readInt(inputOffset, inputBuffer);
                v1 = readInt(inputOffset + 4, inputBuffer);

                for (i = 31; i >= 0; --i) {
                    v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ roundKeys1[i];
                    v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ roundKeys2[i];
                }

                writeInt(v0, outputOffset, outputBuffer);
                writeInt(v1, outputOffset + 4, outputBuffer);
                return 8;
            }
        }
    }

    /**
     * Returns false when there is no record. Otherwise it is true while the current time is at
     * most 604,800,000 ms (seven days) past the record's end time: six days after the end gives
     * true, eight days gives false.
     */
    public boolean isWithinRetention() {
        RecoverRecordInfo recoverRecordInfo = (RecoverRecordInfo) engine;
        if (recoverRecordInfo != null) {
            long endTime = recoverRecordInfo.getEndTime();
            StringBuilderHelper.logLong(endTime, "record endTime = ", "RecoverTaskRepository");
            if (System.currentTimeMillis() <= endTime + 604800000) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getAlgorithmName() {
        // Mode 0 reports the underlying cipher's name. Every other mode reports "XTEA".
        switch (this.mode) {
            case 0:
                return ((BlockCipher)this.engine).getAlgorithmName();
            default:
                return "XTEA";
        }
    }

    @Override
    public byte[] processBlockChecked(int inputLength, byte[] inputBuffer) throws InvalidCipherTextException {
        BlockCipher basicCipher = (BlockCipher)engine;
        byte[] iv = (byte[])buffer;

        if (this.wrapping) {
            throw new IllegalStateException("not set for unwrapping");
        } else if (inputLength < 16) {
            throw new InvalidCipherTextException("unwrap data too short");
        } else {
            int blockCount = inputLength / 8;
            if (blockCount * 8 != inputLength) {
                throw new InvalidCipherTextException("unwrap data must be a multiple of 8 bytes");
            } else {
                // The constructor leaves forEncryption true, so negating it puts the underlying
                // cipher into decrypt mode.
                basicCipher.init(!this.forEncryption, new org.bouncycastle.crypto.params.KeyParameter(((ByteArrayWrapper)keyParams).data));
                byte[] unwrappedData = new byte[inputLength - iv.length];
                byte[] tempIV = new byte[iv.length];
                byte[] temp = new byte[iv.length + 8];
                int storeOffset = blockCount - 1;
                // Exactly one payload block, meaning 16 bytes of input: a single decryption
                // recovers both the IV half and the data.
                if (storeOffset == 1) {
                    basicCipher.processBlock(inputBuffer, 0, temp, 0);
                    System.arraycopy(temp, 0, tempIV, 0, iv.length);
                    System.arraycopy(temp, iv.length, unwrappedData, 0, 8);
                } else {
                    System.arraycopy(inputBuffer, 0, tempIV, 0, iv.length);
                    System.arraycopy(inputBuffer, iv.length, unwrappedData, 0, inputLength - iv.length);

                    for (int round = 5; round >= 0; --round) {
                        for (int blockIndex = storeOffset; blockIndex >= 1; --blockIndex) {
                            System.arraycopy(tempIV, 0, temp, 0, iv.length);
                            int blockOffset = (blockIndex - 1) * 8;
                            System.arraycopy(unwrappedData, blockOffset, temp, iv.length, 8);
                            int t = storeOffset * round + blockIndex;
                            int counter = 1;

                            for (; t != 0; ++counter) {
                                temp[iv.length - counter] = (byte) (temp[iv.length - counter] ^ (byte) t);
                                t >>>= 8;
                            }

                            basicCipher.processBlock(temp, 0, temp, 0);
                            System.arraycopy(temp, 0, tempIV, 0, 8);
                            System.arraycopy(temp, 8, unwrappedData, blockOffset, 8);
                        }
                    }
                }

                // When the single-block decryption does not match, the six-pass inverse is tried
                // over that one block before the check finally fails.
                if (storeOffset == 1) {
                    // The comparison takes the same time wherever the arrays differ.
                    if (!org.bouncycastle.util.Arrays.constantTimeAreEqual(tempIV, iv)) {
                        System.arraycopy(inputBuffer, 0, tempIV, 0, iv.length);
                        System.arraycopy(inputBuffer, iv.length, unwrappedData, 0, inputLength - iv.length);

                        for (int round = 5; round >= 0; --round) {
                            System.arraycopy(tempIV, 0, temp, 0, iv.length);
                            System.arraycopy(unwrappedData, 0, temp, iv.length, 8);
                            int t = (storeOffset) * round + 1;
                            int counter = 1;

                            while (t != 0) {
                                int l = iv.length - counter;
                                temp[l] = (byte) (temp[l] ^ (byte) t);
                                t >>>= 8;
                                ++counter;
                            }

                            basicCipher.processBlock(temp, 0, temp, 0);
                            System.arraycopy(temp, 0, tempIV, 0, 8);
                            System.arraycopy(temp, 8, unwrappedData, 0, 8);
                        }

                        if (!org.bouncycastle.util.Arrays.constantTimeAreEqual(tempIV, iv)) {
                            throw new InvalidCipherTextException("checksum failed");
                        }
                    }
                } else if (!org.bouncycastle.util.Arrays.constantTimeAreEqual(tempIV, iv)) {
                    throw new InvalidCipherTextException("checksum failed");
                }

                return unwrappedData;
            }
        }
    }

    @Override
    public void init(boolean forEncryption, Asn1Object params) {
        byte[] iv;

        switch (this.mode) {
            case 0:
                iv = (byte[])buffer;
                wrapping = forEncryption;
                if (params instanceof WrapperParameters) {
                    params = ((WrapperParameters)params).parameters;
                }

                if (params instanceof ByteArrayWrapper) {
                    keyParams = (ByteArrayWrapper)params;
                    System.arraycopy(IV_BYTES, 0, iv, 0, 8);
                } else if (params instanceof ParametersWithIV) {
                    ParametersWithIV piv = (ParametersWithIV)params;
                    byte[] newIv = piv.iv;
                    if (newIv.length != 8) {
                        throw new IllegalArgumentException("IV not equal to 8");
                    }

                    keyParams = (ByteArrayWrapper)piv.parameters;
                    System.arraycopy(newIv, 0, iv, 0, 8);
                }

                return;
            default:
                if (!(params instanceof ByteArrayWrapper)) {
                    throw new IllegalArgumentException("invalid parameter passed to TEA init - " + params);
                } else {
                    this.wrapping = forEncryption;
                    this.forEncryption = true;
                    byte[] key = ((ByteArrayWrapper)params).data;
                    int[] tempKeys = (int[])engine;
                    if (key.length != 16) {
                        throw new IllegalArgumentException("Key size must be 128 bits.");
                    } else {
                        int offset = 0;

                        // The offset advances by 4 on each pass, reading key bytes 0-3, 4-7, 8-11
                        // and 12-15 into words 0 to 3.
                        for (int ki = 0; ki < 4; offset += 4) {
                            tempKeys[ki] = readInt(offset, key);
                            ++ki;
                        }

                        // Each round fills buffer[i] from sum before the increment, indexing the
                        // key word with sum & 3. It fills keyParams[i] after the increment,
                        // indexing with (sum >>> 11) & 3. In round 0, buffer[0] is simply key word
                        // 0.
                        int sum = 0;
                        // Fixed increment added to sum once per round, and left to wrap around as
                        // a 32-bit int.
                        int delta = -1640531527;
                        for (int i = 0; i < 32; ++i) {
                            ((int[])buffer)[i] = tempKeys[sum & 3] + sum;
                            sum += delta;
                            ((int[])keyParams)[i] = tempKeys[sum >>> 11 & 3] + sum;
                        }

                        if ((Object) params instanceof CryptoServicePurpose) {
                            throw new IllegalArgumentException("params should not be CryptoServicePurpose");
                        } else {
                            Contexts.holder.get().getClass();
                            return;
                        }
                    }
                }
        }
    }

    @Override
    public void init(boolean forEncryption, org.bouncycastle.crypto.CipherParameters params) {
        init(forEncryption, new ByteArrayWrapper(((org.bouncycastle.crypto.params.KeyParameter) params).getKey()));
    }

    @Override
    public void reset() {
    }

    /**
     * Takes a snapshot under the same lock as replaceList, so callers can iterate over the copy
     * without holding the lock.
     */
    public static ArrayList copyList(TeaKeyWrapCipher teaKeyWrapCipher) {
        synchronized (((ArrayList)teaKeyWrapCipher.buffer)) {
            return new ArrayList(((ArrayList)teaKeyWrapCipher.buffer));
        }
    }

    /**
     * Mode 0 constructor: it allocates the 8-byte IV buffer and defaults to wrapping. init must
     * still set the key and IV before any processing.
     */
    public TeaKeyWrapCipher(BlockCipher engine) {
        this.mode = 0;
        this.buffer = new byte[8];
        this.keyParams = null;
        this.wrapping = true;
        this.engine = engine;
        this.forEncryption = true;
    }
}
