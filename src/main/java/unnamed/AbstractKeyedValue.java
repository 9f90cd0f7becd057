/*
 * Adds a DsaParameters key to AbstractByteArray and makes equality depend on that key alone: any
 * two AbstractKeyedValue instances are equal when their keys are equal or both null.
 */
package unnamed;

public abstract class AbstractKeyedValue
    extends AbstractByteArray
{
    public final DsaParameters key;

    public AbstractKeyedValue(boolean absolute, DsaParameters key)
    {
        super(absolute);
        this.key = key;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof AbstractKeyedValue))
        {
            return false;
        }

        AbstractKeyedValue other = (AbstractKeyedValue)o;
        if (key == null)
        {
            return other.key == null;
        }
        else
        {
            return key.equals(other.key);
        }
    }

    @Override
    public int hashCode()
    {
        // Starts at 1 when isPrivate is false and 0 when it is true, then XORs in the key's hash
        // when a key is set.
        int hash = !this.isPrivate ? 1 : 0;

        if (key != null)
        {
            hash ^= key.hashCode();
        }

        return hash;
    }
}
