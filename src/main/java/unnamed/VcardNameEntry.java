/*
 * Holds the name fields of one vCard contact and turns them into a single insert into
 * ContactsContract.Data with the structured-name MIME type, linked by back-reference to the raw
 * contact insert. Only non-empty parts are written. The phonetic fallback name is used only when
 * no phonetic part exists. equals, hashCode and isEmpty cover all ten fields; toString shows only
 * five.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.hihonor.backup.service.cmcc.contact.vcard.VcardContactEntry;

import java.util.ArrayList;

public final class VcardNameEntry implements VcardEntry {
    public String familyName;
    public String givenName;
    public String middleName;
    public String prefix;
    public String suffix;
    public String displayName;
    public String phoneticGivenName;
    public String phoneticFamilyName;
    public String phoneticMiddleName;
    /**
     * This is written to the phonetic given-name column only when all three phonetic parts are
     * empty.
     */
    public String phoneticFallbackName;

    @Override
    public final VcardContactEntry.EntryLabel getLabel() {
        return VcardContactEntry.EntryLabel.NAME;
    }

    @Override
    public final void buildOperations(ArrayList arrayList, int i) {
        boolean hasPhonetic;
        ContentProviderOperation.Builder newInsert = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        newInsert.withValueBackReference("raw_contact_id", i);
        // For this MIME type, data2–data6 are given, family, prefix, middle and suffix;
        // data7–data9 are phonetic given, middle and family; data1 is the display name.
        newInsert.withValue("mimetype", "vnd.android.cursor.item/name");
        // Empty or null parts are left out rather than written as blank values.
        if (!TextUtils.isEmpty(this.givenName)) {
            newInsert.withValue("data2", this.givenName);
        }
        if (!TextUtils.isEmpty(this.familyName)) {
            newInsert.withValue("data3", this.familyName);
        }
        if (!TextUtils.isEmpty(this.middleName)) {
            newInsert.withValue("data5", this.middleName);
        }
        if (!TextUtils.isEmpty(this.prefix)) {
            newInsert.withValue("data4", this.prefix);
        }
        if (!TextUtils.isEmpty(this.suffix)) {
            newInsert.withValue("data6", this.suffix);
        }
        // hasPhonetic becomes true as soon as any phonetic part is written.
        if (!TextUtils.isEmpty(this.phoneticFamilyName)) {
            newInsert.withValue("data9", this.phoneticFamilyName);
            hasPhonetic = true;
        } else {
            hasPhonetic = false;
        }
        if (!TextUtils.isEmpty(this.phoneticGivenName)) {
            newInsert.withValue("data7", this.phoneticGivenName);
            hasPhonetic = true;
        }
        if (!TextUtils.isEmpty(this.phoneticMiddleName)) {
            newInsert.withValue("data8", this.phoneticMiddleName);
            hasPhonetic = true;
        }
        // Without any phonetic part, the fallback name goes into data7
        if (!hasPhonetic) {
            // Unlike the other fields, this value is written without an emptiness check, so it can
            // be null or empty.
            newInsert.withValue("data7", this.phoneticFallbackName);
        }
        // The display-name column is always set to null; the displayName field is never written.
        newInsert.withValue("data1", null);
        arrayList.add(newInsert.build());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VcardNameEntry)) {
            return false;
        }
        VcardNameEntry vcardNameEntry = (VcardNameEntry) obj;
        // TextUtils.equals treats two nulls as equal, so unset fields match each other.
        return TextUtils.equals(this.familyName, vcardNameEntry.familyName) && TextUtils.equals(this.middleName, vcardNameEntry.middleName) && TextUtils.equals(this.givenName, vcardNameEntry.givenName) && TextUtils.equals(this.prefix, vcardNameEntry.prefix) && TextUtils.equals(this.suffix, vcardNameEntry.suffix) && TextUtils.equals(this.displayName, vcardNameEntry.displayName) && TextUtils.equals(this.phoneticGivenName, vcardNameEntry.phoneticGivenName) && TextUtils.equals(this.phoneticMiddleName, vcardNameEntry.phoneticMiddleName) && TextUtils.equals(this.phoneticFamilyName, vcardNameEntry.phoneticFamilyName) && TextUtils.equals(this.phoneticFallbackName, vcardNameEntry.phoneticFallbackName);
    }

    @Override
    public final int hashCode() {
        // The fields are hashed in the same set that equals compares; a null field contributes 0.
        // For example, if only familyName is set, the result is its hash times 31 to the ninth
        // power.
        Object[] objArr = {this.familyName, this.middleName, this.givenName, this.prefix, this.suffix, this.displayName, this.phoneticGivenName, this.phoneticMiddleName, this.phoneticFamilyName, this.phoneticFallbackName};
        int i = 0;
        for (int i2 = 0; i2 < 10; i2++) {
            Object obj = objArr[i2];
            i = (i * 31) + (obj != null ? obj.hashCode() : 0);
        }
        return i;
    }

    @Override
    public final boolean isEmpty() {
        // TextUtils.isEmpty treats null and "" alike, so the entry is empty when every one of the
        // ten fields is either.
        return TextUtils.isEmpty(this.familyName) && TextUtils.isEmpty(this.middleName) && TextUtils.isEmpty(this.givenName) && TextUtils.isEmpty(this.prefix) && TextUtils.isEmpty(this.suffix) && TextUtils.isEmpty(this.displayName) && TextUtils.isEmpty(this.phoneticGivenName) && TextUtils.isEmpty(this.phoneticMiddleName) && TextUtils.isEmpty(this.phoneticFamilyName) && TextUtils.isEmpty(this.phoneticFallbackName);
    }

    @Override
    public final String toString() {
        // The display and phonetic fields are left out.
        StringBuilder sb = new StringBuilder("family: ");
        sb.append(this.familyName);
        sb.append(", given: ");
        sb.append(this.givenName);
        sb.append(", middle: ");
        sb.append(this.middleName);
        sb.append(", prefix: ");
        sb.append(this.prefix);
        sb.append(", suffix: ");
        sb.append(this.suffix);
        return sb.toString();
    }
}
