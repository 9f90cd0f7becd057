/*
 * Runs a supplier while holding the read or write half of a ReadWriteLock and always releases it
 * in finally. Any exception becomes a logged warning and a null result, which callers cannot tell
 * apart from a supplier that returns null. The default lock is a non-fair ReentrantReadWriteLock.
 * With it, a thread holding the read lock that asks for the write lock blocks forever.
 */
package com.hihonor.hncloud.backup.backup.db;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Supplier;

import unnamed.AppLogger;

/**
 * 数据库操作读写代理类
 */
@Keep
public class DbReadWriteDelegate {
    private final static String TAG = "DbReadWriteDelegate";

    private final ReadWriteLock mLock;

    public DbReadWriteDelegate(){
        mLock = new ReentrantReadWriteLock(false);
    }

    /**
     * Lets several delegates share one lock.
     */
    public DbReadWriteDelegate(@NonNull ReadWriteLock lock) {
        mLock = lock;
    }

    public <T> T safeRead(@NonNull Supplier<T> supplier) {
        mLock.readLock().lock();
        try {
            return supplier.get();
        } catch (Exception e) {
            AppLogger.w(TAG, "safeRead exception:" + e.getMessage(), null);
        } finally {
            mLock.readLock().unlock();
        }
        return null;
    }

    public <T> T safeWrite(@NonNull Supplier<T> supplier) {
        mLock.writeLock().lock();
        try {
            return supplier.get();
        } catch (Exception e) {
            AppLogger.w(TAG, "safeWrite exception:" + e.getMessage(), null);
        } finally {
            mLock.writeLock().unlock();
        }
        return null;
    }
}
