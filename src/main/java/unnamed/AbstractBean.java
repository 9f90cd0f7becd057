/*
 * Base for response beans: holds a status code, a description, an error module and the call that
 * produced the bean. isSuccessful treats code 0 as success, so the initial -1 reads as failure
 * until a code is set.
 */
package unnamed;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

public abstract class AbstractBean {
    private String describe;
    /**
     * Starts empty rather than null, while describe and call start null.
     */
    protected String errorModule = "";
    protected int code = -1;
    private ApiCall<ResponseBody> call;

    public ApiCall<ResponseBody> getCall() {
        return call;
    }

    public int getCode() {
        return code;
    }

    public String getDescribe() {
        return describe;
    }

    public String getErrorModule() {
        return errorModule;
    }

    /**
     * Subclasses that override this must call it, so any extra success conditions are added on top
     * of the code check.
     */
    @CallSuper
    public boolean isSuccessful() {
        return code == 0;
    }

    public void setCall(ApiCall<ResponseBody> call) {
        this.call = call;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only code and describe; errorModule and call are left out.
        return "AbstractBean{" +
                "code=" + code +
                ", describe='" + describe + '\'' +
                '}';
    }
}
