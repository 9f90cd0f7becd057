/*
 * Value holder around one list: equals, hashCode and toString all defer to that list, so two
 * instances are equal exactly when their lists compare equal.
 */
package unnamed;

import java.util.List;

public final class CfgRemote {
    public final List list;

    public CfgRemote(List list) {
        this.list = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CfgRemote)) {
            return false;
        }
        return Preconditions2.areEqual(this.list, ((CfgRemote) obj).list);
    }

    @Override
    public final int hashCode() {
        // The list is dereferenced directly, so a null list makes hashCode throw
        // NullPointerException.
        return this.list.hashCode();
    }

    @Override
    public final String toString() {
        return "CfgRemote(list=" + this.list + ")";
    }
}
