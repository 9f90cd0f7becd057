/*
 * Wraps a Map in a Serializable holder; serializing it also needs serializable keys and values.
 */
package com.hihonor.android.hncloud;

import java.io.Serializable;
import java.util.Map;

public final class SerializableMap<K, V> implements Serializable {
    public Map<K, V> map;
}
