/*
 * vCard entry for a custom mime type and an ordered list of string values. buildOperations turns
 * it into exactly one insert into the contacts Data table, linked to a raw contact inserted
 * earlier in the same batch. Equality and hashing follow the mime type and the list elements in
 * order.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.hihonor.backup.service.cmcc.contact.vcard.VcardContactEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class VcardCustomEntry implements VcardEntry {
    public final String mimeType;
    public final List dataList;

    public VcardCustomEntry(String str, List list) {
        this.mimeType = str;
        this.dataList = list;
    }

    @Override
    public final void buildOperations(ArrayList arrayList, int i) {
        ContentProviderOperation.Builder newInsert = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        // i is the index, within the same operation batch, of the raw contact insert; the
        // raw_contact_id value is taken from that operation's result.
        newInsert.withValueBackReference("raw_contact_id", i);
        newInsert.withValue("mimetype", this.mimeType);
        int i2 = 0;
        while (true) {
            if (i2 >= this.dataList.size()) {
                arrayList.add(newInsert.build());
                return;
            }
            String str = (String) this.dataList.get(i2);
            // Null or empty values are skipped but still use up their column number, so ["a", "",
            // "c"] sets data1 to "a" and data3 to "c".
            if (!TextUtils.isEmpty(str)) {
                // data columns are numbered from 1
                newInsert.withValue("data" + (i2 + 1), str);
            }
            i2++;
        }
    }

    @Override
    public final VcardContactEntry.EntryLabel getLabel() {
        return VcardContactEntry.EntryLabel.ANDROID_CUSTOM;
    }

    @Override
    public final boolean isEmpty() {
        // The entry is empty when the mime type is null or empty, or when the list is null or has
        // no elements.
        if (!TextUtils.isEmpty(this.mimeType)) {
            List list = this.dataList;
            if (list != null && list.size() != 0) {
                return false;
            }
        }
        return true;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VcardCustomEntry)) {
            return false;
        }
        VcardCustomEntry vcardCustomEntry = (VcardCustomEntry) obj;
        List list = vcardCustomEntry.dataList;
        // TextUtils.equals counts two null mime types as equal; after that a null list matches
        // only another null list.
        if (TextUtils.equals(this.mimeType, vcardCustomEntry.mimeType)) {
            List list2 = this.dataList;
            if (list2 == null) {
                return list == null;
            }
            int size = list2.size();
            if (list == null || size != list.size()) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                // Elements are compared pairwise in order, so the same values in a different order
                // are not equal.
                if (!TextUtils.equals((CharSequence) list2.get(i), (CharSequence) list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Starts from the mime type hash and folds in each element times 31, where null counts 0.
     * Example: mimeType null and data ["a"] give 0 * 31 + 97 = 97.
     */
    public final int hashCode() {
        int hashCode;
        String str = this.mimeType;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        List list = this.dataList;
        if (list != null) {
            for (String str2 : (List<String>) list) {
                hashCode = (hashCode * 31) + (str2 != null ? str2.hashCode() : 0);
            }
            return hashCode;
        }
        return hashCode;
    }

    public final String toString() {
        // Output has the form "android-custom: <mime>, data: [..]", or "null" for a null list.
        StringBuilder sb = new StringBuilder("android-custom: " + this.mimeType + ", data: ");
        List list = this.dataList;
        return sb.append(list == null ? "null" : Arrays.toString(list.toArray())).toString();
    }
}
