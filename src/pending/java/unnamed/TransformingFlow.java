/*
 * Passes collection on to an upstream source after wrapping the given collector in one of twelve
 * collector types picked by mode. mode is fixed at construction, so every collect call on one
 * instance applies the same wrapper. The upstream result is passed back only when it is the
 * coroutine suspension marker; otherwise v33.a is returned.
 */
package unnamed;

import com.hihonor.hncloud.drive.data.repository.DriveViewFilterCollector;
import com.hihonor.hncloud.drive.data.repository.FirstCachedFileCollector;
import com.hihonor.hncloud.drive.data.repository.HomeFilesFilterCollector;
import com.hihonor.hncloud.drive.ui.vm.DriveSearchResultFalseCollector;
import com.hihonor.hncloud.drive.ui.vm.DriveSearchResultFalseMapCollector;
import com.hihonor.hncloud.drive.ui.vm.DriveSearchResultTrueCollector;
import com.hihonor.hncloud.drive.ui.vm.DriveSearchResultTrueMapCollector;
import com.hihonor.hncloud.drive.ui.vm.LongNotMinusOneFilter;
import com.hihonor.hncloud.drive.ui.vm.NonNullNavFilter;
import com.hihonor.hncloud.home.viewmodel.SyncCountCollector;
import com.hihonor.hncloud.sync.viewmodel.NonEmptyListFilter;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TransformingFlow implements l01 {
    public final int mode;
    public final l01 upstream;

    public TransformingFlow(l01 upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(m01 collector, y20 continuation) {
        // Wrap the downstream collector with the transformation selected by mode.
        m01 wrapped;
        // Modes 0 through 10 each pick their own wrapper; any other value, negative included,
        // falls to NonEmptyListFilter.
        switch (this.mode) {
            case 0:
                wrapped = new LongNotMinusOneFilter(collector);
                break;
            case 1:
                wrapped = new FirstCachedFileCollector(collector);
                break;
            case 2:
                wrapped = new NonNullNavFilter(collector);
                break;
            case 3:
                wrapped = new HomeFilesFilterCollector(collector);
                break;
            case 4:
                wrapped = new DriveSearchResultTrueCollector(collector);
                break;
            case 5:
                wrapped = new DriveSearchResultTrueMapCollector(collector);
                break;
            case 6:
                wrapped = new DriveSearchResultFalseCollector(collector);
                break;
            case 7:
                wrapped = new DriveSearchResultFalseMapCollector(collector);
                break;
            case 8:
                wrapped = new DriveViewFilterCollector(collector);
                break;
            case 9:
                wrapped = new kotlinx.coroutines.flow.v(collector);
                break;
            case 10:
                wrapped = new SyncCountCollector(collector);
                break;
            default:
                wrapped = new NonEmptyListFilter(collector);
                break;
        }
        // The continuation is handed through unchanged, so a suspension in upstream suspends this
        // call too.
        Object collect = this.upstream.collect(wrapped, continuation);
        // Returning COROUTINE_SUSPENDED as is lets the caller suspend; any completed result is
        // replaced by v33.a, so upstream's own return value is not passed on.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : v33.a;
    }
}
