/*
 * Reads stored rows in batches of up to 5000 and blocks the calling thread for each one. Every
 * next() call passes a cursor and a limit to fetchBatch, then moves the cursor past the last
 * returned id.
 */
package com.hihonor.hncloud.drive.data.db

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import unnamed.Identifiable

class DriveBatchIterator<T : Identifiable>(
    private val fetchBatch: suspend (Long, Int) -> List<T>
) : Iterator<List<T>> {

    private var nextCursor = 0L
    private var hasMore = true

    override fun hasNext(): Boolean = hasMore

    override fun next(): List<T> = runBlocking(EmptyCoroutineContext) {
        if (!hasMore) throw NoSuchElementException("No db data!!")
        val batch = fetchBatch(nextCursor, 5000)
        // A batch shorter than the requested size is the last one
        if (batch.size < 5000) {
            hasMore = false
        }
        batch.lastOrNull()?.let {
            // fetchBatch must return rows in ascending id order starting at the cursor, or later
            // batches will repeat rows or skip them.
            nextCursor = it.id + 1
        }
        batch
    }
}
