/*
 * Wraps a throwable into a failed CfgResult by converting it to an ApiException first; a null
 * exception is rejected by the parameter check before any conversion.
 */
package unnamed;

import com.hihonor.hncloud.config.exeception.ApiException;
import com.hihonor.hncloud.config.task.base.CfgResult;

public final class CfgResultFactory {
    public static CfgResult error(Throwable exception) {
        LangUtils.checkNotNullParameter(exception, "exception");
        ApiException.Companion.getClass();
        return new CfgResult(ApiExceptionMapper.toApiException(exception));
    }
}
