/*
 * Contract for a paged job: it reports the total count, fetches one page by size and offset, and
 * processes each fetched page, where processing may throw CException.
 */
package com.hihonor.hncloud.backup.recover.db.index;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.exception.CException;

@Keep
public interface BatchDataCallback<T> {
    int getCount();

    T batchQueryData(long size, long offset);

    void execute(T object) throws CException;
}
