package unnamed;

import java.lang.reflect.Type;

/** Turns a service call into what the API method returns; getType is the response body type. */
public interface CallAdapterDelegate {
    Type getType();

    Object adaptCall(OkHttpApiCall call);
}
