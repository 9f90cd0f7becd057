package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;

/** Id attributes registered per tag and type. */
public final class IdAttrRegistry {
    public static final RegistryLock lock = new RegistryLock();
    public static final LinkedList entries = new LinkedList();

    public static String buildKey(int type, String tag) {
        return tag + "-" + type;
    }

    /** Ids of the entries whose tag and type give key, or null if none. */
    public static synchronized ArrayList lookupList(String key) {
        ArrayList ids = null;
        for (Object o : entries) {
            IdAttrEntry e = (IdAttrEntry) o;
            if (buildKey(e.tagInfo.type, e.tagInfo.tag).equals(key)) {
                if (ids == null) ids = new ArrayList();
                ids.add(e.id);
            }
        }
        return ids;
    }
}
