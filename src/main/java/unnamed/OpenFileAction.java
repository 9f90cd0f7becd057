/*
 * FileOperationState that requests a file be opened, wrapping the download/open model; equality,
 * hashing and the text form all come from that model.
 */
package unnamed;

public final class OpenFileAction implements FileOperationState {
    public final FileDownloadOpenModel model;

    public OpenFileAction(FileDownloadOpenModel model) {
        super();
        this.model = model;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OpenFileAction)) {
            return false;
        } else {
            OpenFileAction that = (OpenFileAction)other;
            // Two actions are equal exactly when Preconditions2.areEqual reports their models
            // equal.
            return !Preconditions2.areEqual(this.model, that.model) ? false : true;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is the model's own hash, which keeps it consistent with equals since both
        // depend on the model alone.
        return this.model.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OpenFile(model=");
        builder.append(this.model);
        builder.append(")");
        return builder.toString();
    }
}
