package unnamed;

public class ConfigHolder implements SingleArgFunction {
    /** A failed fetch: its code and message go to errorHandler, and the waiting fetch resumes with null. */
    public kotlin.jvm.functions.Function2 errorHandler;
    public kotlin.coroutines.Continuation continuation;

    public ConfigHolder(kotlin.jvm.functions.Function2 errorHandler, kotlin.coroutines.Continuation continuation) {
        this.errorHandler = errorHandler;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object failure) {
        com.hihonor.hm.remoteconfig.entity.FailureInfo info = (com.hihonor.hm.remoteconfig.entity.FailureInfo) failure;
        errorHandler.invoke(info.getServiceCode(), info.getMessage());
        continuation.resumeWith(null);
        return null;
    }

    /**
     * Created once when the class loads and shared by every user.
     */
    public static final TraceIdManager defaultConfig = new TraceIdManager(0);
}
