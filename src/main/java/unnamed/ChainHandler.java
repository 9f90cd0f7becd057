package unnamed;

public abstract class ChainHandler {
    public ChainHandler next;

    /**
     * 处理请求，如果有下家，转交给下家
     *
     * @param params 请求参数
     */
    public final void handle(DialogParams params) {
        // Only the first handler whose canHandle is true runs. If no handler accepts, the request
        // ends at the chain's tail with no effect.
        if (canHandle(params)) {
            doHandle(params);
        } else {
            if (this.next != null) {
                this.next.handle(params);
            }
        }
    }

    /**
     * 判断当前chainHandler是否能处理请求
     *
     * @param params 请求参数
     * @return 是否能处理
     */
    public abstract boolean canHandle(DialogParams params);

    /**
     * 具体业务执行逻辑
     *
     * @param params 请求参数
     */
    public abstract void doHandle(DialogParams params);

}
