/*
 * Supplies backup tuning values from the OM config, which is read on first use and then cached,
 * falling back to defaults and clamping to fixed bounds.
 */
package com.hihonor.hncloud.backup.config

import com.hihonor.hncloud.backup.config.model.OmConfig
import unnamed.AppConfigRepository

object KVConfigProvider {
    private const val DEFAULT_TAR_THRESHOLD = 100000
    private const val MIN_TAR_THRESHOLD = 50000
    private const val MAX_TAR_THRESHOLD = 200000
    private const val DEFAULT_FILES_TO_PACK_MIN = 30000

    private val omConfigLazy = lazy {
        AppConfigRepository.INSTANCE.omConfig
    }

    fun getOmConfig(): OmConfig? {
        return omConfigLazy.value
    }

    /**
     * A configured 300000 is clamped to 200000 and becomes 200,000,000 ms; with no config, the
     * 100000 default gives 100,000,000 ms.
     */
    fun getTarThresholdMillis(): Long {
        val seconds = (getOmConfig()?.tarThreshold ?: DEFAULT_TAR_THRESHOLD)
            .coerceIn(MIN_TAR_THRESHOLD, MAX_TAR_THRESHOLD)
        return seconds * 1000L
    }

    /**
     * Only a lower bound applies: 1000 becomes 30000, while 80000 passes unchanged.
     */
    fun getFilesToPackMin(): Int {
        val raw = getOmConfig()?.filesToPackMin ?: DEFAULT_FILES_TO_PACK_MIN
        return raw.coerceAtLeast(DEFAULT_FILES_TO_PACK_MIN)
    }
}
