/*
 * Plain data holder for one upload block's size, consume time, result flag and hex MD5 string,
 * whose toString names each field with its value and leaves the ending to MessageFormatter.finish.
 */
package unnamed;

public final class BlockUploadBean {
    public long blockSize;
    public long consumeTime;
    public boolean blockUploadResult;
    public String hexMd5;

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("BlockUploadBean{blockSize=");
        sb.append(this.blockSize);
        sb.append(", consumeTime=");
        sb.append(this.consumeTime);
        sb.append(", blockUploadResult=");
        sb.append(this.blockUploadResult);
        sb.append(", hexMd5=");
        return MessageFormatter.finish('}', this.hexMd5, sb);
    }
}
