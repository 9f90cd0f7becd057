/*
 * Runs an entire paged job inside its constructor. It builds a paging iterator over the callback,
 * fetches pages of up to 1000 in offset order and hands each page to the callback's execute. A
 * CException from any page stops the loop and propagates out of the constructor.
 */
package com.hihonor.hncloud.backup.recover.db.index;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.exception.CException;

@Keep
public class RecoverBatchMetaBuilder<T> {
    public BatchDataCallback<T> batchIndexCallback;

    public RecoverBatchMetaBuilder(BatchDataCallback<T> callback) throws CException {
        this.batchIndexCallback = callback;
        execute();
    }

    private void execute() throws CException {
        BatchQueryBuilder<T> queryBuilder = new BatchQueryBuilder<>(batchIndexCallback);
        while (queryBuilder.hasNext()) {
            T item = queryBuilder.next();
            batchIndexCallback.execute(item);
        }
    }
}
