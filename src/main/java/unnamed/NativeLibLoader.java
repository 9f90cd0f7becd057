package unnamed;

// Loads the native logging libraries when the class is first used.
public abstract class NativeLibLoader {

    public static boolean libraryLoaded;

    static {
        // Loaded before marsxlog so the shared C++ runtime it depends on is present.
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
    }
}
