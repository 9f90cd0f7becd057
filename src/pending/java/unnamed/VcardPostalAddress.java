/*
 * Holds one postal address parsed from a vCard and turns it into a contacts-provider insert for a
 * raw contact built earlier in the same batch. The parts are stored as given. buildOperations
 * joins street and extended address for the street column and lays out a multi-line formatted
 * address. equals and hashCode compare the same fields, counting the label only for type 0, and
 * isEmpty looks only at the address parts.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.hihonor.backup.service.cmcc.contact.vcard.VcardContactEntry;

import java.util.ArrayList;
import java.util.Locale;

public final class VcardPostalAddress implements VcardEntry {
    public final String country;
    public final String extendedAddress;
    public final boolean isPrimary;
    public final String label;
    public final String locality;
    public final String pobox;
    public final String postalCode;
    public final String region;
    public final String street;
    /**
     * Stored as given; 0 is the only value for which the label is written and compared.
     */
    public final int type;

    public VcardPostalAddress(String pobox, String extendedAddress, String street, String locality, String region, String postalCode, String country, int type, String label, boolean isPrimary, int flags) {
        this.pobox = pobox;
        this.extendedAddress = extendedAddress;
        this.street = street;
        this.locality = locality;
        this.region = region;
        this.postalCode = postalCode;
        this.country = country;
        this.type = type;
        this.label = label;
        this.isPrimary = isPrimary;
    }

    @Override // unnamed.VcardEntry
    public final VcardContactEntry.EntryLabel getLabel() {
        return VcardContactEntry.EntryLabel.POSTAL_ADDRESS;
    }

    @Override // unnamed.VcardEntry
    public final void buildOperations(ArrayList operations, int backReference) {
        ContentProviderOperation.Builder newInsert = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        newInsert.withValueBackReference("raw_contact_id", backReference);
        newInsert.withValue("mimetype", "vnd.android.cursor.item/postal-address_v2");
        newInsert.withValue("data2", Integer.valueOf(this.type));
        int currentType = this.type;
        if (currentType == 0) {
            newInsert.withValue("data3", this.label);
        }
        // The street column joins street and extended address with a space: "12 Main St" and "Apt
        // 4" give "12 Main St Apt 4". Either one alone is used as is, and both empty gives null.
        String streetAddress = this.street;
        String extended = this.extendedAddress;
        if (TextUtils.isEmpty(streetAddress)) {
            if (TextUtils.isEmpty(extended)) {
                streetAddress = null;
            } else {
                streetAddress = extended;
            }
        } else if (!TextUtils.isEmpty(extended)) {
            streetAddress = StringUtils2.concat(streetAddress, " ", extended);
        }
        String box = this.pobox;
        newInsert.withValue("data5", box);
        newInsert.withValue("data4", streetAddress);
        String city = this.locality;
        newInsert.withValue("data7", city);
        String area = this.region;
        newInsert.withValue("data8", area);
        String zip = this.postalCode;
        newInsert.withValue("data9", zip);
        String nation = this.country;
        newInsert.withValue("data10", nation);
        // Build the formatted address shown as a single text block
        StringBuilder sb = new StringBuilder();
        // The formatted text uses the raw street, so the extended address does not appear in it.
        boolean streetEmpty = TextUtils.isEmpty(this.street);
        boolean boxEmpty = TextUtils.isEmpty(box);
        boolean cityEmpty = TextUtils.isEmpty(city);
        boolean areaEmpty = TextUtils.isEmpty(area);
        boolean zipEmpty = TextUtils.isEmpty(zip);
        boolean nationEmpty = TextUtils.isEmpty(nation);
        // Builds up to three lines: street then P.O. box, then city, region and code, then
        // country. For example, street "12 Main St", empty box, city "Springfield", region "IL",
        // code "62701" and country "US" give "12 Main St", a line break, "Springfield, IL 62701",
        // a line break, "US".
        boolean hasStreetLine = (streetEmpty && boxEmpty) ? false : true;
        boolean hasCityLine = (cityEmpty && areaEmpty && zipEmpty) ? false : true;
        if (hasStreetLine) {
            if (!streetEmpty) {
                sb.append(this.street);
            }
            if (!boxEmpty) {
                if (!streetEmpty) {
                    sb.append("\n");
                }
                sb.append(box);
            }
        }
        if (hasCityLine) {
            if (hasStreetLine) {
                sb.append("\n");
            }
            if (!cityEmpty) {
                sb.append(city);
            }
            if (!areaEmpty) {
                if (!cityEmpty) {
                    sb.append(", ");
                }
                sb.append(area);
            }
            if (!zipEmpty) {
                // A space goes before the code only when a city or region precedes it; with only
                // code and country the result is "62701", a line break, then "US".
                if (!cityEmpty || !areaEmpty) {
                    sb.append(" ");
                }
                sb.append(zip);
            }
        }
        if (!nationEmpty) {
            if (hasStreetLine || hasCityLine) {
                sb.append("\n");
            }
            if (!nationEmpty) {
                sb.append(nation);
            }
        }
        // trim drops whitespace at either end of the joined parts; all parts empty gives an empty
        // string.
        newInsert.withValue("data1", sb.toString().trim());
        // is_primary is written only when true; otherwise the column is left unset.
        if (this.isPrimary) {
            newInsert.withValue("is_primary", 1);
        }
        operations.add(newInsert.build());
    }

    @Override
    public final boolean equals(Object obj) {
        // TextUtils.equals treats two nulls as equal but null and an empty string as different, so
        // two addresses that are both isEmpty can still be unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VcardPostalAddress)) {
            return false;
        }
        VcardPostalAddress vcardPostalAddress = (VcardPostalAddress) obj;
        int otherType = vcardPostalAddress.type;
        int ownType = this.type;
        return ownType == otherType && (ownType != 0 || TextUtils.equals(this.label, vcardPostalAddress.label)) && this.isPrimary == vcardPostalAddress.isPrimary && TextUtils.equals(this.pobox, vcardPostalAddress.pobox) && TextUtils.equals(this.extendedAddress, vcardPostalAddress.extendedAddress) && TextUtils.equals(this.street, vcardPostalAddress.street) && TextUtils.equals(this.locality, vcardPostalAddress.locality) && TextUtils.equals(this.region, vcardPostalAddress.region) && TextUtils.equals(this.postalCode, vcardPostalAddress.postalCode) && TextUtils.equals(this.country, vcardPostalAddress.country);
    }

    @Override
    public final int hashCode() {
        // Mirrors equals: the label counts only for type 0, and isPrimary adds 1231 or 1237 as
        // Boolean.hashCode does, so equal addresses get equal hashes.
        int hashCode = ((this.type * 31) + (this.type == 0 && this.label != null ? this.label.hashCode() : 0)) * 31 + (this.isPrimary ? 1231 : 1237);
        for (String part : new String[]{this.pobox, this.extendedAddress, this.street, this.locality, this.region, this.postalCode, this.country}) {
            hashCode = (hashCode * 31) + (part != null ? part.hashCode() : 0);
        }
        return hashCode;
    }

    @Override // unnamed.VcardEntry
    public final boolean isEmpty() {
        // Ignores type, label and isPrimary, so an address carrying only a label still counts as
        // empty.
        return TextUtils.isEmpty(this.pobox) && TextUtils.isEmpty(this.extendedAddress) && TextUtils.isEmpty(this.street) && TextUtils.isEmpty(this.locality) && TextUtils.isEmpty(this.region) && TextUtils.isEmpty(this.postalCode) && TextUtils.isEmpty(this.country);
    }

    @Override
    public final String toString() {
        // Debug text naming each field in turn; it carries the full address data.
        Locale locale = Locale.ENGLISH;
        StringBuilder sb = StringBuilderFactory.newBuilder("type: ", this.type, ", label: ", this.label, ", isPrimary: ");
        sb.append(this.isPrimary);
        sb.append(", pobox: ");
        sb.append(this.pobox);
        sb.append(", extendedAddress: ");
        StringBuilderHelper.appendParts(sb, this.extendedAddress, ", street: ", this.street, ", localty: ");
        StringBuilderHelper.appendParts(sb, this.locality, ", region: ", this.region, ", postalCode ");
        return LogUtil2.appendAndBuild(sb, this.postalCode, ", country: ", this.country);
    }
}
