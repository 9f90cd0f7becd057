/*
 * Concrete ClassBoundComponent that only forwards its context and class to the parent constructor.
 */
package unnamed;

import android.content.Context;

public final class SimpleClassBoundComponent extends ClassBoundComponent {
    public SimpleClassBoundComponent(Context context, Class c) {
        super(context, c);
    }
}
