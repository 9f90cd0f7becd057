/*
 * Parcelable handle for an object in the same process: the object is kept in
 * ReferenceStore.instance.references under a numeric id, and only that id is written to the
 * parcel. The receiving side loads the object lazily through get(), and free() removes the store
 * entry.
 */
package com.hihonor.hmf.services.ui.internal;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;
import unnamed.ReferenceStore;

public class ReferenceTypeImpl<T> implements Parcelable {
    public static final Parcelable.Creator<ReferenceTypeImpl> CREATOR = new ParcelCreator(11);
    private Long id;
    /**
     * Transient cache that is never parcelled; objects built from a Parcel start with it null.
     */
    private transient T value;

    public ReferenceTypeImpl() {
    }

    /**
     * Ids come from the shared atomic counter, so each call gets a distinct id; a null value is
     * rejected.
     */
    public static <T> ReferenceTypeImpl<T> create(T value) {
        ReferenceStore store = ReferenceStore.instance;
        if (value != null) {
            long nextId = ReferenceStore.idCounter.getAndIncrement();
            store.references.put(nextId, value);
            return new ReferenceTypeImpl<>(Long.valueOf(nextId), value);
        }
        throw new IllegalArgumentException("value cannot be null.");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void free() {
        ReferenceStore store = ReferenceStore.instance;
        Long id = this.id;
        store.references.remove(id);
    }

    /**
     * The first call with a non-null result caches it; a null lookup is repeated on the next call.
     */
    public T get() {
        if (this.value == null) {
            ReferenceStore store = ReferenceStore.instance;
            Long id = this.id;
            this.value = (T) store.references.get(id.longValue());
        }
        return this.value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes only the id, matching the Parcel constructor, which reads one long back.
        parcel.writeLong(this.id.longValue());
    }

    public ReferenceTypeImpl(Long id, T value) {
        this.id = id;
        this.value = value;
    }

    public ReferenceTypeImpl(Parcel parcel) {
        this.id = Long.valueOf(parcel.readLong());
    }
}
