package com.hihonor.hncloud.backup.annotation

/**
 * pms命令
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PmsCommand {
    /**
     * 命令常量
     */
    companion object {
        /**
         * 备份命令常量
         */
        const val CMD_BACKUP = "backup"

        /**
         * 恢复命令
         */
        const val CMD_RESTORE = "restore"

        /**
         * 搬家命令
         */
        const val CMD_MOVE = "move"

        /**
         * 获取概要信息命令
         */
        const val CMD_GET_BRIEF = "get_brief"
    }
}
