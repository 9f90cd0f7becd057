package unnamed;

/**
 * Holds one process-wide MutableStateFlow of HomeSpaceCardInfo, created by
 * ApiClient.createStateFlow and reachable under two static names.
 */
public abstract class SharedStateHolder {
    // 初始值为 null 的状态流
    public static final kotlinx.coroutines.flow.MutableStateFlow<HomeSpaceCardInfo> stateFlow = ApiClient.createStateFlow(null);

    // 与 stateFlow 指向同一对象
    public static final kotlinx.coroutines.flow.MutableStateFlow<HomeSpaceCardInfo> stateFlowRef = stateFlow;
}
