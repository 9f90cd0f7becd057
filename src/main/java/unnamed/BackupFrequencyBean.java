/*
 * Immutable value of four settings (type, value, limit, level) whose equals, hashCode and toString
 * all cover every field, so beans with the same four values compare and hash as equal.
 */
package unnamed;

public final class BackupFrequencyBean
{
    public final int type;
    public final int value;
    public final String limit;
    public final int level;

    /**
     * Parameters come in the order type, value, level, limit, not the field order, so callers must
     * pass level before limit.
     */
    public BackupFrequencyBean(int type, int value, int level, String limit)
    {
        this.type = type;
        this.value = value;
        this.limit = limit;
        this.level = level;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj instanceof BackupFrequencyBean)
        {
            BackupFrequencyBean other = (BackupFrequencyBean) obj;
            return this.type == other.type && this.value == other.value && Preconditions2.areEqual(this.limit, other.limit) && this.level == other.level;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        int hashCode = Integer.hashCode(this.type) * 31;
        int value = this.value;
        String str = this.limit;
        // A null limit adds 0 here rather than calling hashCode on it; the other three fields are
        // folded in with multiplier 31, and level is added last.
        return Integer.hashCode(this.level) + ((CodeUtils.hashCombine(value, hashCode, 31) + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString()
    {
        return CodeUtils.buildWithInts(this.type, this.value, "BackupFrequencyBean(type=", ", value=", ", limit=")
                .append(this.limit).append(", level=").append(this.level).append(")").toString();
    }
}
