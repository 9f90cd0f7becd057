/*
 * A mutable record of an app's used space together with an icon resource id and an alpha, compared
 * and hashed over all four fields.
 */
package unnamed;

public final class SpaceUsage {
    public String appName;
    public long used;
    public int drawableId = 0;
    public float alpha = 0.0f;

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpaceUsage)) {
            return false;
        }
        SpaceUsage spaceUsage = (SpaceUsage) other;
        // Float.compare treats a NaN alpha as equal to itself and 0.0 as different from -0.0,
        // unlike ==.
        return Preconditions2.areEqual(this.appName, spaceUsage.appName) && this.used == spaceUsage.used && this.drawableId == spaceUsage.drawableId && Float.compare(this.alpha, spaceUsage.alpha) == 0;
    }

    public final int hashCode() {
        // The hash chains appName, used and drawableId through helper calls with multiplier 31,
        // then adds the alpha hash.
        return Float.hashCode(this.alpha) + CodeUtils.hashCombine(this.drawableId, MessageFormatter.hashLong(this.appName.hashCode() * 31, 31, this.used), 31);
    }

    public final String toString() {
        String str = this.appName;
        long j = this.used;
        int i = this.drawableId;
        float f2 = this.alpha;
        StringBuilder builder = MessageFormatter.startBuilder("SpaceUsage(appName=", str, ", used=", j);
        builder.append(", drawableId=");
        builder.append(i);
        builder.append(", alpha=");
        builder.append(f2);
        builder.append(")");
        return builder.toString();
    }
}
