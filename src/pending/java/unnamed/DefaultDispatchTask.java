/*
 * A concrete BaseDispatchTask that adds nothing and passes its object and integer straight to the
 * parent constructor.
 */
package unnamed;

public final class DefaultDispatchTask extends BaseDispatchTask {

    public DefaultDispatchTask(Object obj, int i) {
        super(obj, i);
    }
}
