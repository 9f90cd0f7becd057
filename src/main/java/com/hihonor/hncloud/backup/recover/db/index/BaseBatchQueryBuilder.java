/*
 * Iterator that walks a dataset of known size in pages of at most 1000. Each page is fetched by
 * calling queryBatchData with a size and offset. getAllDataCount must run before iterating;
 * otherwise the count stays 0 and hasNext is false.
 */
package com.hihonor.hncloud.backup.recover.db.index;

import androidx.annotation.Keep;

import java.util.Iterator;

@Keep
public abstract class BaseBatchQueryBuilder<T> implements Iterator<T> {
    private static final int DEFAULT_PAGE = 1000;
    private int mSize = 0;
    private long mIndex;

    public BaseBatchQueryBuilder() {}

    public abstract T queryBatchData(long size, long offset);

    public abstract int getCount();

    /** 初始化列表数据统计 */
    public void getAllDataCount() {
        mSize = getCount();
    }

    @Override
    public boolean hasNext() {
        return mIndex < mSize;
    }

    @Override
    public T next() {
        // With a zero count it returns null instead of throwing.
        if (mSize == 0) {
            return null;
        }
        // With 2500 rows, the calls are (1000, 0), (1000, 1000) and then (500, 2000).
        long size = mSize - mIndex >= DEFAULT_PAGE ? DEFAULT_PAGE : (mSize - mIndex);
        long currentOffset = mIndex;
        mIndex += size;
        return queryBatchData(size, currentOffset);
    }
}
