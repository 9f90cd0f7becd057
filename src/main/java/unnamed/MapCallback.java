/*
 * Callback for the CLS Android producer that only holds a Map given at construction.
 */
package unnamed;

import com.tencentcloudapi.cls.android.producer.Callback;

import java.util.Map;

public final class MapCallback implements Callback {
    public final Map map;

    public MapCallback(Map map) {
        this.map = map;
    }
}
