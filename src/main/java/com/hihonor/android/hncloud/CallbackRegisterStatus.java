/*
 * Turns a registration state constant of HnSyncServiceProtocol into a readable name for log lines.
 */
package com.hihonor.android.hncloud;

/**
 * Names of HnSyncServiceProtocol's callback registration states, for the log.
 */
public final class CallbackRegisterStatus {
    private CallbackRegisterStatus() {
    }

    public static String getStateName(int state) {
        switch (state) {
            case HnSyncServiceProtocol.STATE_UNREGISTERED:
                return "UNREGISTERED";
            case HnSyncServiceProtocol.STATE_REGISTERED:
                return "REGISTERED";
            default:
                // Unlisted values keep their number, e.g. 7 gives "UNKNOWN(7)".
                return "UNKNOWN(" + state + ")";
        }
    }
}
