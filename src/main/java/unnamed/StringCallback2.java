package unnamed;

/**
 * Callback that receives a single string value.
 */
public interface StringCallback2 {
    void accept(String input);
}
