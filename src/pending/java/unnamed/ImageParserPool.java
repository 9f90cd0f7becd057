package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Pool of reusable primitive arrays (byte[], int[]) shared by the image parsers and decoders. */
public class ImageParserPool {
    private final Map<Class<?>, List<Object>> free = new HashMap<>();

    public synchronized <T> T acquire(int size, Class<T> arrayClass) {
        List<Object> list = free.get(arrayClass);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (Array.getLength(list.get(i)) >= size) {
                    return arrayClass.cast(list.remove(i));
                }
            }
        }
        return arrayClass.cast(Array.newInstance(arrayClass.getComponentType(), size));
    }

    public synchronized void put(Object array) {
        List<Object> list = free.get(array.getClass());
        if (list == null) {
            free.put(array.getClass(), list = new ArrayList<>());
        }
        list.add(array);
    }

    public void release(Object array) {
        put(array);
    }
}
