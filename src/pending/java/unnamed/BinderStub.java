/*
 * Abstract binder base for the AIDL service, declaring version constant 0.
 */
package unnamed;

import android.os.Binder;

/**
 * aidl接口抽象类
 */
public abstract class BinderStub extends Binder implements AidlService {
    public static final int VERSION = 0;

}
