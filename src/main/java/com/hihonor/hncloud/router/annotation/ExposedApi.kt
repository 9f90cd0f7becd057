/*
 * Class marker with BINARY retention: it is stored in bytecode but cannot be seen through
 * reflection at runtime.
 */
package com.hihonor.hncloud.router.annotation

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ExposedApi
