package com.hihonor.hncloud.router.annotation

/**
 * 云核心模块的Application需要被注解
 *
 * @param priority 模块优先级
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class CloudModuleApp(val priority: Int = 0)
