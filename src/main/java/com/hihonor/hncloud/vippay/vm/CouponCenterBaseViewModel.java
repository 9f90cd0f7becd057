/*
 * Pages through the coupon list through the repository, keeping the page number and the collected
 * results in a DataInfoStatus held by LiveData. A refresh resets paging to the first page and
 * clears the collected list before requesting. Otherwise the current pageNumber is requested as it
 * stands. A lifecycle observer cancels the pending request on destroy.
 */
package com.hihonor.hncloud.vippay.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hihonor.hncloud.vippay.data.CouponListRepository;
import com.hihonor.hncloud.vippay.data.bean.DataInfoStatus;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ShareCloudTools;
import unnamed.SwitchingCallback;

/**
 * CouponCenterBaseViewModel
 *
 */
public class CouponCenterBaseViewModel extends ViewModel implements LifecycleEventObserver {
    /**
     * Public and not final, so it can be replaced to change the tag used when logging queries.
     */
    public String logTag = "CouponBaseViewModel";
    public final CouponListRepository couponListRepository = new CouponListRepository();

    public final AtomicBoolean requestInProgress = new AtomicBoolean(false);

    /**
     * Pages start at 1; nothing in this class advances the number.
     */
    public int pageNumber = 1;

    public final MutableLiveData<DataInfoStatus> dataInfoLiveData = new MutableLiveData<>();

    public final DataInfoStatus getDataInfoStatus() {
        // Lazily created, as in the bill view models; setValue here requires the main thread.
        if (dataInfoLiveData.getValue() == null) {
            dataInfoLiveData.setValue(new DataInfoStatus<>());
        }
        return dataInfoLiveData.getValue();
    }

    public final void queryHistoryOrders(int status, int pageSize, boolean isRefresh) {
        ShareCloudTools.logInfo(logTag, "queryHistoryOrders");
        // A refresh with pageSize 20 asks for page 1 with 20 items, starting from an empty list.
        if (isRefresh) {
            pageNumber = 1;
            // Clears the list in place without setValue, so observers see nothing until a result
            // is published.
            getDataInfoStatus().clearDataListInfoList();
        }
        SwitchingCallback callback = new SwitchingCallback(this, 17);
        couponListRepository.queryCouponList(status, pageSize, pageNumber, callback);
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Cancels the repository's outstanding coupon request when the owner is destroyed.
            if (couponListRepository != null) {
                couponListRepository.cancelRequest();
            }
        }
    }
}
