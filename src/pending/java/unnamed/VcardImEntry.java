/*
 * Holds one instant-messaging entry from a vCard contact and turns it into a ContactsContract
 * insert for the Data table. buildOperations links the row to a raw contact inserted earlier in
 * the same batch through a back reference to that operation's index. equals and hashCode cover all
 * five fields, and isEmpty treats an entry with empty data as empty.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.hihonor.backup.service.cmcc.contact.vcard.VcardContactEntry;

import java.util.ArrayList;
import java.util.Locale;

public final class VcardImEntry implements VcardEntry {
    public final String customProtocol;
    public final String data;
    public final int protocol;
    public final boolean primary;
    public final int type;

    public VcardImEntry(String customProtocol, int protocol, int type, String data, boolean primary) {
        this.type = type;
        this.customProtocol = customProtocol;
        this.protocol = protocol;
        this.data = data;
        this.primary = primary;
    }

    @Override
    public final VcardContactEntry.EntryLabel getLabel() {
        return VcardContactEntry.EntryLabel.IM;
    }

    @Override
    public final void buildOperations(ArrayList list, int rawContactIndex) {
        ContentProviderOperation.Builder newInsert = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        // raw_contact_id is taken from the result of the operation at rawContactIndex when the
        // batch is applied, so that raw contact insert must come earlier in the list.
        newInsert.withValueBackReference("raw_contact_id", rawContactIndex);
        newInsert.withValue("mimetype", "vnd.android.cursor.item/im");
        // data2, data5 and data1 are the Im type, protocol and address columns; data6 holds the
        // custom protocol name.
        newInsert.withValue("data2", Integer.valueOf(this.type));
        newInsert.withValue("data5", Integer.valueOf(this.protocol));
        newInsert.withValue("data1", this.data);
        // -1 is Im.PROTOCOL_CUSTOM, the only protocol for which the custom name is stored.
        if (this.protocol == -1) {
            newInsert.withValue("data6", this.customProtocol);
        }
        // is_primary is written only for a primary entry; otherwise the column keeps its default.
        if (this.primary) {
            newInsert.withValue("is_primary", 1);
        }
        list.add(newInsert.build());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VcardImEntry)) {
            return false;
        }
        VcardImEntry vcardImEntry = (VcardImEntry) obj;
        return this.type == vcardImEntry.type && this.protocol == vcardImEntry.protocol && TextUtils.equals(this.customProtocol, vcardImEntry.customProtocol) && TextUtils.equals(this.data, vcardImEntry.data) && this.primary == vcardImEntry.primary;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 and adds 1231 or 1237, the values Boolean.hashCode
        // gives for true and false. Example: type 1, protocol 0, both strings null, primary false
        // gives 961, then 29791, then 923521 + 1237 = 924758.
        int hash = (this.type * 31 + this.protocol) * 31;
        String custom = this.customProtocol;
        hash = (hash + (custom != null ? custom.hashCode() : 0)) * 31;
        String str = this.data;
        return (hash + (str != null ? str.hashCode() : 0)) * 31 + (this.primary ? 1231 : 1237);
    }

    @Override
    public final boolean isEmpty() {
        return TextUtils.isEmpty(this.data);
    }

    @Override
    public final String toString() {
        Locale locale = Locale.ENGLISH;
        StringBuilder builder = CodeUtils.startBuilder(this.type, this.protocol, "type: ", ", protocol: ", ", custom_protcol: ");
        StringBuilderHelper.appendAll(builder, this.customProtocol, ", data: ", this.data, ", isPrimary: ");
        builder.append(this.primary);
        return builder.toString();
    }
}
