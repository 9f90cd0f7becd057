/*
 * Runs one collect call through one of twelve pairings of an upstream and a wrapping collector,
 * chosen by the integer mode. In each branch, source is cast to the flow type that branch expects
 * and target to whatever its wrapper needs, and values then reach the given collector through that
 * wrapper. Both fields are typed as Any, so a mode given the wrong source or target fails with a
 * cast exception only when collect runs. Mode 0 through 10 each have a branch; every other value,
 * including negative ones, falls to the sync view-model branch.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import com.hihonor.hncloud.drive.data.repository.CachePathUpdater
import com.hihonor.hncloud.drive.data.repository.DownloadProgressCollector
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel
import com.hihonor.hncloud.drive.ui.vm.DriveShareSelectorFilesMapper
import com.hihonor.hncloud.drive.ui.vm.DriveShareSelectorViewModel
import com.hihonor.hncloud.drive.ui.vm.ViewModelIdFilter
import com.hihonor.hncloud.home.viewmodel.FamilyShareStateCollector
import com.hihonor.hncloud.home.viewmodel.HomeFamilyShareViewModel
import com.hihonor.hncloud.home.viewmodel.HomePrivilegeViewModel
import com.hihonor.hncloud.home.viewmodel.PrivilegeUiCollector
import com.hihonor.hncloud.home.viewmodel.RecommendCardCollector
import com.hihonor.hncloud.home.viewmodel.RecommendCardListViewModel
import com.hihonor.hncloud.sync.viewmodel.AppEntityMapper
import com.hihonor.hncloud.sync.viewmodel.SyncGalleryViewModel
import com.hihonor.hncloud.sync.viewmodel.SyncStatusMapper
import com.hihonor.hncloud.sync.viewmodel.SyncViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.`FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$2$2`

class FlowAdapter : FlowSource {
    /**
     * Chooses the branch in collect; the two-argument constructor fixes it at 5.
     */
    @JvmField
    val mode: Int
    /**
     * The upstream: a single flow in most modes, and an array of flows in mode 6.
     */
    @JvmField
    val source: Any
    /**
     * Per-mode companion: a view model, a list of ids, a FileInfoList or a function object,
     * depending on the mode.
     */
    @JvmField
    val target: Any

    constructor(mode: Int, source: Any, target: Any) {
        this.mode = mode
        this.source = source
        this.target = target
    }

    /**
     * Shorthand for mode 5, in which source is collected through a wrapper built from collector
     * and target.
     */
    constructor(source: FlowSource, target: TwoArgFunction) {
        this.mode = 5
        this.source = source
        this.target = target
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val mode = this.mode
        val target = this.target

        when (mode) {
            0 -> {
                val source = this.source as FlowSource
                val vm = target as BaseDriveListViewModel
                source.collect(ViewModelIdFilter(collector, vm))
            }
            1 -> {
                val source = this.source as TransformingFlow
                // The list is handed, unchecked, to CachePathUpdater together with the downstream
                // collector.
                val deletedIds = target as List<*>
                source.collect(CachePathUpdater(collector, deletedIds))
            }
            2 -> {
                val source = this.source as FlowSource
                val fileMap = target as FileInfoList
                source.collect(DownloadProgressCollector(collector, fileMap))
            }
            3 -> {
                val source = this.source as kotlinx.coroutines.flow.internal.d
                val vm = target as DriveShareSelectorViewModel
                source.collect(DriveShareSelectorFilesMapper(collector, vm))
            }
            4 -> {
                val source = this.source as kotlinx.coroutines.flow.internal.d
                // A new BooleanRef is created on each collect call, so its state is not shared
                // between separate collections of this flow.
                val moved = Ref.BooleanRef()
                source.collect(kotlinx.coroutines.flow.n(moved, collector, target as TwoArgFunction))
            }
            5 -> {
                val source = this.source as FlowSource
                val transform = target as TwoArgFunction
                val transformer = kotlinx.coroutines.flow.w(collector, transform)
                source.collect(transformer)
            }
            6 -> {
                // Mode 6 needs an array of flows and a five-argument combiner; the whole array,
                // with NullSupplier and the wrapped combiner, is passed on in a single call along
                // with the collector.
                val sources = this.source as Array<FlowSource>
                val combiner = target as FiveArgFunction
                val arrayFactory = NullSupplier
                val lambda = `FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$2$2`(null, combiner)
                kotlinx.coroutines.flow.internal.g.a(sources, arrayFactory, lambda, collector)
            }
            7 -> {
                val source = this.source as FlowSource
                val vm = target as HomeFamilyShareViewModel
                source.collect(FamilyShareStateCollector(collector, vm))
            }
            8 -> {
                val source = this.source as FlowSource
                val vm = target as HomePrivilegeViewModel
                source.collect(PrivilegeUiCollector(collector, vm))
            }
            9 -> {
                val source = this.source as kotlinx.coroutines.flow.d0
                val vm = target as RecommendCardListViewModel
                source.collect(RecommendCardCollector(collector, vm))
            }
            10 -> {
                val source = this.source as TransformingFlow
                val vm = target as SyncGalleryViewModel
                source.collect(SyncStatusMapper(collector, vm))
            }
            else -> {
                // The fallback branch: any unmatched mode expects a FlowSource and a
                // SyncViewModel.
                val source = this.source as FlowSource
                val vm = target as SyncViewModel
                source.collect(AppEntityMapper(collector, vm))
            }
        }
    }
}
