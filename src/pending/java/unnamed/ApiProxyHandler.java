/*
 * Handles every call on a dynamic proxy of a service interface. Methods declared by Object run on
 * the handler itself. Methods the shared repository reports as empty go to its unsupported path.
 * For any other method, the parsed service method is looked up in the registry's per-Method cache
 * and built at most once even when threads race. Each call then gets a new OkHttpApiCall, which
 * the parsed method adapts into the return value.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ApiProxyHandler implements InvocationHandler
{
    public final ApiClient registry;

    public final Class serviceClass;

    public final Object[] emptyArgs;

    public ApiProxyHandler(ApiClient registry, Class serviceClass)
    {
        this.registry = registry;
        this.serviceClass = serviceClass;
        // One shared zero-length array stands in for null argument lists, so later code never
        // receives null args.
        this.emptyArgs = new Object[0];
    }



    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        Class serviceClass = this.serviceClass;
        if (method.getDeclaringClass() == Object.class)
        {
            // equals, hashCode and toString run on this handler, before the null-args swap, so
            // args may still be null here.
            return method.invoke(this, args);
        }

        if (args == null)
        {
            args = this.emptyArgs;
        }

        SpaceNetRepository repository = ProxyRuntime.repository;

        if (repository.isEmptyMethod(method))
        {
            return repository.invokeUnsupported(method, serviceClass,
                    proxy ,
                    args);
        }




        ApiClient retrofit = this.registry;
        // The loop repeats only through continue, when a waiting thread finds the entry gone after
        // another thread's parse failed.
        while (true)
        {
            retrofit2.c serviceMethod;
            // A cache entry is either a finished retrofit2.c or a plain Object placeholder that
            // acts as the lock while one thread builds the method.
            Object obj = retrofit.serviceMethodCache.get(method);
            resolved:
            {
                if (obj instanceof retrofit2.c)
                {
                    serviceMethod = (retrofit2.c) obj;
                }
                else
                {
                    if (obj == null)
                    {
                        Object obj2 = new Object();
                        // The placeholder is locked before putIfAbsent publishes it, so any thread
                        // that finds it blocks until parsing ends. For example, if thread A
                        // inserts it and starts parsing, thread B gets the placeholder back and
                        // waits on it, then reads A's result.
                        synchronized (obj2)
                        {
                            obj = retrofit.serviceMethodCache.putIfAbsent(method, obj2);
                            if (obj == null)
                            {
                                try
                                {
                                    serviceMethod = retrofit2.c.a(retrofit, serviceClass, method);
                                }
                                catch (Throwable th)
                                {
                                    // Removing the placeholder lets later calls retry the parse,
                                    // and waiting threads see null and loop.
                                    retrofit.serviceMethodCache.remove(method);
                                    throw th;
                                }
                                // The placeholder is replaced while its lock is still held, so
                                // threads woken afterwards read the finished method.
                                retrofit.serviceMethodCache.put(method, serviceMethod);
                                break resolved;
                            }
                        }
                    }

                    // Another thread holds the lock while parsing; retry if it left no result.
                    synchronized (obj)
                    {
                        Object obj3 = retrofit.serviceMethodCache.get(method);
                        if (obj3 == null)
                        {
                            continue;
                        }
                        serviceMethod = (retrofit2.c) obj3;
                    }

                }
            }


            // Every cached entry is treated as an HttpCallMethod; the cast throws otherwise.
            HttpCallMethod httpMethod = (HttpCallMethod) serviceMethod;
            // A new call object is built for each invocation from the method's request factory,
            // call factory and response converter together with the proxy and arguments.
            OkHttpApiCall cancellable2 = new OkHttpApiCall(
                    httpMethod.requestFactory,
                    proxy ,
                    args,
                    httpMethod.callFactory,
                    httpMethod.responseConverter);


            return httpMethod.adapt(cancellable2, args);
        }
    }
}
