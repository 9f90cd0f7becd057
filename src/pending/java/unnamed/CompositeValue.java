/*
 * Marker interface joining CoroutineScope2 and CompositeBase without adding members.
 */
package unnamed;

public interface CompositeValue extends CoroutineScope2, CompositeBase
{
	
}
