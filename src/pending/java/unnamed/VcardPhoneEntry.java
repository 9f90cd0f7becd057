/*
 * Holds one vCard phone number with its type, custom label and primary flag. It turns that number
 * into a ContentProviderOperation that inserts a phone row into the contacts data table. Equality
 * and hashing cover all four fields, and an entry with empty data counts as empty.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.hihonor.backup.service.cmcc.contact.vcard.VcardContactEntry;

import java.util.ArrayList;
import java.util.Locale;

public final class VcardPhoneEntry implements VcardEntry {
    public final String data;
    public final String label;
    public final boolean primary;
    public final int type;

    public VcardPhoneEntry(String data, String label, int type, boolean primary) {
        this.data = data;
        this.type = type;
        this.label = label;
        this.primary = primary;
    }

    @Override
    public final VcardContactEntry.EntryLabel getLabel() {
        return VcardContactEntry.EntryLabel.PHONE;
    }

    @Override
    public final void buildOperations(ArrayList list, int i) {
        ContentProviderOperation.Builder newInsert = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        // Links the row to the raw contact inserted by the operation at index i of the same batch,
        // so that operation must already be earlier in the list.
        newInsert.withValueBackReference("raw_contact_id", i);
        newInsert.withValue("mimetype", "vnd.android.cursor.item/phone_v2");
        int i2 = this.type;
        newInsert.withValue("data2", i2);
        // A custom label applies only to the custom phone type
        if (i2 == 0) {
            newInsert.withValue("data3", this.label);
        }
        newInsert.withValue("data1", this.data);
        if (this.primary) {
            // is_primary is written only when the flag is true; otherwise the column is left out.
            newInsert.withValue("is_primary", 1);
        }
        list.add(newInsert.build());
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VcardPhoneEntry)) {
            return false;
        }
        VcardPhoneEntry vcardPhoneEntry = (VcardPhoneEntry) obj;
        // TextUtils.equals treats two null strings as equal, which matches hashCode using 0 for
        // null.
        return this.type == vcardPhoneEntry.type && TextUtils.equals(this.data, vcardPhoneEntry.data) && TextUtils.equals(this.label, vcardPhoneEntry.label) && this.primary == vcardPhoneEntry.primary;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int i = this.type * 31;
        String str = this.data;
        int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.label;
        // 1231 and 1237 are what Boolean.hashCode returns for true and false; type 2 with null
        // data and label and primary true gives 2*31*31*31 + 1231 = 60813.
        return ((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + (this.primary ? 1231 : 1237);
    }

    @Override
    public final boolean isEmpty() {
        return TextUtils.isEmpty(this.data);
    }

    @Override // java.lang.Object
    public final String toString() {
        Locale locale = Locale.ENGLISH;
        return StringBuilderUtils.concat("type: ", this.type, ", data: ", this.data, ", label: ").append(this.label).append(", isPrimary: ").append(this.primary).toString();
    }
}
