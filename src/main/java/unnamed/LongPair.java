/*
 * A mutable pair of public longs, both zero until they are assigned.
 */
package unnamed;

public final class LongPair {

	public long first;
	public long second;

}
