package unnamed;

import com.hihonor.backup.service.cmcc.contact.vcard.VcardContactEntry;

/** Walks the entries of a vCard contact: group starts, each entry, group and walk ends. */
public interface VcardEntryVisitor {
    void onIterationStart();

    void onGroupStarted(VcardContactEntry.EntryLabel entryLabel);

    boolean fillList(VcardEntry vcardEntry);

    void onDetach();

    void onCleanup();
}
