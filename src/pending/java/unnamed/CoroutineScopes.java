package unnamed;

/**
 * 协程作用域工具类
 */
public abstract class CoroutineScopes {

    /**
     * 协程作用域
     */
    public static final CoroutineScopeImpl scope;

    static {
        ElementContext elementContext = CommonUtil2.newContext();
        DefaultDispatcher ioDispatcher = DispatcherHolder.dispatcher;

        // Built once, at class load, from a new context plus ContextElementHolder.element.
        scope = ShareCloudTools.createScope(elementContext.plus(ContextElementHolder.element));
    }

}
