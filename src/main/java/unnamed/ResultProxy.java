package unnamed;

import java.lang.reflect.InvocationHandler;

/** Stands for an activity result whose class is an interface; the proxy's calls answer null (it carries no fields). */
public final class ResultProxy {
    public final transient Class type;
    public final transient InvocationHandler handler = (proxy, method, args) -> null;

    public ResultProxy(Class type) {
        this.type = type;
    }
}
