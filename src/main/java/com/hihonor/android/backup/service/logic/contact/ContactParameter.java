/*
 * Bundles a callback, its data and context objects so contact backup code can pass them as one
 * value. Each of the three constructors fills a different subset of fields, and every field it
 * skips stays null, so callers must read only what their constructor set. Only the cursor can
 * change after construction.
 */
package com.hihonor.android.backup.service.logic.contact;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

import com.hihonor.android.backup.filelogic.persistence.StoreHandler;

import java.util.HashMap;
import java.util.HashSet;

public class ContactParameter {
    private Handler.Callback callback;
    private Object callbackData;
    private Context context;
    private Cursor cursor;
    private HashSet<Integer> localDataHash;
    /**
     * Set only by the first constructor; the set and this map are stored by reference, so later
     * changes made through them show up here too.
     */
    private HashMap<Integer, Long> localContactsHashMap;
    private StoreHandler storeHandler;

    /**
     * Leaves context, cursor and storeHandler null.
     */
    public ContactParameter(Handler.Callback callback, Object callbackData, HashSet<Integer> localDataHash,
        HashMap<Integer, Long> localContactsHashMap) {
        this.callback = callback;
        this.callbackData = callbackData;
        this.localDataHash = localDataHash;
        this.localContactsHashMap = localContactsHashMap;
    }

    /**
     * Leaves cursor, storeHandler and both local collections null.
     */
    public ContactParameter(Context context, Handler.Callback callback, Object callbackData) {
        this.context = context;
        this.callback = callback;
        this.callbackData = callbackData;
    }

    /**
     * Leaves localDataHash and localContactsHashMap null.
     */
    public ContactParameter(Context context, Cursor cursor, StoreHandler storeHandler, Handler.Callback callback,
        Object callbackData) {
        this.context = context;
        this.cursor = cursor;
        this.storeHandler = storeHandler;
        this.callback = callback;
        this.callbackData = callbackData;
    }

    public Handler.Callback getCallback() {
        return callback;
    }

    public Object getCallbackData() {
        return callbackData;
    }

    public Context getContext() {
        return context;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public HashMap<Integer, Long> getLocalContactsHashMap() {
        return localContactsHashMap;
    }

    public HashSet<Integer> getLocalDataHash() {
        return localDataHash;
    }

    public StoreHandler getStoreHandler() {
        return storeHandler;
    }

    /**
     * Replaces the cursor passed to the constructor, or sets one where the constructor left it
     * null.
     */
    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }
}
