/*
 * Flow that collects its upstream through a filter collector chosen by variant, each wrapping the
 * caller's downstream collector and the view model. Variants 0 and 1 pick the recycle-progress
 * filters, 2 and 3 the drive event filters, and any other value the second drive event filter. The
 * call returns the suspension marker when upstream suspends and Unit otherwise.
 */
package unnamed;

import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveEventTokenFilter;
import com.hihonor.hncloud.drive.ui.vm.DriveEventTokenFilterAlt;
import com.hihonor.hncloud.drive.ui.vm.DriveEventTokenFilterSecond;
import com.hihonor.hncloud.drive.ui.vm.RecycleProgressTokenFilter;
import com.hihonor.hncloud.drive.ui.vm.RecycleProgressTokenFilterAlt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ViewModelFlowCollector implements FlowSource {
    public final int variant;
    public final FlowSource upstream;
    public final BaseDriveFileViewModel viewModel;

    // Wraps the downstream collector in the view-model filter picked by variant.
    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector downstream, Continuation2 continuation) {
        kotlinx.coroutines.flow.FlowCollector wrapped;
        Object result;
        int kind = this.variant;
        BaseDriveFileViewModel baseDriveFileViewModel = this.viewModel;
        switch (kind) {
            case 0:
                wrapped = new RecycleProgressTokenFilter(downstream, baseDriveFileViewModel);
                break;
            case 1:
                wrapped = new RecycleProgressTokenFilterAlt(downstream, baseDriveFileViewModel);
                break;
            case 2:
                wrapped = new DriveEventTokenFilter(downstream, baseDriveFileViewModel);
                break;
            case 3:
                wrapped = new DriveEventTokenFilterAlt(downstream, baseDriveFileViewModel);
                break;
            default:
                wrapped = new DriveEventTokenFilterSecond(downstream, baseDriveFileViewModel);
                break;
        }
        // The caller's continuation is passed straight through, so this flow adds no suspension
        // point of its own.
        result = this.upstream.collect(wrapped, continuation);
        // Any non-suspended result from upstream is replaced by Unit, the completion value of
        // collect.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return kotlin.Unit.INSTANCE;
        }
        return result;
    }

    /**
     * The constructor takes an UpstreamFlow but stores it as FlowSource, the only type collect
     * needs.
     */
    public ViewModelFlowCollector(UpstreamFlow upstream, BaseDriveFileViewModel baseDriveFileViewModel, int variant) {
        this.variant = variant;
        this.upstream = upstream;
        this.viewModel = baseDriveFileViewModel;
    }
}
