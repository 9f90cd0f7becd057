/*
 * Wraps a map so it can travel as a Parcelable. writeToParcel and CREATOR form a matching pair,
 * and createFromParcel replaces the empty default map with the map read from the parcel.
 */
package com.hihonor.android.hncloud.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A map carried in a Bundle; keys and values are written with Parcel.writeMap.
 */
public class ParcelableMap<K, V> implements Parcelable {
    public static final Creator<ParcelableMap> CREATOR = new Creator<ParcelableMap>() {
        @Override
        public ParcelableMap createFromParcel(Parcel in) {
            ParcelableMap map = new ParcelableMap();
            // The map is read with this class's loader, so the value classes must be loadable by
            // it. The result is a HashMap whatever map type was written.
            map.map = in.readHashMap(ParcelableMap.class.getClassLoader());
            return map;
        }

        @Override
        public ParcelableMap[] newArray(int size) {
            return new ParcelableMap[size];
        }
    };

    private Map<K, V> map = new HashMap<>();

    public Map<K, V> getMap() {
        return map;
    }

    public void setMap(Map<K, V> map) {
        this.map = map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(map);
    }
}
