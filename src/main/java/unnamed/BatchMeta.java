/*
 * Immutable value that groups a list of entries, an optional second list, a size and a cached
 * size, with field-by-field equality, a matching hash and a readable string form.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BatchMeta
{
    public final List metaList;
    public final List tarList;
    public final long size;
    public final long cachedSize;
    
    /**
     * Sets tarList to null. If bit 0x8 of n2 is set, the cached size is replaced by n. For
     * example, n=500, cachedSize=200 and n2=8 store 500; n2=0 keeps 200.
     */
    public BatchMeta(final ArrayList list, final long n, final long cachedSize, final int n2) {
        this((List)list, null, n, (n2 & 0x8) != 0x0 ? n : cachedSize);
    }
    
    public BatchMeta(final List metaList, final List tarList, final long size, final long cachedSize) {
        this.metaList = metaList;
        this.tarList = tarList;
        this.size = size;
        this.cachedSize = cachedSize;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BatchMeta)) {
            return false;
        }
        final BatchMeta batchMeta = (BatchMeta)o;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Preconditions2.areEqual(this.metaList, batchMeta.metaList)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.tarList, batchMeta.tarList)) {
            return false;
        }
        if (this.size != batchMeta.size) {
            return false;
        }
        final long cachedSize = this.cachedSize;
        final long cachedSize2 = batchMeta.cachedSize;
        return cachedSize == cachedSize2;
    }
    
    @Override
    public final int hashCode() {
        final List metaList = this.metaList;
        final int n = 0;
        int hashCode;
        if (metaList == null) {
            hashCode = 0;
        }
        else {
            hashCode = metaList.hashCode();
        }
        final List tarList = this.tarList;
        int hashCode2 = n;
        if (tarList != null) {
            hashCode2 = tarList.hashCode();
        }
        // A null list counts as 0. The two list hashes are folded with factor 31, size is mixed in
        // through hashCombine, and the hash of cachedSize is added, so all four fields that equals
        // compares feed the result.
        return Long.hashCode(this.cachedSize) + MessageFormatter.hashCombine((hashCode * 31 + hashCode2) * 31, 31, this.size);
    }
    
    @Override
    public final String toString() {
        final List metaList = this.metaList;
        String describeBackupList;
        if (metaList != null) {
            // metaList is rendered through describeBackupList rather than its own toString. A null
            // metaList prints as "null".
            describeBackupList = DataUtils.describeBackupList(metaList);
        }
        else {
            describeBackupList = null;
        }
        final StringBuilder sb = new StringBuilder("BatchMeta(metaList=");
        sb.append(describeBackupList);
        sb.append(" tarList=");
        sb.append(this.tarList);
        sb.append(" size=");
        sb.append(this.size);
        sb.append(" cachedSize=");
        sb.append(this.cachedSize);
        sb.append(")");
        return sb.toString();
    }
}
