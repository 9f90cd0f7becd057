package unnamed;

/**
 * Callback that receives one int result; implementations decide what the value means.
 */
public interface IntResultListener {
    /**
     * Accept the result.
     *
     * @param result Integer value result
     */
    void onResult(int result);
}
