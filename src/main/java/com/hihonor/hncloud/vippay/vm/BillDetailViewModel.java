/*
 * Keeps the bill-detail screen state as one PayInfoStatus inside LiveData and converts a loaded
 * BillListInfo into the single PayInfo shown. onBillListLoaded is static and receives the view
 * model explicitly. It uses setValue, so it must run on the main thread. As a lifecycle observer,
 * the view model cancels the repository request when the owner is destroyed.
 */
package com.hihonor.hncloud.vippay.vm;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hihonor.hncloud.vippay.data.BillDetailInfoResponsitory;
import com.hihonor.hncloud.vippay.data.bean.DataStatus;
import com.hihonor.hncloud.vippay.data.bean.bill.BillListInfo;
import com.hihonor.hncloud.vippay.data.bean.bill.PayInfo;
import com.hihonor.hncloud.vippay.data.bean.bill.PayInfoStatus;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CommonUtils4;
import unnamed.ShareCloudTools;

/**
 * BillDetailViewModel
 *
 */

public class BillDetailViewModel extends ViewModel implements LifecycleEventObserver {
    public final BillDetailInfoResponsitory billDetailRepository = new BillDetailInfoResponsitory();

    public final AtomicBoolean requestInProgress = new AtomicBoolean(false);

    public final MutableLiveData<PayInfoStatus> payInfoLiveData = new MutableLiveData<>();

    /**
     * Lazily creates the status on first access. The same object is returned afterwards, so
     * callers mutate it and then call setValue to notify observers. setValue must run on the main
     * thread.
     */
    public final PayInfoStatus getPayInfoStatus() {
        if (payInfoLiveData.getValue() == null) {
            payInfoLiveData.setValue(new PayInfoStatus());
        }
        return payInfoLiveData.getValue();
    }

    /** The bill as the bill screens show it. */
    public static PayInfo toPayInfo(BillListInfo info) {
        // Copies field by field; info must be non-null, which onBillListLoaded checks before
        // calling.
        PayInfo payInfo = new PayInfo();
        payInfo.setBizOrderNo(info.getBizOrderNo());
        payInfo.setTitle(info.getProductName());
        payInfo.setCreateTime(info.getCreatedTime());
        payInfo.setLevelUrl(info.getLevelIcon());
        payInfo.setLevelName(info.getLevelName());
        payInfo.setLevel(info.getLevel());
        payInfo.setPrice(info.getPrice());
        payInfo.setListPrice(info.getListPrice());
        payInfo.setAmountFormat(info.getAmountAll(CommonUtils4.context));
        payInfo.setStatus(info.getStatus());
        payInfo.setOrderId(info.getOrderId());
        String channel = info.getChannel();
        // A null or empty channel leaves payChannel at the PayInfo default; otherwise surrounding
        // spaces are trimmed, so " card " becomes "card".
        if (!TextUtils.isEmpty(channel)) {
            payInfo.setPayChannel(channel.trim());
        }
        payInfo.setCurrency(info.getCurrency());
        payInfo.setType(info.getType());
        payInfo.setOriginOrder(info.getOriginOrder());
        return payInfo;
    }

    public static void onBillListLoaded(BillDetailViewModel billDetailViewModel, int code, BillListInfo info) {
        MutableLiveData<PayInfoStatus> payInfoLiveData = billDetailViewModel.payInfoLiveData;
        // Only code 0 counts as success; any other code sets GET_DATA_FAIL and keeps whatever list
        // the status already holds.
        if (code == 0) {
            // Success without a bill is reported as empty data, and the previous list is left as
            // it was.
            if (info == null) {
                billDetailViewModel.getPayInfoStatus().setDataStatus(DataStatus.EMPTY_DATA_CURRENT_PAGE);
                payInfoLiveData.setValue(billDetailViewModel.getPayInfoStatus());
                return;
            }
            billDetailViewModel.getPayInfoStatus().setDataStatus(DataStatus.NOT_EMPTY_DATA);
            ArrayList<PayInfo> dataList = new ArrayList<>();
            PayInfo payInfo = toPayInfo(info);
            dataList.add(payInfo);
            ShareCloudTools.logInfo("BillDetailViewModel", "setPayInfoData  payInfoContent" + payInfo);
            // Clearing first keeps reloads from piling up, so the status always holds exactly this
            // one bill and the data count is 1.
            billDetailViewModel.getPayInfoStatus().clearData();
            billDetailViewModel.getPayInfoStatus().addPayInfosList(dataList);
            billDetailViewModel.getPayInfoStatus().setDataStatus(DataStatus.NOT_EMPTY_DATA);
            billDetailViewModel.getPayInfoStatus().setDataCount(dataList.size());
            // The same status object is set again; LiveData dispatches on every setValue whether
            // or not the value changed, so observers still see the update.
            payInfoLiveData.setValue(billDetailViewModel.getPayInfoStatus());
        } else {
            billDetailViewModel.getPayInfoStatus().setDataStatus(DataStatus.GET_DATA_FAIL);
            payInfoLiveData.setValue(billDetailViewModel.getPayInfoStatus());
        }
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        // Only ON_DESTROY acts: it cancels the repository's pending request.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (billDetailRepository != null) {
                billDetailRepository.cancelRequest();
            }
        }
    }

}
