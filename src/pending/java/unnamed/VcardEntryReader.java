/*
 * Reads fixed-size byte blocks from a stream. The block size and type depend on a flag that
 * becomes false once any non-empty entry has been checked.
 */
package unnamed;

import com.hihonor.backup.service.cmcc.contact.vcard.VcardContactEntry;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class VcardEntryReader implements VcardEntryHandler, StreamParser {
    /**
     * true selects 32-byte compact blocks, false selects 56-byte padded ones; nothing in this
     * class sets it back to true.
     */
    public boolean shortForm;

    public VcardEntryReader(boolean shortForm) {
        this.shortForm = shortForm;
    }

    @Override
    public void addLabel(VcardContactEntry.EntryLabel label) {
    }

    @Override
    public void startRecord() {
    }

    /**
     * 判断实体是否为空
     *
     * @param vCardEntry vCard实体
     * @return 实体为空时返回true
     */
    @Override
    public boolean checkEmpty(VcardEntry vCardEntry) {
        // One non-empty entry is enough to switch every later parse to the 56-byte form.
        if (!vCardEntry.isEmpty()) {
            shortForm = false;
            return false;
        }

        return true;
    }

    @Override
    public void endRecord() {
    }

    /**
     * 解析接口
     *  @param inputStream 输入流
     * @return byte数组
     */
    @Override
    public AbstractByteArray parse(ByteArrayInputStream inputStream) throws IOException {
        // For example, shortForm true reads 32 bytes into a CompactBlock, and false reads 56 into
        // a PaddingBlock.
        int read = shortForm ? 32 : 56;
        byte[] bArr = new byte[read];
        CloudGroupManager.readFully(inputStream, bArr, 0, read);

        if (shortForm) {
            return new CompactBlock(bArr, 0);
        }

        return new PaddingBlock(bArr, 0);
    }

    @Override
    public void reset() {
    }

    /**
     * Leaves shortForm false, so every parse reads 56 bytes.
     */
    public VcardEntryReader() {
    }
}
