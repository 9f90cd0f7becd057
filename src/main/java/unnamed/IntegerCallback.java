/*
 * Callback that receives a single Integer result through onResult2.
 */
package unnamed;

public interface IntegerCallback {
    void onResult2(Integer num);
}
