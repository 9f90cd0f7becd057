/*
 * Immutable value holding an icon, name, enable flag, description, switch mode and click action.
 * onClickAction is left out of equals and hashCode but printed by toString, so entities differing
 * only in their action compare equal.
 */
package unnamed;

import java.util.Objects;

public final class SyncUIEntity {

    public final String icon;
    public final String appName;
    public final boolean enable;
    public final String desc;
    public final int appSwitchMode;
    public final ConnectionAction onClickAction;

    public SyncUIEntity(String icon, String appName, boolean enable, String desc, int appSwitchMode, ConnectionAction onClickAction) {
        this.icon = icon;
        this.appName = appName;
        this.enable = enable;
        this.desc = desc;
        this.appSwitchMode = appSwitchMode;
        this.onClickAction = onClickAction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SyncUIEntity) {
            SyncUIEntity entity = (SyncUIEntity) obj;

            // Covers the same five fields as hashCode, which keeps the equals and hashCode
            // contract.
            return Preconditions2.areEqual(this.icon, entity.icon) && Preconditions2.areEqual(this.appName, entity.appName)
                    && this.enable == entity.enable && Preconditions2.areEqual(this.desc, entity.desc)
                    && this.appSwitchMode == entity.appSwitchMode;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The boolean and int are boxed into the array, and equal field values give equal hashes,
        // matching equals.
        Object[] fields = {this.icon, this.appName, this.enable, this.desc, this.appSwitchMode};
        return Objects.hash(fields);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SyncUIEntity(icon=");
        sb.append(this.icon);
        sb.append(", appName=");
        sb.append(this.appName);
        sb.append(", enable=");
        sb.append(this.enable);
        sb.append(", desc=");
        sb.append(this.desc);
        sb.append(", appSwitchMode=");
        sb.append(this.appSwitchMode);
        sb.append(", onClickAction=");
        sb.append(this.onClickAction);
        sb.append(")");
        return sb.toString();
    }
}
