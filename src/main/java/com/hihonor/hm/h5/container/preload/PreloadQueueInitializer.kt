/*
 * Returns a new, empty, thread-safe ConcurrentLinkedQueue of strings on every invoke, never a
 * shared instance.
 */
package com.hihonor.hm.h5.container.preload

import java.util.concurrent.ConcurrentLinkedQueue

internal object PreloadQueueInitializer : Function0<ConcurrentLinkedQueue<String>> {
    override fun invoke(): ConcurrentLinkedQueue<String> {
        return ConcurrentLinkedQueue()
    }
}
