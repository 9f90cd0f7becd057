/*
 * Adapts a BatchDataCallback to the paging iterator. The count is read once, in the constructor,
 * so rows added after construction are not visited.
 */
package com.hihonor.hncloud.backup.recover.db.index;

import androidx.annotation.Keep;

@Keep
public class BatchQueryBuilder<T> extends BaseBatchQueryBuilder<T> {
    private final BatchDataCallback<T> callback;

    public BatchQueryBuilder(BatchDataCallback<T> callback) {
        this.callback = callback;
        getAllDataCount();
    }

    @Override
    public T queryBatchData(long size, long offset) {
        return callback.batchQueryData(size, offset);
    }

    @Override
    public int getCount() {
        return callback.getCount();
    }
}
