/*
 * A PrivilegedAction whose run picks one of two static lookups by the kind value set at
 * construction. Kind 0 passes name, with extra cast to Locale, to Messages.b. Any other kind
 * passes name, with extra cast to String, to Pack200.a, so a non-null extra of the wrong type
 * makes run throw ClassCastException.
 */
package unnamed;

import java.io.Serializable;
import java.security.PrivilegedAction;
import java.util.Locale;

import org.apache.commons.compress.harmony.archive.internal.nls.Messages;
import org.apache.commons.compress.java.util.jar.Pack200;

public final class PrivilegedLookupAction implements PrivilegedAction {
    public final Serializable extra;
    public final int kind;
    public final String name;

    public PrivilegedLookupAction(String name, Serializable obj, int i) {
        this.kind = i;
        this.name = name;
        this.extra = obj;
    }

    @Override // java.security.PrivilegedAction
    public final Object run() {
        switch (this.kind) {
            case 0:
                return Messages.b(this.name, (Locale) this.extra);
            default:
                return Pack200.a(this.name, (String) this.extra);
        }
    }
}
