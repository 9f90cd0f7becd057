package com.hihonor.hm.h5.container.preload

import java.util.concurrent.ConcurrentLinkedQueue

internal object PreloadManagerQueue2 : Function0<ConcurrentLinkedQueue<String>> {
    /**
     * Each call returns a new, empty thread-safe queue, not a shared one.
     */
    override fun invoke(): ConcurrentLinkedQueue<String> {
        return ConcurrentLinkedQueue()
    }
}
