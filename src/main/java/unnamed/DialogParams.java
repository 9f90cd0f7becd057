/*
 * Holds the title, text, redeem level and membership UI data for a dialog, with value equality
 * over all four fields. equals and hashCode read the same four fields, so equal instances produce
 * equal hashes.
 */
package unnamed;

import com.hihonor.hncloud.vippay.data.bean.membership.UIMembershipBean;

public final class DialogParams {
    /**
     * The fields are public and mutable, so changing one after the object is used as a hash key
     * leaves it in the wrong bucket.
     */
    public String title;
    public String content;
    public int redeemLevel;
    public UIMembershipBean uiData;

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DialogParams)) {
            return false;
        }
        final DialogParams rd0 = (DialogParams)o;
        return Preconditions2.areEqual(this.title, rd0.title) && Preconditions2.areEqual(this.content, rd0.content) && this.redeemLevel == rd0.redeemLevel && Preconditions2.areEqual(this.uiData, rd0.uiData);
    }

    @Override
    public final int hashCode() {
        final String title = this.title;
        // A null field adds 0. Example: title "a" with hash 97 gives 3007; with content null the
        // next step gives 3007 * 31 = 93217 before the redeem level is combined in.
        final int hashCode = (title == null ? 0 : title.hashCode()) * 31;
        final String content = this.content;
        final int hashCode2 = (hashCode + (content == null ? 0 : content.hashCode())) * 31;
        final int combined = CodeUtils.hashCombine(this.redeemLevel, hashCode2, 31);
        final UIMembershipBean uiData = this.uiData;
        return combined + (uiData != null ? uiData.hashCode() : 0);
    }

    @Override
    public final String toString() {
        final String title = this.title;
        final String content = this.content;
        final int redeemLevel = this.redeemLevel;
        final UIMembershipBean uiData = this.uiData;
        // Produces text of the form DialogParams(title=..., content=..., redeemLevel=...,
        // uiData=...).
        final StringBuilder sb = LogUtil2.join("DialogParams(title=", title, ", content=", content, ", redeemLevel=");
        sb.append(redeemLevel);
        sb.append(", uiData=");
        sb.append(uiData);
        sb.append(")");
        return sb.toString();
    }
}
