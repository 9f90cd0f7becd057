/*
 * Retries OkHttp calls according to rules keyed on status code, coded-exception code or exception
 * class. It pauses between attempts according to the chosen mode and can send a late attempt over
 * plain HTTP. intercept drives the loop: each response or exception goes to shouldRetry, which
 * picks the RetryMode, stores the Retry-After header and resets attemptLimit. computeDelay then
 * turns the mode and the attempt index into a pause. A successful response with a body goes
 * through isRetryableBody, which peeks at text bodies and asks shouldRetry about them too. Mode,
 * limit and Retry-After live in instance fields that each call rewrites, so their values carry
 * over from one request to the next.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.hihonor.hm.networkkit.strategies.RetryStrategy.RetryMode;

import java.io.EOFException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.BufferedSource;

public final class RemoteConfigRetryInterceptor extends PassThroughInterceptor implements Interceptor
{
    /**
     * Delegates to the two-argument intercept with the chain's own request.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return intercept(chain, chain.request());
    }

    public Context context;
    /**
     * Index of the latest attempt after the first; the loop sets it and never resets it.
     */
    public int lastAttempt;

    /**
     * Maps an Integer HTTP status, or a CodedException code, to the RetryMode to use. No entry, or
     * IGNORE, means no retry.
     */
    public HashMap modeByStatusCode;
    /**
     * Maps an exception's exact class to a RetryMode. A subclass matches only if it has its own
     * entry, because the lookup uses getClass.
     */
    public HashMap modeByException;
    public RetryMode retryMode;
    /**
     * Highest attempt index the loop runs to, which allows at most attemptLimit + 1 calls.
     * shouldRetry sets it to 1 for IMM and to maxRetries otherwise.
     */
    public int attemptLimit;
    /**
     * Raw Retry-After header of the last response judged retryable; only the LIMITING delay reads
     * it.
     */
    public String retryAfter;
    public long baseDelayMs;
    public long stepMs;
    public int maxRetries;
    /**
     * Extra attempt index that also switches to plain HTTP. A value of -1 turns this trigger off,
     * leaving only the last attempt.
     */
    public int retryAtAttempt;
    public boolean allowHttpFallback;

    public RemoteConfigRetryInterceptor()
    {
        this.retryMode = RetryMode.EXP;
        this.baseDelayMs = 100;
        this.stepMs = 50;
        this.maxRetries = 3;
        this.attemptLimit = 3;
        this.retryAtAttempt = -1;
        this.allowHttpFallback = true;
        this.modeByStatusCode = new HashMap();
        this.modeByException = new HashMap();
        this.lastAttempt = 0;
    }

    /**
     * Leaves every field at its Java default: null maps and mode, zero delays and limits, and no
     * HTTP fallback.
     */
    public RemoteConfigRetryInterceptor(int unused)
    {
    }

    @Override
    public final Response intercept(Interceptor.Chain chain, Request request)
    {
        IOException lastEx = null;
        Response lastResp = null;
        boolean isLastRequestSameMode = false;
        int statusCode = 0;
        int attempt = 0;
        while (true)
        {
            // The bound is re-read on each pass because shouldRetry and the IMM switch change
            // attemptLimit during the loop.
            int total = this.attemptLimit + 1;
            if (!(attempt < total))
            {
                break;
            }

            try
            {
                if (attempt > 0)
                {
                    this.lastAttempt = attempt;
                }

                // With fallback allowed, the attempt at retryAtAttempt and the last one (attempt
                // == attemptLimit) go over plain HTTP, and the rewritten request stays in use
                // afterwards. For example, with defaults and a 503 mapped to EXP, attempts 0 to 2
                // use the original URL and attempt 3 goes to port 80.
                boolean mustDirect = ((this.retryAtAttempt != -1 && attempt == this.retryAtAttempt)
                        || attempt == this.attemptLimit) && this.allowHttpFallback;
                if (mustDirect)
                {
                    request = toHttp(request);
                }

                try
                {
                    // Closes the previous attempt's response before a new call so its connection
                    // is freed; any failure to close is ignored.
                    if (lastResp != null && lastResp.body() != null)
                    {
                        lastResp.close();
                    }
                } catch (Exception ignores1) { }

                Response resp = chain.proceed(request);
                lastResp = resp;
                statusCode = resp.code();
                if (resp.isSuccessful())
                {
                    resp.code();
                    // A success with a body is returned only when its encoding is absent, identity
                    // or gzip and isRetryableBody finds nothing to retry. Otherwise the loop goes
                    // on to the next attempt.
                    if (HttpHeaders.hasBody(resp))
                    {
                        String encoding = resp.headers().get("Content-Encoding");
                        if ((encoding == null || encoding.equalsIgnoreCase("identity") || encoding.equalsIgnoreCase("gzip")) &&
                                !isRetryableBody(resp))
                        {
                            return resp;
                        }
                    }
                    else
                    {
                        return resp;
                    }
                } else {
                    resp.code();
                    // An error status is returned as it is unless shouldRetry maps its code to a
                    // retry mode.
                    if (!shouldRetry(null, resp))
                    {
                        return resp;
                    }
                }
            } catch (Exception ex) {
                if (lastResp != null && lastResp.body() != null)
                {
                    try
                    {
                        lastResp.close();
                    } catch (Exception ignores2) {}
                }
                // Non-IO exceptions are wrapped so lastEx can be thrown after the loop, but an
                // exception that is not retried is rethrown in its original form.
                lastEx = ex instanceof IOException ? (IOException) ex : new IOException(ex.getMessage());
                ex.getClass().toString();
                if (!shouldRetry(ex, null))
                {
                    ex.toString();
                    throw sneakyThrow(ex);
                }
                // Clearing lastResp means a final attempt that throws ends in its exception rather
                // than an older response.
                lastResp = null;
            }

            if (attempt != 0)
            {
                String url = request.url().toString();
                try
                {
                    ConcurrentHashMap vo = MultiRoleHandler.getInstance().collectDeviceInfo(this.context);
                    vo.put("server_url", url);
                    vo.put("retry_mode", this.retryMode.name());
                    vo.put("retry_times", attempt);
                    vo.put("retry_delay_time", computeDelay(attempt));
                    vo.put("status_code", statusCode);
                    MultiRoleHandler.getInstance().getClass();
                    // always fails with a NullPointerException, swallowed below
                    throw null;
                } catch (Exception stex) {
                    stex.toString();
                }
            }

            // The pause is computed from the attempt just finished, before the increment, and a
            // negative LIMITING delay becomes zero. With EXP and baseDelayMs 100, attempts 0, 1
            // and 2 pause 100, 200 and 400 ms.
            long delayMs = computeDelay(attempt);
            Objects.toString(retryMode);
            SystemClock.sleep(Math.max(0L, delayMs));

            attempt++;

            // IMM gets one immediate retry per call; after it, the mode turns to EXP with
            // maxRetries as the limit. A later shouldRetry that maps to IMM again sets the limit
            // back to 1.
            if (retryMode == RetryMode.IMM && attempt > 0 && !isLastRequestSameMode)
            {
                retryMode = RetryMode.EXP;
                attemptLimit = maxRetries;
                isLastRequestSameMode = true;
            }
        }

        // After the loop the latest response is returned, even an unsuccessful one. Only when no
        // response is held does the saved exception, or a new IOException, surface.
        if (lastResp != null)
        {
            return lastResp;
        }
        else
        {
            if (lastEx != null) throw sneakyThrow(lastEx);
            throw sneakyThrow(new IOException("重试失败, 无法执行请求"));
        }
    }

    /**
     * Pause before the next attempt, in milliseconds. IMM gives 0 and FIXED gives baseDelayMs. INC
     * gives baseDelayMs + stepMs × attempt (100 + 50 × 2 = 200 at attempt 2 with defaults). EXP
     * gives 2^attempt × baseDelayMs, and RAND gives baseDelayMs plus 0 to 1999.
     */
    public final long computeDelay(int attempt)
    {
        long delay;
        switch (retryMode)
        {
            case IMM:
                delay = 0L;
                return delay;
            case FIXED:
                delay = baseDelayMs;
                return delay;
            case INC:
                delay = baseDelayMs + (stepMs * attempt);
                return delay;
            case EXP:
                delay = (long) Math.pow(2d, attempt) * baseDelayMs;
                return  delay;
            case RAND:
                int intRandom = new Random().nextInt(2000);
                delay = baseDelayMs + intRandom;
                return delay;
            case LIMITING:
                try
                {
                    Date date = null;
                    String format1;
                    long now;
                    // Retry-After is tried first as an HTTP date in US English, then as an
                    // ISO-like UTC string, then as whole seconds. A date yields the time left
                    // until it; "120" yields 120000 ms.
                    String date01 = retryAfter;
                    try {
                        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                        date = format.parse(date01);
                    } catch (Exception ignore) {}
                    if (date != null)
                    {
                        now = System.currentTimeMillis();
                        delay = date.getTime() - now;
                    }
                    else
                    {
                        format1 = retryAfter;
                        Date date1 = null;
                        try {
                            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                            date1 = format2.parse(format1);
                        } catch (Exception ignore) {}

                        if (date1 != null)
                        {
                            now = System.currentTimeMillis();
                            delay = date1.getTime() - now;
                        }
                        else
                        {
                            // A null or non-numeric value makes parseLong throw
                            // NumberFormatException, which falls back to baseDelayMs.
                            long retryAfterMillis = Long.parseLong(retryAfter) * 1000L;
                            delay = retryAfterMillis;
                        }
                    }
                } catch (NumberFormatException ignore) {
                    delay = baseDelayMs;
                }
                return  delay;
            default:
                throw new IllegalArgumentException("Invalid retry mode: " + retryMode);
        }
    }

    /**
     * Decides whether a successful response with a body should still be retried. Streams, chunked
     * bodies, bodies of unknown length and bodies that look binary are never retried; any other
     * body is judged by shouldRetry on a copy.
     */
    public final boolean isRetryableBody(Response resp)
            throws IOException
    {
        ResponseBody body = resp.body();
        if (body == null)
        {
            return false;
        }
        List<String> streamingTypes = Arrays.asList("application/octet-stream",
                "application/json-stream",
                "text/event-stream",
                "application/x-ndjson");

        if ("chunked".equalsIgnoreCase(resp.header("Transfer-Encoding")))
        {
            return false;
        }
        else
        {
            String contentType = resp.header("Content-Type");
            if (contentType != null)
            {
                for (String type : streamingTypes)
                {
                    if (contentType.toLowerCase().contains(type))
                    {
                        return false;
                    }
                }
            }
        }
        // Only bodies of known length are inspected, since the peek below buffers the whole body
        // in memory.
        if (resp.body() == null || resp.body().contentLength() != -1L)
        {
            // Up to 64 bytes are pulled into the source buffer and copied out, so the real body is
            // not consumed. Then the first 16 code points are checked for control characters that
            // are not whitespace.
            BufferedSource source = body.source();
            source.request(64);
            okio.Buffer buffer = source.getBuffer();
            try
            {
                okio.Buffer peekBuffer = new okio.Buffer();
                long readCount = buffer.size() < 64 ? buffer.size() : 64;
                buffer.copyTo(peekBuffer, 0L, readCount);

                for (int i = 0; i < 16; i++)
                {
                    if (peekBuffer.exhausted())
                        break;
                    int ch = peekBuffer.readUtf8CodePoint();
                    if (Character.isISOControl(ch) && !Character.isWhitespace(ch))
                        return false;
                }
            } catch (EOFException ex) {
                // 非法二进制流, 不可重试
                return false;
            }

            // peekBody gives a copy of the body, so shouldRetry can read it while the caller still
            // gets the untouched original; only the copy is closed.
            ResponseBody peekedBody = resp.peekBody(Long.MAX_VALUE);
            Response peekedResp = resp.newBuilder().body(peekedBody).build();
            boolean checkResult = shouldRetry(null, peekedResp);
            peekedResp.close();
            return checkResult;
        } else {
            return false;
        }
    }

    /**
     * Looks up the mode by status code for a response, by its code in the same map for a
     * CodedException, and by exact class for any other exception. On a hit other than IGNORE, it
     * stores Retry-After (null for exceptions), the mode and the new attemptLimit as side effects.
     */
    public final boolean shouldRetry(Exception ex, Response resp)
    {
        RetryMode mode;
        String retryAfterVal;
        if (resp != null && ex == null)
        {
            int code = resp.code();
            mode = (RetryMode) this.modeByStatusCode.get(code);
        }
        else if (ex instanceof CodedException)
        {
            int cde = ((CodedException) ex).getCode();
            mode = (RetryMode) this.modeByStatusCode.get(cde);
        }
        else
        {
            mode = (RetryMode) this.modeByException.get(ex.getClass());
        }
        if (mode != null && mode != RetryMode.IGNORE)
        {
            if (resp != null)
            {
                retryAfterVal = resp.header("Retry-After");
            }
            else
            {
                retryAfterVal = null;
            }

            this.retryAfter = retryAfterVal;
            this.retryMode = mode;
            if (this.retryMode == RetryMode.IMM)
            {
                this.attemptLimit = 1;
            }
            else
            {
                this.attemptLimit = this.maxRetries;
            }
            Objects.toString(mode);
            return true;
        }
        return false;
    }

    /**
     * Rewrites an HTTPS request to plain HTTP on port 80, keeping host, path, headers, method and
     * body; any other request comes back unchanged.
     */
    public static Request toHttp(Request request)
    {
        Request httpRequest;
        if (request.isHttps()) {
            // HTTPS 转 HTTP
            HttpUrl httpUrl = request.url().newBuilder()
                    .scheme("http")
                    .port(80)
                    .build();

            // 重建请求, 保持原始 HTTP 方法和请求体
            httpRequest = new Request.Builder()
                    .url(httpUrl)
                    .headers(request.headers())
                    .method(request.method(), request.body())
                    .build();
            httpRequest.url().toString();
        } else {
            Objects.toString(request.url());
            httpRequest = request;
        }
        return httpRequest;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at call sites, so the cast goes unchecked and the
        // original exception escapes with no throws clause. The return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
