/*
 * Records a dialog under a string id and stamps its creation time in milliseconds; equality and
 * hashing use only the id and the dialog.
 */
package unnamed;

import android.app.Dialog;

public final class MutexRecord {
    public Dialog dialog;
    public final String id;
    /**
     * Set once when the record is built, and left out of equals, hashCode and toString.
     */
    public final long createdAt = System.currentTimeMillis();

    public MutexRecord(String str, Dialog dialog) {
        this.id = str;
        this.dialog = dialog;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MutexRecord)) {
            return false;
        }
        MutexRecord mutexRecord = (MutexRecord) other;
        return this.id.equals(mutexRecord.id) && Preconditions2.areEqual(this.dialog, mutexRecord.dialog);
    }

    public final int hashCode() {
        // Folds a constant true flag into the id hash, which matches the fixed isMutex=true that
        // toString prints; a null dialog adds zero.
        int iHashBoolean = CodeUtils.hashBoolean(this.id.hashCode() * 31, 31, true);
        Dialog dialog = this.dialog;
        return iHashBoolean + (dialog == null ? 0 : dialog.hashCode());
    }

    public final String toString() {
        Dialog dialog = this.dialog;
        StringBuilder sb = new StringBuilder("MutexRecord(id=");
        sb.append(this.id);
        sb.append(", isMutex=true");
        sb.append(", dialog=");
        sb.append(dialog);
        sb.append(")");
        return sb.toString();
    }
}
