/*
 * OkHttp interceptor that sends each request through RequestProcessor in three steps:
 * prepareRequest rewrites it, proceed runs it on the chain, and processResponse post-processes the
 * response that is returned.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class NetworkInterceptor implements Interceptor {
   public final RequestProcessor chainProcessor;

   public NetworkInterceptor(RequestProcessor processor) {
      this.chainProcessor = processor;
   }

   @Override
   public final Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      RequestProcessor processor = this.chainProcessor;
      return processor.processResponse(processor.proceed(chain, processor.prepareRequest(request)));
   }
}
