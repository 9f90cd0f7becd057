package unnamed;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Response;

/** One GRS request's outcome for reporting: the HTTP answer (code, headers) or the I/O failure, with url and times. */
public final class HttpReportData {
    public int errorCode;
    public String exceptionName;
    public IOException exception;
    public Headers headers;
    public Response response;
    public String url;
    public long startTime;
    public long endTime;
    public final long totalTime;

    public HttpReportData(int code, Headers headers, Response response, long totalTime) {
        this.errorCode = code;
        this.headers = headers;
        this.response = response;
        this.totalTime = totalTime;
    }

    public HttpReportData(IOException exception, long totalTime) {
        this.exception = exception;
        this.totalTime = totalTime;
    }
}
