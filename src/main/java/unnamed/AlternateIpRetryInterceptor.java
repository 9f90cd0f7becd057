/*
 * Wraps each OkHttp call and retries it once against another address for the host when the call
 * fails in a way that points at the connection. A ConnectException, a SocketTimeoutException whose
 * message says the connect failed, and a certificate mismatch naming some other domain all lead to
 * a retry. Every other IOException is rethrown. A retry also needs hostState with a resolver and a
 * stored address list for the host; if any of these is missing, the original exception is kept.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AlternateIpRetryInterceptor extends PassThroughInterceptor implements HostRetryHandler, Interceptor {
   public Context context;
   public SyncOptions retryPolicy;
   public HostFailureState hostState;

   public AlternateIpRetryInterceptor() {
   }

   public AlternateIpRetryInterceptor(Context context, SyncOptions retryPolicy) {
      this.context = context;
      this.retryPolicy = retryPolicy;
      MultiRoleHandler.getInstance().copyFrom(new StrategyVersions(this, 2));
   }

   @Override
   public final Response intercept(Interceptor.Chain chain, Request request) throws IOException {
      try {
         Response response = chain.proceed(request);
         if (response.code() == 429 || response.code() == 503) {
            response.header("Retry-After");
         }

         return response;
      } catch (IOException e) {
         // A ConnectException qualifies at once. A SocketTimeoutException qualifies only when its
         // lowercased message contains "failed to connect to"; all other timeouts are rethrown.
         boolean isConnectFailure = e instanceof ConnectException;
         String message;
         if (!isConnectFailure && (!(e instanceof SocketTimeoutException) || (message = e.getMessage()) == null
               || !message.toLowerCase(Locale.ROOT).contains("failed to connect to"))) {
            if (!(e instanceof SSLPeerUnverifiedException)) {
               throw e;
            }
            String sslMessage = e.getMessage();
            String domain = request.url().topPrivateDomain();
            // Retry only when the certificate part of the message names another domain
            if (sslMessage == null || sslMessage.indexOf("certificate") < 0
                  || sslMessage.substring(sslMessage.indexOf("certificate")).contains(domain)) {
               throw e;
            }
         }

         // Without failure state or a resolver there is no other address to try, so the error goes
         // to the caller unchanged.
         HostFailureState state = this.hostState;
         if (state == null || state.resolver == null) {
            throw e;
         }
         String host = request.url().host();
         boolean switched = false;
         HostFailureState lockState = this.hostState;

         // The address map and the resolver are used under the state's own lock, so the resolver
         // field is checked again inside it.
         synchronized(lockState) {
            if (lockState.resolver != null) {
               Map hostAddresses = lockState.hostAddresses;
               Collection addresses;
               if (hostAddresses == null) {
                  addresses = null;
               } else {
                  addresses = (Collection) hostAddresses.get(host);
               }
               if (addresses != null) {
                  // The resolver gets a fresh list copied from the stored collection, and its
                  // boolean result alone decides whether the request is sent again.
                  switched = lockState.resolver.tryNextAddress(host, new ArrayList<>(addresses));
               }
            }
         }

         if (!switched) {
            throw e;
         }
         // There is only one retry: an exception from this second proceed is not caught here and
         // reaches the caller.
         return chain.proceed(request);
      }
   }

   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      // The chain's own request is passed on, so both overloads go through the same retry logic.
      return intercept(chain, chain.request());
   }
}
