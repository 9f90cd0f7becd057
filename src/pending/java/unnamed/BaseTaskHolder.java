/*
 * Abstract base that joins AbsLiveDataMap with MyLifecycleOwner and adds nothing.
 */
package unnamed;

public abstract class BaseTaskHolder extends AbsLiveDataMap implements MyLifecycleOwner
{
}
