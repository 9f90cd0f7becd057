// Stand-in for the Honor backup CMCC library's VcardContactEntry (served by no registry); callers use its labels only.
package com.hihonor.backup.service.cmcc.contact.vcard;

public class VcardContactEntry {
    public enum EntryLabel {
        NAME, PHONE, IM, ORGANIZATION, PHOTO, POSTAL_ADDRESS, ANDROID_CUSTOM
    }
}
