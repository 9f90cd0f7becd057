/*
 * Holds request headers as a map from header name to a list of header entries, and builds a flat
 * name-to-value map by joining each name's non-empty values with commas. The flat map is built on
 * the first getHeaders call and cached. Equality, hash and toString use only the source map.
 */
package unnamed;

import android.text.TextUtils;

import com.bumptech.glide.load.model.Headers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class LazyHeaders implements Headers {
    public final Map headers;
    /**
     * Volatile so that the double-checked locking in getHeaders hands a fully built map to other
     * threads.
     */
    public volatile Map cachedHeaders;

    public LazyHeaders(Map headers) {
        // The map is wrapped read-only, not copied, so later changes to the caller's map show
        // through this view.
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public final Map getHeaders() {
        // Checked once without the lock as a fast path, then again inside the lock so two threads
        // never both build the map.
        if (this.cachedHeaders == null) {
            synchronized(this) {
                if (this.cachedHeaders == null) {
                    this.cachedHeaders = Collections.unmodifiableMap(this.buildHeaders());
                }
            }
        }

        return this.cachedHeaders;
    }

    public final HashMap buildHeaders() {
        HashMap combinedHeaders = new HashMap();
        Iterator iterator = this.headers.entrySet().iterator();

        while(true) {
            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                List streamingHeaders = (List)entry.getValue();
                StringBuilder values = new StringBuilder();

                // Example: values "a", "" and "b" give "a,b"; empty values are skipped and add no
                // comma.
                for(int i = 0; i < streamingHeaders.size(); ++i) {
                    String value = ((StringHeader)streamingHeaders.get(i)).value;
                    if (!TextUtils.isEmpty(value)) {
                        if (values.length() > 0) {
                            values.append(',');
                        }
                        values.append(value);
                    }
                }

                String value1 = values.toString();
                // A name whose list is empty, or whose values are all empty, is left out of the
                // result.
                if (!TextUtils.isEmpty(value1)) {
                    combinedHeaders.put(entry.getKey(), value1);
                }
            }

            return combinedHeaders;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof LazyHeaders) {
            LazyHeaders that = (LazyHeaders)o;
            return this.headers.equals(that.headers);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.headers.hashCode();
    }

    @Override
    public final String toString() {
        return "LazyHeaders{headers=" + this.headers + '}';
    }

}
