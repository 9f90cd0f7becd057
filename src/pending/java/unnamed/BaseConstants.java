/*
 * Abstract Dispatcher2 subclass whose only addition is the flag constant FLAG_NONE, which is zero.
 */
package unnamed;

public abstract class BaseConstants extends Dispatcher2 {

    public static final int FLAG_NONE = 0; // 0x0
}
