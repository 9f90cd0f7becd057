/*
 * Holds one organization item read from a vCard and turns it into a contacts-provider insert.
 * buildOperations appends an insert into the Data table that points at a raw contact inserted
 * earlier in the same batch. equals and hashCode compare organization, department, title and
 * primary. isEmpty also looks at phoneticName.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.hihonor.backup.service.cmcc.contact.vcard.VcardContactEntry;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Class for manipulating Organization type entries in vCard.
 */
public final class VcardOrganizationEntry implements VcardEntry {

    /**
     * Not part of equals or hashCode, so two entries that differ only in phonetic name are equal
     * and hash alike.
     */
    public final String phoneticName;

    public String organization;
    public String department;
    public String title;
    public boolean primary;

    public VcardOrganizationEntry(String organization, String department, String title,
            String phoneticName, boolean primary) {
        this.organization = organization;
        this.department = department;
        this.title = title;
        this.phoneticName = phoneticName;
        this.primary = primary;
    }

    @Override
    public VcardContactEntry.EntryLabel getLabel() {
        return VcardContactEntry.EntryLabel.ORGANIZATION;
    }

    @Override
    public void buildOperations(ArrayList operations, int startIndex) {
        final ContentProviderOperation.Builder builder =
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, startIndex);
        builder.withValue(ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
        // A fixed type value, the same 1 that toString prints as type.
        builder.withValue(ContactsContract.Data.DATA2, 1);

        // A null field is left out of the insert and its column stays unset; an empty string is
        // still written.
        if (organization != null) {
            // DATA1, DATA5, DATA4 and DATA8 are generic columns; under the Organization MIME type
            // they hold company, department, title and phonetic name.
            builder.withValue(ContactsContract.Data.DATA1, organization);
        }
        if (department != null) {
            builder.withValue(ContactsContract.Data.DATA5, department);
        }
        if (title != null) {
            builder.withValue(ContactsContract.Data.DATA4, title);
        }
        if (phoneticName != null) {
            builder.withValue(ContactsContract.Data.DATA8, phoneticName);
        }

        // IS_PRIMARY is written only when true; otherwise the column keeps the provider's default.
        if (primary) {
            builder.withValue(ContactsContract.Data.IS_PRIMARY, 1);
        }

        operations.add(builder.build());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VcardOrganizationEntry)) {
            return false;
        }
        VcardOrganizationEntry organizationEntry = (VcardOrganizationEntry) obj;
        // TextUtils.equals counts two nulls as equal, so entries with the same missing fields
        // still match.
        if (TextUtils.equals(organization, organizationEntry.organization) &&
                TextUtils.equals(department, organizationEntry.department) &&
                TextUtils.equals(title, organizationEntry.title) &&
                primary == organizationEntry.primary) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with 1231 and 1237 as Boolean.hashCode uses. With all
        // fields null and primary false: 31, then 961, then 29791, then 29791 * 31 + 1237 =
        // 924758.
        int result = 31 + (organization == null ? 0 : organization.hashCode());
        result = result * 31 + (department == null ? 0 : department.hashCode());
        result = result * 31 + (title == null ? 0 : title.hashCode());
        result = result * 31 + (primary ? 1231 : 1237);
        return result;
    }

    @Override
    public boolean isEmpty() {
        // TextUtils.isEmpty is true for null or zero length. The entry counts as empty only when
        // all four text fields are.
        return TextUtils.isEmpty(organization) && TextUtils.isEmpty(department)
                && TextUtils.isEmpty(title) && TextUtils.isEmpty(phoneticName);
    }

    @Override
    public String toString() {
        // Locale.ENGLISH keeps the output the same on every device locale; phoneticName is not
        // printed.
        return String.format(Locale.ENGLISH, "type: %d, organization: %s, department: %s, title: %s"
                + ", isPrimary: %b", 1, organization, department, title, primary);
    }
}
