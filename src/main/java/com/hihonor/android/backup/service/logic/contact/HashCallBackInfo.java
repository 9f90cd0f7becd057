/*
 * Holds the state for one step of a hash-matching pass over contact entries. setFields records the
 * current hash, map key and iterator, then checkContactHashSet tests that hash against the known
 * hash set, and removeIt and removeRawMapByKey drop the matched entry. The maps passed to the
 * constructor are kept by reference, so removals and additions show up in the caller's maps. The
 * callback and its data are only stored and handed back through the getters.
 */
package com.hihonor.android.backup.service.logic.contact;

import android.content.ContentValues;
import android.os.Handler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

public class HashCallBackInfo {
    /**
     * Set by setFields; removeIt removes whatever entry this iterator last returned, so the caller
     * must already have advanced it with next().
     */
    private Iterator<Map.Entry<Long, LinkedHashSet<ContentValues>>> it;
    private Long key;
    private int hash;
    private HashSet<Integer> contactHashSet;
    private HashMap<Long, ContentValues> rawMap;
    private Handler.Callback callback;
    private Object callbackData;
    private HashMap<Integer, Long> localContactsDataHashMap;
    private HashMap<Long, Long> rawContactIdMap;

    public HashCallBackInfo(HashSet<Integer> contactHashSet, HashMap<Long, ContentValues> rawMap,
                            Handler.Callback callback, Object callbackData,
                            HashMap<Integer, Long> localContactsDataHashMap,
                            HashMap<Long, Long> rawContactIdMap) {
        this.contactHashSet = contactHashSet;
        this.rawMap = rawMap;
        this.callback = callback;
        this.callbackData = callbackData;
        this.localContactsDataHashMap = localContactsDataHashMap;
        this.rawContactIdMap = rawContactIdMap;
    }

    /**
     * 检查当前hash在联系人hash集中是否存在
     *
     * @return 当前hash是否在联系人hash集中
     */
    public boolean checkContactHashSet() {
        // False when no hash set was given; before setFields runs, hash is the default 0.
        return (contactHashSet != null) && contactHashSet.contains(hash);
    }

    public Handler.Callback getCallback() {
        return callback;
    }

    public Object getCallbackData() {
        return callbackData;
    }

    /**
     * Does nothing if setFields has not yet supplied an iterator.
     */
    public void removeIt() {
        if (null != it) {
            it.remove();
        }
    }

    /**
     * 将当前key的元素从rawMap中删除，并把本地联系人id记录到rawContactIdMap中
     */
    public void removeRawMapByKey() {
        // The map is changed in place, so the caller's raw map loses the entry too.
        if (rawMap != null && rawMap.containsKey(key)) {
            rawMap.remove(key);
        }
        if (localContactsDataHashMap != null && localContactsDataHashMap.containsKey(hash)) {
            // For example, with key 12, hash 345 and local map {345 -> 7}, rawMap loses 12 and
            // rawContactIdMap gains 12 -> 7.
            rawContactIdMap.put(key, localContactsDataHashMap.get(hash));
        }
    }

    /**
     * 更新HashCallBackInfo的字段
     *
     * @param currentHash 当前的hash
     * @param currentKey 当前的key
     * @param currentIt 当前的迭代器
     */
    public void setFields(int currentHash, Long currentKey,
        Iterator<Map.Entry<Long, LinkedHashSet<ContentValues>>> currentIt) {
        // Each call overwrites all three fields, so only the latest hash, key and iterator are
        // acted on.
        it = currentIt;
        hash = currentHash;
        key = currentKey;
    }
}
