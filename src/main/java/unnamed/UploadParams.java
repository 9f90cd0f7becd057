/*
 * Immutable value holder for an upload: a size, a file name, a token, a file type list and a
 * root-directory flag, all set once in the constructor. equals and hashCode read the same five
 * fields. getToken exposes the token to code that works with any AccessToken.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UploadParams implements AccessToken {
    public final int size;
    public final String fileName;
    public final String token;
    public final String fileTypeList;
    public final boolean isRootDir;

    public UploadParams(@NotNull String fileName, int size, @NotNull String token, boolean isRootDir, @NotNull String fileTypeList) {
        Preconditions2.checkNotNullParameter(fileName, "fileName");
        Preconditions2.checkNotNullParameter(token, "token");
        Preconditions2.checkNotNullParameter(fileTypeList, "fileTypeList");
        this.size = size;
        this.fileName = fileName;
        this.token = token;
        this.fileTypeList = fileTypeList;
        this.isRootDir = isRootDir;
    }

    @Override
    @Nullable
    public String getToken() {
        return this.token;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadParams)) {
            return false;
        }
        UploadParams uploadParams = (UploadParams) other;
        // The int is compared first; the three strings go through Preconditions2.areEqual.
        if (this.size != uploadParams.size) {
            return false;
        }
        if (!Preconditions2.areEqual(this.fileName, uploadParams.fileName)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.token, uploadParams.token)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.fileTypeList, uploadParams.fileTypeList)) {
            return false;
        }
        return this.isRootDir == uploadParams.isRootDir;
    }

    @Override
    public int hashCode() {
        // Starts from size times 31 and folds in the three strings via combineHash.
        // Boolean.hashCode of isRootDir (1231 for true, 1237 for false) is then added at the end
        // rather than multiplied in.
        return Boolean.hashCode(this.isRootDir) + LogUtil2.combineHash(LogUtil2.combineHash(LogUtil2.combineHash(Integer.hashCode(this.size) * 31, 31, this.fileName), 31, this.token), 31, this.fileTypeList);
    }

    public String toString() {
        // The printed label is ShowProgressDialog, not the class name. The output is the literal
        // labels below with the field values between them, closed by a parenthesis.
        StringBuilder newBuilderFive = CodeUtils.newBuilderFive(
                "ShowProgressDialog(size=", 
                this.size, 
                ", fileName=", 
                this.fileName, 
                ", token=");
        StringBuilderHelper.appendFields(newBuilderFive, this.token, ", fileTypeList=", this.fileTypeList, ", isRootDir=");
        return StringUtils2.appendBoolean(newBuilderFive, this.isRootDir, ")");
    }
}
