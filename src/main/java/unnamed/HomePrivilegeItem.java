/*
 * Holds the seven final fields of one item and gives it value-based equals and hashCode. equals
 * checks the fields in declaration order and returns at the first difference. hashCode folds the
 * same fields in the same order with multiplier 31, so equal items give equal hashes.
 */
package unnamed;

import com.hihonor.hncloud.base.bean.LevelIconUrl;

public final class HomePrivilegeItem {

    public final LevelIconUrl levelIconUrl;

    public final String icon;

    public final String title;

    public final String summary;

    public final boolean supported;

    public final int priority;

    public final int iconError;

    public HomePrivilegeItem(LevelIconUrl levelIconUrl, String icon, String title, String summary, boolean supported, int priority, int iconError) {
        this.levelIconUrl = levelIconUrl;
        this.icon = icon;
        this.title = title;
        this.summary = summary;
        this.supported = supported;
        this.priority = priority;
        this.iconError = iconError;
    }

    @Override
    public String toString() {
        return "HomePrivilegeItemEntity(levelIconUrl=" + levelIconUrl + ", icon=" + icon + ", title=" + title + ", summary=" + summary + ", supported=" + supported + ", priority=" + priority + ", iconError=" + iconError + ')';
    }

    @Override
    public int hashCode() {
        // A null object field hashes as 0, so with all four object fields null the running value
        // is 0 before the primitives are mixed in.
        int result = 0;
        if (levelIconUrl != null) {
            result = levelIconUrl.hashCode();
        }
        result *= 31;
        int temp = 0;
        if (icon != null) {
            temp = icon.hashCode();
        }

        result = (result + temp) * 31;
        temp = 0;
        if (title != null) {
            temp = title.hashCode();
        }

        result = (result + temp) * 31;
        temp = 0;
        if (summary != null) {
            temp = summary.hashCode();
        }
        // supported and then priority are mixed in through CodeUtils helpers, and iconError is
        // added last. Integer.hashCode of an int is the int itself, so iconError 2 adds 2; int
        // overflow wraps.
        return CodeUtils.hashCombine(priority, CodeUtils.hashBoolean((result + temp) * 31, 31, supported), 31) + Integer.hashCode(iconError);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HomePrivilegeItem)) {
            return false;
        } else {
            HomePrivilegeItem item = (HomePrivilegeItem) other;
            // Object fields are compared with Preconditions2.areEqual, and primitives with ==.
            if (!Preconditions2.areEqual(levelIconUrl, item.levelIconUrl)) {
                return false;
            } else if (!Preconditions2.areEqual(icon, item.icon)) {
                return false;
            } else if (!Preconditions2.areEqual(title, item.title)) {
                return false;
            } else if (!Preconditions2.areEqual(summary, item.summary)) {
                return false;
            } else if (supported != item.supported) {
                return false;
            } else if (priority != item.priority) {
                return false;
            } else {
                return iconError == item.iconError;
            }
        }
    }

}
