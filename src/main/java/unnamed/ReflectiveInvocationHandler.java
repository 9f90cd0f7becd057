/*
 * Proxy handler that forwards each call to a delegate object whose classes may belong to another
 * class loader. It finds the target method by declaring-class name, method name and parameter
 * types.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvocationHandler implements InvocationHandler {
    public final Object $delegate;

    // Resolves the called method through the delegate's class loader and invokes it there.
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object obj = this.$delegate;
        ClassLoader classLoader = obj.getClass().getClassLoader();
        try {
            // initialize is true, so the declaring class is loaded and initialized in the
            // delegate's loader. The parameter types come from the proxy's method, so they must be
            // the same Class objects the delegate's method declares.
            Class<?> declaringClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            Class[] parameterTypes = method.getParameterTypes();
            // getDeclaredMethod finds only methods declared on that class itself, not inherited
            // ones.
            return declaringClass.getDeclaredMethod(method.getName(), parameterTypes).invoke(obj, args);
        } catch (InvocationTargetException e) {
            // The target's own exception is rethrown unwrapped, so callers see it as if the
            // delegate threw it; any other reflection failure becomes a RuntimeException.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e2) {
            throw new RuntimeException("Reflection failed for method " + method, e2);
        }
    }

    public ReflectiveInvocationHandler(Object obj) {
        this.$delegate = obj;
    }
}
