/*
 * Relays a trust-circle result to a view model: on each result it reads error_code from the bundle
 * and posts the pair of its fixed result type and that code to the model's eventLiveData.
 */
package unnamed;

import android.os.Bundle;
import android.util.Pair;

import com.hihonor.android.trustcircle.EnhancedCircleManager;
import com.hihonor.hncloud.sync.viewmodel.IncreaseEntryViewModel;

import java.lang.ref.WeakReference;

public final class EnhancedCircleResultListener extends EnhancedCircleManager.IResultListener {
    public final WeakReference modelRef;
    public final int resultType;

    public EnhancedCircleResultListener(IncreaseEntryViewModel model, int resultType) {
        // A weak reference lets the model be collected while this listener is still registered;
        // onResult then only logs.
        this.modelRef = new WeakReference(model);
        this.resultType = resultType;
    }

    public final void onResult(Bundle bundle) {
        IncreaseEntryViewModel model = (IncreaseEntryViewModel) this.modelRef.get();
        if (model != null) {
            // Bundle.getInt gives 0 when error_code is absent.
            int errorCode = bundle.getInt("error_code");
            int resultType = this.resultType;
            StringBuilderHelper.logTwoValues(resultType, errorCode, "EnhancedCircleStateListener onResult: ", ", errorCode: ", "IncreaseEntryViewModel");
            model.eventLiveData.postValue(new Pair<>(Integer.valueOf(resultType), Integer.valueOf(errorCode)));
            return;
        }
        ShareCloudTools.logError("IncreaseEntryViewModel", "EnhancedCircleStateListener context is null");
    }
}
