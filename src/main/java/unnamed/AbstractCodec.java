/*
 * Abstract base type that implements Matchable and adds no members of its own.
 */
package unnamed;

public abstract class AbstractCodec
    implements Matchable
{
}
