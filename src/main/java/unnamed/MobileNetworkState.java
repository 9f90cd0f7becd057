/*
 * Holds one non-null FileListDownloadProgressModel in a final field as a FileOperationState.
 * equals and hashCode defer entirely to the model, so two instances with equal models compare
 * equal.
 */
package unnamed;

import com.hihonor.hncloud.drive.data.repository.FileListDownloadProgressModel;

public final class MobileNetworkState implements FileOperationState {
    public final FileListDownloadProgressModel model;

    public MobileNetworkState(FileListDownloadProgressModel model) {
        // A null model is rejected here, which lets hashCode call the model directly.
        Checks.checkNotNullParameter(model, "model");
        this.model = model;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MobileNetworkState)) {
            return false;
        }
        MobileNetworkState mobileNetworkState = (MobileNetworkState) obj;
        if (!Checks.areEqual(this.model, mobileNetworkState.model)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.model.hashCode();
    }

    public String toString() {
        return "MobileNetwork(model=" + this.model + ")";
    }
}
