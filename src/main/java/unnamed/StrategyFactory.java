/*
 * Builds one ConfigSink implementation, chosen by an integer type fixed at construction.
 */
package unnamed;

public final class StrategyFactory {

    // Selects which strategy createStrategy() builds
    public final int type;

    public StrategyFactory(int n) {
        this.type = n;
    }

    /**
     * Types 0 to 3 each pick a class and a fixed constructor argument; any other value, negative
     * ones included, gives LruCache2(17). Each call makes a new object.
     */
    public final ConfigSink createStrategy() {
        switch (type) {
            case 0: {
                return new LruCache2(6);
            }
            case 1: {
                return new DriveConfigConverter(6);
            }
            case 2: {
                return new SharedHelper(13);
            }
            case 3: {
                return new MultiTypeHelper(13);
            }
            default: {
                return new LruCache2(17);
            }
        }
    }
}
