/*
 * Plain mutable holder for visibility and lazy-load flags and two ImmersionFragment references,
 * with no behaviour of its own.
 */
package unnamed;

import com.hihonor.immersionbar.components.ImmersionFragment;

public final class ImmersionFragmentState {
    public boolean isUserVisible;
    public boolean isFragmentVisible;
    public boolean isLazyLoaded;
    public ImmersionFragment firstFragment;
    public ImmersionFragment secondFragment;
}
