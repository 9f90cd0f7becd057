/*
 * Turns a blocking Callable into a suspend call: execute runs the subclass's call on the IO
 * dispatcher and returns its CfgResult.
 */
package com.hihonor.hncloud.config.task.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable

abstract class AbstractLoadTask : Callable<CfgResult<*>> {

    /**
     * Runs [call] on the IO dispatcher.
     */
    open suspend fun execute(): CfgResult<*> {
        return withContext(Dispatchers.IO) {
            return@withContext call()
        }
    }
}
