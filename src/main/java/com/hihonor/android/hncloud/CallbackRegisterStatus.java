package com.hihonor.android.hncloud;

/**
 * Names of SyncServiceProtocol2's callback registration states, for the log.
 */
public final class CallbackRegisterStatus {
    private CallbackRegisterStatus() {
    }

    public static String getStateName(int state) {
        switch (state) {
            case SyncServiceProtocol2.STATE_UNREGISTERED:
                return "UNREGISTERED";
            case SyncServiceProtocol2.STATE_REGISTERED:
                return "REGISTERED";
            default:
                return "UNKNOWN(" + state + ")";
        }
    }
}
