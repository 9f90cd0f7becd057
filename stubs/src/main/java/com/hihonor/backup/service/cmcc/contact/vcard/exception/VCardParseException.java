// Stand-in for the Honor backup CMCC library's VCardParseException (served by no registry).
package com.hihonor.backup.service.cmcc.contact.vcard.exception;

public class VCardParseException extends Exception {
    public VCardParseException(String message) {
        super(message);
    }
}
