package unnamed;

/** Base of the declaration modifier views (PropertyModifiers, FunctionModifiers). */
public interface DeclarationBase {
    boolean isSuspend();
}
