/*
 * One vCard contact entry: it adds its operations, has a label and may be empty.
 */
package unnamed;

import com.hihonor.backup.service.cmcc.contact.vcard.VcardContactEntry;

import java.util.ArrayList;

public interface VcardEntry {
    void buildOperations(ArrayList operations, int backReference);

    VcardContactEntry.EntryLabel getLabel();

    boolean isEmpty();
}
