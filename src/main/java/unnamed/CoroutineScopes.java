package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * 协程作用域工具类
 */
public abstract class CoroutineScopes {

    /**
     * 协程作用域
     */
    public static final CoroutineScope scope;

    static {
        // Built once, at class load, from a new supervisor job on the IO dispatcher.
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    }

}
