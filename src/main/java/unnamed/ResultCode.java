/*
 * Immutable holder for a single integer result code.
 */
package unnamed;

/**
 * 结果码
 *
 */
public final class ResultCode {
    public final int code;

    public ResultCode(int code) {
        this.code = code;
    }
}
