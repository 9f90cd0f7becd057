/*
 * Privileged action whose result depends on the type given at construction: type 0 checks the
 * getClassLoader runtime permission and returns TRUE or FALSE, and any other type returns the
 * line.separator system property.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedAction;

public final class EnvironmentQueryAction implements PrivilegedAction {
    public final int type;
    public EnvironmentQueryAction(int i) {
        type = i;
    }

    @Override
    public final Object run() {
        switch (type) {
            case 0:
                try {
                    AccessController.checkPermission(new RuntimePermission("getClassLoader"));
                    return Boolean.TRUE;
                } catch (SecurityException e) {
                    // A denied permission is returned as FALSE and the exception is not passed on.
                    return Boolean.FALSE;
                }
            default:
                return System.getProperty("line.separator");
        }
    }
}
