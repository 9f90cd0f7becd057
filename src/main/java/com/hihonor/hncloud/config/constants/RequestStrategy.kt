package com.hihonor.hncloud.config.constants

/**
 * 是否使用延迟加载
 */
enum class RequestStrategy(val value: Int) {
    /**立即加载*/
    IMMEDIATELY(0),

    /**延迟加载*/
    DELAY(1),
}
