/*
 * Holds two integer status codes, a non-null description and a list of uploaded ids as one value.
 * Equality and hashing use all four fields, while toString prints only the size of the id list.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchUploadResult {

    public final String desc;
    public final int httpCode;
    public final int backupCode;

    public final ArrayList uploadedIds;

    public BatchUploadResult(int httpCode, int backupCode, String desc, ArrayList arrayList) {
        // Only desc goes through the null check; the list is stored as the caller's own reference,
        // without a copy.
        Preconditions2.checkNotNull(desc, "desc");
        this.httpCode = httpCode;
        this.backupCode = backupCode;
        this.desc = desc;
        this.uploadedIds = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BatchUploadResult) {
            BatchUploadResult batchUploadResult = (BatchUploadResult) obj;
            // Equality needs both codes, the description and the list contents to match; ArrayList
            // equality also compares order, so [a, b] and [b, a] differ.
            if (this.httpCode == batchUploadResult.httpCode && this.backupCode == batchUploadResult.backupCode && Preconditions2.areEqual(this.desc, batchUploadResult.desc) && this.uploadedIds.equals(batchUploadResult.uploadedIds)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int httpHash = Integer.hashCode(this.httpCode) * 31;
        // Starts from httpCode times 31 and folds in backupCode and desc with the same multiplier,
        // then adds the list hash, so results that are equal give equal hashes.
        int combined = LogUtil2.combineHash(CodeUtils.hashCombine(this.backupCode, httpHash, 31), 31, this.desc);
        return this.uploadedIds.hashCode() + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sbBuildWithInts = CodeUtils.buildWithInts(this.httpCode, this.backupCode, "BatchUploadResult(httpCode=", " backupCode=", " desc=");
        sbBuildWithInts.append(this.desc);
        sbBuildWithInts.append(" uploadedIds=");
        // Only the number of ids is printed, so the string stays short whatever the batch size.
        sbBuildWithInts.append(this.uploadedIds.size());
        sbBuildWithInts.append(")");
        return sbBuildWithInts.toString();
    }
}
