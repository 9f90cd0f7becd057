/*
 * Holds the bill list screen state: a BillListInfoStatus and a PayInfoStatus in LiveData, each
 * created lazily on first access, plus an in-progress flag. As a lifecycle observer, it cancels
 * the repository request when the owner is destroyed. No loading logic appears here; the
 * repository, LiveData and flag are all public.
 */
package com.hihonor.hncloud.vippay.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hihonor.hncloud.vippay.data.BillListInfoRepository;
import com.hihonor.hncloud.vippay.data.bean.bill.BillListInfoStatus;
import com.hihonor.hncloud.vippay.data.bean.bill.PayInfoStatus;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * BillListViewModel
 *
 */

public class BillListViewModel extends ViewModel implements LifecycleEventObserver {
    public final BillListInfoRepository billListRepository = new BillListInfoRepository();

    public final MutableLiveData<BillListInfoStatus> billListStatusLiveData;

    public final MutableLiveData<PayInfoStatus> payInfoLiveData;

    /**
     * An AtomicBoolean, so a compareAndSet on it lets only one caller start a request at a time.
     */
    public final AtomicBoolean requestInProgress;

    public BillListViewModel() {
        new MutableLiveData<>();
        billListStatusLiveData = new MutableLiveData<>();
        payInfoLiveData = new MutableLiveData<>();
        new MutableLiveData<>();
        requestInProgress = new AtomicBoolean(false);
    }

    /**
     * The first call stores a fresh status through setValue, so it must be on the main thread.
     * Later calls return that same object for in-place changes.
     */
    public final BillListInfoStatus getBillListStatus() {
        if (billListStatusLiveData.getValue() == null) {
            billListStatusLiveData.setValue(new BillListInfoStatus());
        }
        return billListStatusLiveData.getValue();
    }

    /**
     * Same lazy pattern as the bill list status, for the pay info status.
     */
    public final PayInfoStatus getPayInfoStatus() {
        if (payInfoLiveData.getValue() == null) {
            payInfoLiveData.setValue(new PayInfoStatus());
        }
        return payInfoLiveData.getValue();
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        // Other lifecycle events are ignored; destruction cancels any outstanding list request.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (billListRepository != null) {
                billListRepository.cancelRequest();
            }
        }
    }
}
