/*
 * Lazily creates one shared state object with enabled set to false, and keeps a static callback
 * beside it.
 */
package unnamed;

public final class SingletonState {
    public static volatile SingletonState instance = null;
    public  boolean enabled;

    public static SingletonState getInstance() {
        if(instance ==  null){
            synchronized (SingletonState.class) {
                // The second check under the lock stops threads that race past the first check
                // from creating two instances.
                if(instance == null) {
                    SingletonState state = new SingletonState();
                    state.enabled = false;
                    instance = state;
                }
            }
        }
        return instance;
    }

    public static CallbackWrapper callback;
}
