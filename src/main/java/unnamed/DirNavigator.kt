package unnamed

import com.hihonor.hncloud.drive.ui.model.DirNavViewData
import kotlinx.coroutines.flow.MutableStateFlow

/** The drive folder the user is in, for the parts of the app that follow it. */
object DirNavigator {
    @JvmField
    val dirNavFlow = MutableStateFlow<DirNavViewData?>(null)
}
