/*
 * Retries an OkHttp request within one intercept call, picking a retry mode for each failure from
 * tables keyed by HTTP status, CodedException code or exact exception class. shouldRetry makes
 * each decision and also writes retryMode, retryAfter and maxRetries on the instance.
 * getRetryDelay and the loop bound then read these fields, so their values carry over between
 * requests on the same instance. A successful response with a body may still be retried:
 * shouldRetryResponseBody checks a prefix for binary content and runs shouldRetry on a buffered
 * copy. Every pass that does not end the loop is followed by a mode-dependent sleep, and each
 * retry is reported as an analytics event.
 */
package com.hihonor.hm.networkkit.strategies;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import unnamed.AnalyticsReporter;
import unnamed.AnalyticsHelper;
import unnamed.Checks;
import unnamed.Logger;
import unnamed.KitManager;
import unnamed.PassThroughInterceptor;
import unnamed.RequestTransform;
import unnamed.CodedException;
import unnamed.RetryConfig;
import unnamed.RetryConfigListener;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

@AutoService(RequestTransform.class)
public final class RetryStrategy extends PassThroughInterceptor {
    /**
     * Current mode read by getRetryDelay. shouldRetry overwrites it on each retryable failure, and
     * intercept switches IMM to EXP after one pass.
     */
    public RetryMode retryMode = RetryMode.EXP;

    /**
     * Base delay in milliseconds for the timed modes. The Application constructor replaces this
     * default with the value from RetryConfig.
     */
    public long retryDelay = 100;

    public long delayIncrement = 50;

    /**
     * The value that shouldRetry and the IMM switch restore maxRetries to. maxRetries itself is
     * the live bound, which IMM lowers to 1.
     */
    public int defaultMaxRetries = 3;

    public int maxRetries = 3;

    /**
     * Raw Retry-After header of the last response that shouldRetry accepted, or null after an
     * exception. Only LIMITING reads it.
     */
    public String retryAfter;

    /**
     * Looked up with both HTTP status codes and the codes carried by CodedException, so the table
     * mixes the two ranges.
     */
    public final HashMap<Integer, RetryMode> statusCodeModes = new HashMap<>();

    /**
     * Matched by exact class through get, so a subclass of a listed exception, such as
     * EOFException under IOException, has no entry and is not retried.
     */
    public final HashMap<Class<? extends Throwable>, RetryMode> exceptionModes = new HashMap<>();

    // 最近一次发生重试时的重试次数
    public int retryCount = 0;

    /**
     * Application used for the analytics parameters and the reporter. The no-argument constructor
     * leaves it null.
     */
    public Context context;

    /**
     * With this constructor both tables stay empty, so shouldRetry rejects every response and
     * exception.
     */
    public RetryStrategy() {
        // 仅初始化默认参数，不加载重试规则
    }

    public RetryStrategy(Application application) {
        this.context = application;

        //  重试模式
        //             FIXED,      固定间隔
        //             INC,        逐渐增加间隔
        //             EXP,        指数增加间隔
        //             IMM,        立即重试
        //             RAND,       随机时间间隔
        //             IGNORE,     忽略重试
        //             LIMITING    限流，遵循服务器返回的Retry-After字段重试

        // 服务器错误
        exceptionModes.put(IOException.class, RetryMode.EXP);
        exceptionModes.put(TimeoutException.class, RetryMode.EXP);
        exceptionModes.put(SocketTimeoutException.class, RetryMode.EXP);
        exceptionModes.put(SQLException.class, RetryMode.EXP);
        // NoRouteToHostException waits a fixed interval, while the other server-side entries back
        // off exponentially.
        exceptionModes.put(NoRouteToHostException.class, RetryMode.FIXED);

        // 客户端错误
        exceptionModes.put(NullPointerException.class, RetryMode.IGNORE);
        exceptionModes.put(SSLException.class, RetryMode.IGNORE);
        exceptionModes.put(ConnectException.class, RetryMode.IGNORE);
        exceptionModes.put(InterruptedIOException.class, RetryMode.IGNORE);
        exceptionModes.put(UnknownHostException.class, RetryMode.IGNORE);

        statusCodeModes.put(500, RetryMode.EXP); // 服务器内部错误
        statusCodeModes.put(504, RetryMode.EXP); // 网关超时
        statusCodeModes.put(408, RetryMode.EXP); // 请求超时，应该重试
        statusCodeModes.put(502, RetryMode.INC);
        // 429 and 503 use LIMITING, so their delay follows the response's Retry-After header.
        statusCodeModes.put(429, RetryMode.LIMITING); // 请求数量过多，被限流
        statusCodeModes.put(503, RetryMode.LIMITING); // 服务不可用

        // These large codes are matched when a CodedException carries them, through getCode in
        // shouldRetry.
        statusCodeModes.put(10001001, RetryMode.EXP);
        statusCodeModes.put(10002004, RetryMode.EXP);
        statusCodeModes.put(10002005, RetryMode.EXP);
        statusCodeModes.put(10002006, RetryMode.EXP);
        statusCodeModes.put(10004001, RetryMode.EXP);
        statusCodeModes.put(10004002, RetryMode.EXP);
        statusCodeModes.put(10004003, RetryMode.EXP);
        statusCodeModes.put(10005001, RetryMode.EXP);

        // IGNORE entries behave like absent codes: shouldRetry returns false for both.
        statusCodeModes.put(10000000, RetryMode.IGNORE);
        statusCodeModes.put(10001003, RetryMode.IGNORE);
        statusCodeModes.put(10001004, RetryMode.IGNORE);
        statusCodeModes.put(10003001, RetryMode.IGNORE);
        statusCodeModes.put(10003002, RetryMode.IGNORE);
        statusCodeModes.put(10003003, RetryMode.IGNORE);

        RetryConfig retryConfig = new RetryConfig();
        // The chained assignment sets both the live bound and the value that shouldRetry restores
        // it to.
        maxRetries = defaultMaxRetries = retryConfig.maxRetries; // 最大重试次数
        retryDelay = retryConfig.retryDelay; // 初始重试延时
        delayIncrement = retryConfig.delayIncrement; // 延时增量

        // Hands this instance to a RetryConfigListener kept in the KitManager listener list.
        KitManager.getInstance().listeners.add(new RetryConfigListener(this));
    }

    @NonNull
    @Override
    public final Response intercept(@NonNull final Interceptor.Chain chain, @NonNull final Request request) throws IOException {
        // Ensures the IMM-to-EXP switch happens at most once per intercept call.
        boolean switchfFlag = false;
        // tryCount 0 is the first request. The bound maxRetries + 1 is read again on every pass,
        // so maxRetries 3 allows up to four attempts, and a shouldRetry call that changes
        // maxRetries moves the limit during the loop.
        int tryCount = 0;
        Response response = null;
        IOException ioException = null;
        // Last HTTP status seen. It keeps its value when a later attempt throws, and it is
        // reported with each retry event.
        int code = 0;
        // 开始尝试重试，第一次请求尝试次数为0，后续递加，直到超出允许得最大重试次数后结束重试逻辑
        while (tryCount < maxRetries + 1) {
            try {
                // 尝试次数为0则为首次请求，不计入重试
                if (tryCount > 0) {
                    // retryCount is written only here and never reset by this class, so it keeps
                    // the count of the last retried request.
                    retryCount = tryCount;

                    Logger.info("RetryStrategy", "开始第" + tryCount + "次重试");
                }

                // 发起重试时，需要先关闭废弃的Response
                // 成功请求后，catch代码块不会执行，因此在重试前主动关闭一次response流
                try {
                    // Closes the previous attempt's response before proceeding again. The response
                    // returned at the end is not closed here.
                    if (response != null && response.body() != null) {
                        response.close();
                        Logger.info("RetryStrategy", "关闭Response流");
                    }
                } catch (Exception e) {
                    Logger.error("RetryStrategy", "关闭Response流失败");
                }

                // 发起网络请求
                response = chain.proceed(request);
                code = response.code();

                // 根据http code判断是否继续重试
                if (!response.isSuccessful()) {
                    // 错误响应
                    Logger.info("RetryStrategy", "错误响应 " + code);

                    // Besides deciding, shouldRetry records the mode, Retry-After and bound used
                    // for the coming delay.
                    if (!shouldRetry(response, null)) {
                        Logger.info("RetryStrategy", "错误响应不进行重试");

                        break;
                    }
                } else {
                    // 成功响应
                    Logger.info("RetryStrategy", "成功响应 " + code);

                    // Encodings other than identity and gzip, such as br, skip the body check and
                    // go straight to another attempt without calling shouldRetry, so the mode from
                    // the previous decision stays.
                    if (HttpHeaders.hasBody(response)) {
                        // 获取Content-Encoding头
                        String contentEncoding = response.headers().get("Content-Encoding");

                        // 判断是否为支持的编码格式
                        boolean supportedEncoding =
                                contentEncoding == null
                                        || contentEncoding.equalsIgnoreCase("identity")
                                        || contentEncoding.equalsIgnoreCase("gzip");

                        // 编码不受支持时直接重试，否则根据响应体内容判断是否重试
                        if (supportedEncoding && !shouldRetryResponseBody(response)) {
                            Logger.info("RetryStrategy", "成功响应不进行重试");
                            break;
                        }
                    } else {
                        // A successful response without a body, for example a 204, ends the loop
                        // and is returned.
                        break;
                    }
                }
            } catch (Exception e) {
                try {
                    // The exception may come from proceed or from the body check, so whatever
                    // response the variable holds is closed before deciding.
                    if (response != null && response.body() != null) {
                        response.close();
                        Logger.info("RetryStrategy", "关闭Response流");
                    }
                } catch (Exception t) {
                    Logger.error("RetryStrategy", "关闭Response流失败");
                }

                // 检查是否IOException类型
                if (e instanceof IOException) {
                    // The wrapped IOException is thrown only after the loop runs out. A
                    // non-retryable exception is rethrown below in its original form.
                    ioException = (IOException) e;
                } else {
                    ioException = new IOException(e.getMessage());
                }

                Logger.error("RetryStrategy", "检测到异常：" + e.getClass());

                // A CodedException is looked up by its code, and any other exception by its exact
                // class.
                if (!shouldRetry(null, e)) {
                    Logger.error("RetryStrategy", "该异常无需进行重试: " + e);

                    if (retryCount != 0) {
                        Logger.info("RetryStrategy", "当前请求重试次数: " + retryCount);
                    }

                    throw e;
                } else {
                    // Clearing the response makes the end of the method throw the saved exception
                    // if this attempt was the last.
                    response = null;
                }
            }
            // 第一次请求尝试次数为0，后续递加，直到超出允许得最大重试次数后结束重试逻辑
            if (tryCount != 0) {
                // Reporting happens only for retry attempts, never for the first request. Any
                // failure while building or sending the event is logged and swallowed.
                String url = request.url().toString();
                // 上报重试次数
                try {
                    HashMap<String, Object> eventParams = KitManager.getInstance().getCommonParams(context);
                    eventParams.put("server_url", url);
                    eventParams.put("retry_mode", retryMode.name());
                    eventParams.put("retry_times", tryCount);
                    eventParams.put("retry_delay_time", getRetryDelay(tryCount));
                    eventParams.put("status_code", code);
                    // 事件上报
                    if (AnalyticsReporter.instance == null) {
                        // The reporter is created on first use and shared through its static
                        // field.
                        AnalyticsReporter.instance = new AnalyticsReporter(context);
                    }
                    AnalyticsReporter reporter = AnalyticsReporter.instance;
                    try {
                        HiAnalyticsInstance analyticsInstance = reporter.analytics.hiAnalyticsInstance;
                        if (analyticsInstance != null) {
                            analyticsInstance.onEvent(0, "885601010008", AnalyticsHelper.toStringMap(eventParams));
                        }
                    } catch (Exception reportError) {
                        Log.e("AnalyticsReport", "onEvent: " + reportError.getMessage());
                    }
                } catch (Exception t) {
                    Logger.error("RetryStrategy", t.toString());
                }
            }
            // 重试逻辑
            long currentDelay = getRetryDelay(tryCount);

            Logger.info("RetryStrategy", "重试预计延时: " + currentDelay + "ms, 当前重试模式为" + retryMode);

            // Delays are sleeps on the calling thread, and negative LIMITING values are clamped to
            // zero. With EXP and retryDelay 100, the pauses after attempts 0, 1, 2 and 3 are 100,
            // 200, 400 and 800 ms; the last is taken even though no attempt follows when
            // maxRetries is 3.
            SystemClock.sleep(Math.max(0L, currentDelay));

            tryCount++;
            // 如果立即重试失败, 则立即切换为指数退避
            if (retryMode == RetryMode.IMM && tryCount > 0 && !switchfFlag) {
                Logger.info("RetryStrategy", "立即重试失败, 使用指数退避");

                retryMode = RetryMode.EXP;
                maxRetries = defaultMaxRetries;
                switchfFlag = true;
            }
        }

        if (retryCount != 0) {
            Logger.info("RetryStrategy", "当前请求重试次数: " + retryCount);
        }

        // After a break or after the attempts run out, the last response is returned, and it can
        // still carry an error status.
        if (response != null) {
            return response;
        }

        // No exception is saved only when the loop made no attempt, for example when maxRetries is
        // negative.
        if (ioException == null) {
            throw new IOException("重试失败, 无法执行请求");
        } else {
            throw ioException;
        }
    }

    /**
     * 根据不同的重试模式获取当前延时时间.
     *
     * @param attempts 当前重试次数
     * @return 当前重试延时时间
     */
    public final long getRetryDelay(int attempts) {
        // The mode comes from the instance field, so the delay reflects the most recent
        // shouldRetry decision or the IMM switch.
        switch (retryMode) {
            case IMM:
                return 0;
            case FIXED:
                return retryDelay;
            case INC:
                // For example, retryDelay 100 and delayIncrement 50 give 100, 150 and 200 ms for
                // attempts 0, 1 and 2.
                return retryDelay + delayIncrement * attempts;
            case EXP:
                // Doubles from retryDelay: attempt 3 with retryDelay 100 gives 8 × 100 = 800 ms.
                return (long) Math.pow(2, attempts) * retryDelay;
            case RAND:
                Random random = new Random();
                // Adds 0 to 1999 ms of jitter, so the result lies between retryDelay and
                // retryDelay + 1999.
                int rand = random.nextInt(2000);

                return retryDelay + rand;
            case LIMITING:
                try {
                    // Tries three readings of Retry-After in order: an HTTP date, then an ISO 8601
                    // UTC timestamp, then whole seconds.
                    Date retryDate = null;

                    try {
                        // 尝试按HTTP日期格式解析retryAfter
                        retryDate =
                                new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                                        .parse(retryAfter);
                    } catch (Exception t) {
                        // nothing to do
                    }

                    if (retryDate != null) {
                        // 判断为绝对时间
                        long now = System.currentTimeMillis();
                        // An absolute date already in the past yields a negative delay, which
                        // intercept clamps to zero before sleeping.
                        return retryDate.getTime() - now;
                    }

                    try {
                        // 尝试按ISO 8601格式解析retryAfter
                        SimpleDateFormat isoFormat =
                                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        retryDate = isoFormat.parse(retryAfter);
                    } catch (Exception t) {
                        // nothing to do
                    }

                    if (retryDate != null) {
                        long now = System.currentTimeMillis();
                        return retryDate.getTime() - now;
                    }

                    // A value of "120" gives 120000 ms. A null header makes both date parses fail
                    // and parseLong throw NumberFormatException, which falls back to retryDelay.
                    return Long.parseLong(retryAfter) * 1000L;
                } catch (NumberFormatException e) {
                    Logger.error(
                            "RetryStrategy",
                            "解析失败，无法确定是绝对时间还是相对时间: "
                                    + retryAfter
                                    + "，使用默认重试间隔");

                    return retryDelay;
                }
            default:
                // IGNORE reaches this branch. shouldRetry never stores IGNORE, so only a direct
                // write to the public field leads here.
                throw new IllegalArgumentException("Invalid retry mode: " + retryMode);
        }
    }

    /**
     * 针对响应体进行校验，检查响应体是否为纯文本，并根据其内容判断是否需要重试.
     *
     * @param originalResponse 网络请求返回的原始响应体
     * @return shouldRetry 是否需要重试
     */
    public final boolean shouldRetryResponseBody(Response originalResponse) throws IOException {
        boolean isBodyPlainText = false;
        // 检查是否是被压缩的非文本数据，不符合预期
        ResponseBody responseBody = originalResponse.body();
        if (responseBody != null) {
            // request(64) loads up to 64 bytes without consuming them and does not fail on a
            // shorter body, so the buffer may hold fewer.
            BufferedSource source = responseBody.source();
            // 确保缓冲区中有足够的数据
            source.request(64);
            // 获取source的缓冲区
            Buffer peekSource = source.getBuffer();
            try {
                // 拷贝最多64字节，检查前16个字符中是否存在非空白的控制字符
                Buffer buffer = new Buffer();
                // Copying from the source buffer leaves the body unread for the caller; only the
                // copy is decoded.
                long range = Math.min(peekSource.size(), 64);
                peekSource.copyTo(buffer, 0, range);

                isBodyPlainText = true;
                // Decodes at most 16 code points. Any control character other than whitespace
                // marks the body as binary, and binary bodies are never retried.
                for (int i = 0; i < 16; i++) {
                    // 已经读取完全部的数据
                    if (buffer.exhausted()) {
                        // An empty or short body that runs out before 16 code points counts as
                        // plain text.
                        isBodyPlainText = true;
                        break;
                    }

                    // 读取一个字符，如果为ISOControl，且不是WhitespaceCharacter，则判定为binary文件
                    int byteInBuffer = buffer.readUtf8CodePoint();
                    if (Character.isISOControl(byteInBuffer)
                            && !Character.isWhitespace(byteInBuffer)) {
                        isBodyPlainText = false;
                        break;
                    }
                }
            } catch (EOFException e) {
                // A multi-byte character cut off at the end of the copied prefix makes
                // readUtf8CodePoint throw EOFException, which is treated as binary.
                isBodyPlainText = false;
            }

            if (isBodyPlainText) {
                // 通过peek读取响应体的副本进行校验，不影响原始的response对象
                Checks.checkNotNull(responseBody);
                // peek reads ahead without consuming, so the caller can still read the original
                // response body after this check.
                BufferedSource upstream = responseBody.source().peek();
                Buffer shadowClone = new Buffer();

                // 读取所有数据
                upstream.request(Long.MAX_VALUE);
                // After request(Long.MAX_VALUE) the peek buffer holds the whole body, and that
                // full size is written into the in-memory copy.
                shadowClone.write(upstream, Math.min(Long.MAX_VALUE, upstream.getBuffer().size()));

                Response.Builder copier = originalResponse.newBuilder();
                // The copy keeps the original status and headers, so shouldRetry decides from the
                // same status code and Retry-After header and updates the instance's retry fields
                // as a side effect.
                copier.body(ResponseBody.Companion.create(shadowClone, responseBody.contentType(), shadowClone.size()));

                Response retryResponse = copier.build();

                // 判断是否可以重试
                boolean shouldRetry = shouldRetry(retryResponse, null);
                Logger.info("RetryStrategy", "[interceptor] response body check done, canRetry: " + shouldRetry);
                // 关闭分离出来的复制body
                retryResponse.close();
                return shouldRetry;
            } else {
                Logger.error("RetryStrategy", "[interceptor] response body is NOT plaintext");
                return false;
            }
        }

        // A response with no body object is not retried.
        return false;
    }

    /**
     * 判断各种情况是否满足重试条件.
     *
     * @param response  网络请求响应对象
     * @param exception 网络请求出现的异常
     * @return shouldRetry 是否重试
     */
    public final boolean shouldRetry(final Response response, final Exception exception) {
        // This local shadows the field; the field is written only once a retryable mode is found.
        RetryMode retryMode;

        Logger.info("RetryStrategy", "开始错误码校验");

        // The response is used only when no exception is given. Otherwise a CodedException uses
        // its code, and any other exception uses its exact class.
        if (response != null && exception == null) {
            // 收到响应
            retryMode = statusCodeModes.get(response.code());
        } else if (exception instanceof CodedException) {
            // 异常响应
            int code = ((CodedException) exception).getCode();
            Logger.info("RetryStrategy", "异常封装错误码为" + code);
            retryMode = statusCodeModes.get(code);
        } else {
            // 服务器错误、客户端错误
            retryMode = exceptionModes.get(exception.getClass());
        }

        // Returns false without touching the instance fields, so the mode and bound from an
        // earlier decision stay in place.
        if (retryMode == null || retryMode == RetryMode.IGNORE) {
            Logger.info("RetryStrategy", "校验结果为无需重试");
            return false;
        }

        String retryAfter;
        // A decision made from an exception stores a null Retry-After, which LIMITING turns into
        // retryDelay.
        if (response != null) {
            retryAfter = response.header("Retry-After");
        } else {
            retryAfter = null;
        }
        this.retryMode = retryMode;
        this.retryAfter = retryAfter;
        // IMM caps the bound at one retry, and every other mode resets it to defaultMaxRetries, so
        // a new decision can lengthen the loop within the same intercept call.
        if (retryMode == RetryMode.IMM) {
            maxRetries = 1;
        } else {
            maxRetries = defaultMaxRetries;
        }

        return true;
    }

    @Override
    public String getName() {
        return "retry";
    }

    /**
     * IGNORE appears only in the lookup tables and means no retry. IMM also lowers the retry bound
     * to 1, and LIMITING takes its delay from Retry-After.
     */
    public enum RetryMode {
        FIXED, // 固定时间间隔
        INC, // 间隔逐渐增加
        EXP, // 间隔指数级增长
        IMM, // 立即重试
        RAND, // 随机时间间隔
        IGNORE, // 忽略重试
        LIMITING // 限流，遵循服务器返回的Retry-After字段重试
    }
}
