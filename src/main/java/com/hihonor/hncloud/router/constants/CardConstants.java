package com.hihonor.hncloud.router.constants;

public final class CardConstants {
    /** What happened, so the cards can refresh. */
    public enum Scene {
        APP_START, PUSH, BACKUP_SUCCESS, BACKUP_ERROR_OTHER, SPACE_NOT_ENOUGH, CLOSE_AUTO_BACKUP, CLOUD_DATA_CLEAN, CLOUD_CONFIG
    }

    public enum CardType {
        VIP_EXPIRED, SPACE_NOT_ENOUGH
    }
}
