package unnamed;

/**
 * Callback that receives an int value together with a boolean flag.
 */
public interface ResultCallback3 {
   void onResult(int value, boolean flag);
}
