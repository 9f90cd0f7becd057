/*
 * Value object pairing a tar archive with the path it is extracted to. Equality, hash and text
 * form all use both fields.
 */
package unnamed;

import java.io.File;

public final class UnTarParams {
    public final File tarFile;
    public final String unTarPath;

    public UnTarParams(File file, String str) {
        // Only the path is null-checked here, yet hashCode dereferences the file as well.
        Preconditions2.checkNotNullParameter(str, "unTarPath");
        this.tarFile = file;
        this.unTarPath = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnTarParams)) {
            return false;
        }
        UnTarParams unTarParams = (UnTarParams) obj;
        if (!Preconditions2.areEqual(this.tarFile, unTarParams.tarFile)) {
            return false;
        }
        return Preconditions2.areEqual(this.unTarPath, unTarParams.unTarPath);
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the file's hash plus the path's hash, so equal pairs hash alike.
        return this.unTarPath.hashCode() + (this.tarFile.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "UnTarParams(tarFile=" + this.tarFile + ", unTarPath=" + this.unTarPath + ')';
    }
}
