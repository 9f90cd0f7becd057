/*
 * Holds one vCard photo (type name, image bytes and a primary flag) and turns it into a
 * contacts-provider insert for a photo data row. The byte array is cloned on construction, so
 * later changes to the caller's array do not reach the entry. Equality uses all three fields, and
 * the hash is computed once and cached.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.hihonor.backup.service.cmcc.contact.vcard.VcardContactEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class PhotoVcardEntry implements VcardEntry {
    public Integer cachedHash = null;
    public final byte[] photoData;
    public final boolean primary;
    public final String typeName;

    public PhotoVcardEntry(String str, byte[] bArr, boolean z) {
        this.typeName = str;
        this.photoData = bArr != null ? bArr.clone() : null;
        this.primary = z;
    }

    @Override // unnamed.VcardEntry
    public final void buildOperations(ArrayList arrayList, int i) {
        ContentProviderOperation.Builder newInsert = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        // The raw contact id is a back-reference to the result at index i in the same batch, so
        // that insert must come earlier in the list.
        newInsert.withValueBackReference("raw_contact_id", i);
        newInsert.withValue("mimetype", "vnd.android.cursor.item/photo");
        newInsert.withValue("data15", this.photoData);
        // is_primary is written only when primary is true; otherwise the column is left unset.
        if (this.primary) {
            newInsert.withValue("is_primary", 1);
        }
        arrayList.add(newInsert.build());
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotoVcardEntry)) {
            return false;
        }
        PhotoVcardEntry photoVcardEntry = (PhotoVcardEntry) obj;
        return TextUtils.equals(this.typeName, photoVcardEntry.typeName) && Arrays.equals(this.photoData, photoVcardEntry.photoData) && this.primary == photoVcardEntry.primary;
    }

    @Override // unnamed.VcardEntry
    public final VcardContactEntry.EntryLabel getLabel() {
        return VcardContactEntry.EntryLabel.PHOTO;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        String str = this.typeName;
        // The hash combines the type name's hash, the plain sum of the photo bytes and 1231 or
        // 1237 for the flag, e.g. a null name, bytes {1, 2} and primary true give (0 + 3) * 31 +
        // 1231 = 1324.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        byte[] bArr = this.photoData;
        if (bArr != null) {
            for (byte b : bArr) {
                hashCode += b;
            }
        }
        int i2 = (hashCode * 31) + (this.primary ? 1231 : 1237);
        // Every field is final, so the cached value stays valid for the life of the entry.
        this.cachedHash = Integer.valueOf(i2);
        return i2;
    }

    @Override // unnamed.VcardEntry
    public final boolean isEmpty() {
        byte[] bArr = this.photoData;
        // An empty array counts as empty just as a missing one does.
        return bArr == null || bArr.length == 0;
    }

    @Override // java.lang.Object
    public final String toString() {
        Locale locale = Locale.ENGLISH;
        // A null photoData is reported as size 0.
        return StringUtils2.format("format: ", this.photoData != null ? this.photoData.length : 0, this.typeName, ": size: ", ", isPrimary: ").append(this.primary).toString();
    }
}
