/*
 * Immutable pair of an int position and any value, equal to another pair only when both the index
 * and the value match.
 */
package unnamed;

public final class IndexedValue
{
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value)
    {
        this.index = index;
        this.value = value;
    }

    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        else if (!(o instanceof IndexedValue))
        {
            return false;
        }
        else
        {
            IndexedValue other = (IndexedValue)o;
            if (this.index != other.index)
            {
                return false;
            }
            else if (!Preconditions2.areEqual(this.value, other.value))
            {
                return false;
            }
        }
        return true;
    }

    public final int hashCode()
    {
        // Mixes both fields that equals compares, so equal pairs hash alike; example: index 2 with
        // a null value gives 2 * 31 + 0 = 62.
        int h = Integer.hashCode(this.index);
        int result = h * 31;
        Object o = this.value;
        int i;
        if (o == null)
        {
            i = 0;
        }
        else
        {
            i = o.hashCode();
        }
        return result + i;
    }

    public final String toString()
    {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }
}
