// Stand-in for the Honor backup CMCC library's VCalParser (served by no registry); callers use its exception only.
package com.hihonor.backup.service.cmcc.calendar;

public class VCalParser {
    public static class FormatException extends Exception {
        public FormatException(String message) {
            super(message);
        }
    }
}
