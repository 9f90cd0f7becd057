/*
 * Immutable value holder for three strings that describe a named entry. Equality, hashing and the
 * text form all cover all three fields.
 */
package unnamed;

public final class FolderMeta {
    public final String fileName;
    public final String nameForSort;
    public final String pinyinFirstLetter;

    public FolderMeta(String fileName, String nameForSort, String pinyinFirstLetter) {
        this.fileName = fileName;
        this.nameForSort = nameForSort;
        this.pinyinFirstLetter = pinyinFirstLetter;
    }

    /**
     * Two instances are equal only when all three fields match pairwise through
     * Preconditions2.areEqual. Any object of another type compares unequal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FolderMeta)) {
            return false;
        }
        FolderMeta folderMeta = (FolderMeta) obj;
        if (!Preconditions2.areEqual(this.fileName, folderMeta.fileName) || !Preconditions2.areEqual(this.nameForSort, folderMeta.nameForSort) || !Preconditions2.areEqual(this.pinyinFirstLetter, folderMeta.pinyinFirstLetter)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the three fields together in declaration order. fileName and pinyinFirstLetter are
     * dereferenced directly, so both must be non-null before hashing.
     */
    public final int hashCode() {
        int hash = LogUtil2.addHashCode(this.fileName.hashCode() * 31, 31, this.nameForSort);
        return this.pinyinFirstLetter.hashCode() + hash;
    }

    /**
     * Renders the three fields in declaration order after a DriveNameInfo( prefix.
     */
    public final String toString() {
        StringBuilder n2 = LogUtil2.builderOf("DriveNameInfo(fileName=", this.fileName, ", nameForSort=", this.nameForSort, ", pinyinFirstLetter=");
        return CodeUtils.appendTwo(n2, this.pinyinFirstLetter, ")");
    }
}
