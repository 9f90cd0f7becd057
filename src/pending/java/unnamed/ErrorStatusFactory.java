package unnamed;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;

/** Account call errors: logs the cause under the caller's tag and gives the status to report. */
public final class ErrorStatusFactory {
    public static ErrorStatus create(String tag, int code, String logMessage, boolean log, String description) {
        CloudAppUtils.logInfoIfEnabled(tag, logMessage, log);
        return new ErrorStatus(code, description);
    }
}
