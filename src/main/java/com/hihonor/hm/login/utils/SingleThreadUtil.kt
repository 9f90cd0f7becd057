/*
 * Provides one lazily created shared instance whose executor runs submitted tasks one at a time,
 * in submission order.
 */
package com.hihonor.hm.login.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.LazyThreadSafetyMode

class SingleThreadUtil {
    companion object {
        val instanceLock: Lazy<SingleThreadUtil> = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) { SingleThreadUtil() }
    }

    val executor: ExecutorService = Executors.newSingleThreadExecutor()
}
