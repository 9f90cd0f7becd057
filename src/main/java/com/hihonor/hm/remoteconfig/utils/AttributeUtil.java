/*
 * Maintains a list of maps that each hold "key" and "value" entries. updateCustomAttribute looks
 * for the first map whose key equals str; if found, it copies that map with the new value, removes
 * every map with that key and appends the copy, otherwise it appends a fresh map. The updated
 * entry therefore always moves to the end of the list.
 */
package com.hihonor.hm.remoteconfig.utils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Preconditions2;
import unnamed.FilterPredicate;
import unnamed.UnaryFunction;

public abstract class AttributeUtil {
    public static void updateCustomAttribute(CopyOnWriteArrayList customAttributes, String str, String value) {
        Preconditions2.checkNotNullParameter(customAttributes, "customAttributes");
        Preconditions2.checkNotNullParameter(value, "value");
        Iterator it = customAttributes.iterator();
        Map updated;
        Object found;
        do {
            boolean hasNext = it.hasNext();
            updated = null;
            if (!hasNext) {
                found = null;
                break;
            }
            found = it.next();
        } while (!Preconditions2.areEqual(((Map) found).get("key"), str));
        Map existing = (Map) found;
        if (existing != null) {
            // The original map is left untouched, and the copy keeps any extra entries it had
            // besides key and value.
            updated = new LinkedHashMap(existing);
        }
        if (updated != null) {
            // Replace every entry with this key by the updated copy
            updated.put("value", value);
            UnaryFunction attributeUtil$updateCustomAttribute$1 = entry -> Preconditions2.areEqual(((Map) entry).get("key"), str);
            // Example: [{key:a,value:1},{key:b},{key:a,value:2}] updated with a=3 becomes
            // [{key:b},{key:a,value:3}], because duplicates are collapsed into one copy of the
            // first match.
            customAttributes.removeIf(new FilterPredicate(attributeUtil$updateCustomAttribute$1, 0));
            customAttributes.add(updated);
            return;
        }
        Map map = new LinkedHashMap();
        map.put("key", str);
        map.put("value", value);
        customAttributes.add(map);
    }
}
