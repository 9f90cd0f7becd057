/*
 * Pages through a data source one batch at a time. Subclasses implement batchQueryData, and
 * callers loop on hasNext and next. The page index starts at the constructor's value, 1 by
 * default, and grows by one per next call. Iteration ends after a page comes back smaller than the
 * page size.
 */
package com.hihonor.hncloud.backup.utils;

import androidx.annotation.Keep;

import com.hihonor.hncloud.base.exception.CException;

import java.util.List;

import unnamed.CodeUtils;

@Keep
public abstract class PageSourceIterator<E> {
    private static final int DEFAULT_PAGE_INDEX = 1;
    public static final int DEFAULT_PAGE_SIZE = 30;
    private int mIndex;
    private int mLastPageCount;
    private final int mPageSize;

    public abstract List<E> batchQueryData(int pageIndex, int pageSize) throws CException;

    public PageSourceIterator() {
        this(1, DEFAULT_PAGE_SIZE);
    }

    public PageSourceIterator(int index, int pageSize) {
        this.mLastPageCount = -1;
        this.mIndex = index;
        this.mPageSize = pageSize;
        if (pageSize <= 0) {
            throw new IllegalArgumentException(CodeUtils.concatInt(pageSize, "pageSize must be a positive number, was: "));
        }
    }

    /**
     * -1 means no page fetched yet. With size 30, a full page of 30 continues; a page of 12, an
     * empty page or null ends it.
     */
    public boolean hasNext() {
        int lastPageCount = this.mLastPageCount;
        return lastPageCount == -1 || lastPageCount == this.mPageSize;
    }

    public List<E> next() throws CException {
        List<E> listBatchQueryData = batchQueryData(getIndex(), getPageSize());
        this.mIndex++;
        // A null batch counts as 0, so hasNext then returns false.
        this.mLastPageCount = listBatchQueryData != null ? listBatchQueryData.size() : 0;
        return listBatchQueryData;
    }

    public int getIndex() {
        return this.mIndex;
    }

    public int getPageSize() {
        return this.mPageSize;
    }
}
