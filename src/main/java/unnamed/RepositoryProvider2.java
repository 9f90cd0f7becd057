/*
 * Static slots for a shared header interceptor and SSL factory.
 */
package unnamed;

import com.hihonor.hncloud.base.retrofit.HeaderInterceptor;

public final class RepositoryProvider2 {
    public static HeaderInterceptor headerInterceptor;
    public static SslFactory sslFactory;
}
