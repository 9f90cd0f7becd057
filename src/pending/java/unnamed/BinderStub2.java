/*
 * Abstract Android Binder base that also implements IInterface2, with DEFAULT_CODE zero.
 */
package unnamed;

import android.os.Binder;

public abstract class BinderStub2 extends Binder
        implements IInterface2 {

    public static final int DEFAULT_CODE = 0;
}
