package unnamed;

/** The one shared target a kind-12 KvSqliteHandler holds; nothing is read from it. */
public final class SharedTargetHolder {
    public static final SharedTargetHolder INSTANCE = new SharedTargetHolder();

    private SharedTargetHolder() {
    }
}
