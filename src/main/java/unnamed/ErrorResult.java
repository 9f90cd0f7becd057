/*
 * Mutable result holder; setResult overwrites code, message and success together, taking them in
 * that order.
 */
package unnamed;

/**
 * 错误码和错误码描述。
 *
 */
public final class ErrorResult {

    /**
     * 是否成功
     */
    public boolean success;

    /**
     * 信息码
     */
    public int code;

    /**
     * 信息详情
     */
    public String message;

    public final void setResult(int code, String message, boolean success) {
        this.success = success;
        this.code = code;
        this.message = message;
    }
}
