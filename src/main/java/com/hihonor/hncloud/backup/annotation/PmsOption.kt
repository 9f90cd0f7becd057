package com.hihonor.hncloud.backup.annotation

/**
 * pms选项
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PmsOption {
    /**
     * pms选项
     */
    companion object {
        /**
         * seinfo选项
         */
        const val PMS_OPTION_SEINFO = "seinfo"

        /**
         * dir选项
         */
        const val PMS_OPTION_DIR = "dir"

        /**
         * byfile选项
         */
        const val PMS_OPTION_FILE = "byfile"

        /**
         * file选项
         */
        const val PMS_OPTION_ONE_FILE = "file"

        /**
         * fd选项
         */
        const val PMS_OPTION_FD = "fd"

        /**
         * byfile toTar选项
         */
        const val PMS_OPTION_FILE_TOTAR = "byfile toTar"
    }
}
