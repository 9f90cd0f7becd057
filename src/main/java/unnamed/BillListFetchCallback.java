/*
 * Handles one page of bill list results from the repository and turns the view model's accumulated
 * bills into the rows the UI shows. A null page marks the load as failed. An empty page marks the
 * current page empty. A non-empty page is appended to the bill status. In every branch, the
 * pay-info list is then rebuilt from all accumulated bills, not just the new page. It is copied
 * into the pay-info status and pushed through payInfoLiveData, and the request flag is cleared so
 * another page can be requested.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hncloud.vippay.data.BillListInfoRepository;
import com.hihonor.hncloud.vippay.data.bean.DataStatus;
import com.hihonor.hncloud.vippay.data.bean.bill.BillListInfo;
import com.hihonor.hncloud.vippay.data.bean.bill.BillListInfoStatus;
import com.hihonor.hncloud.vippay.data.bean.bill.PayInfo;
import com.hihonor.hncloud.vippay.vm.BillListViewModel;

import java.util.ArrayList;

/**
 * 账单获取回调
 *
 * @param viewModel 账单 ViewModel
 */
public final class BillListFetchCallback implements BillListInfoRepository.OnFetchBillingListInfoListener {
    public final BillListViewModel viewModel;

    public BillListFetchCallback(BillListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFetch(ArrayList<BillListInfo> billingListInfosList) {
        BillListViewModel viewModel = this.viewModel;
        // Null and empty are told apart here: null means the fetch failed, while an empty list
        // means the request worked but this page had nothing.
        if (billingListInfosList == null) {
            viewModel.getBillListStatus().setDataStatus(DataStatus.GET_DATA_FAIL);
            ShareCloudTools.logInfo(
                    "BillingListViewModel",
                    "addBillingListInfo  GET_DATA_FAIL");
        } else {
            if (billingListInfosList.size() == 0) {
                // An empty page adds nothing, so updateCount is reset to 0 while bills from
                // earlier pages stay in the bill status.
                viewModel.getBillListStatus().setUpdateCount(0);
                viewModel.getBillListStatus().setDataStatus(DataStatus.EMPTY_DATA_CURRENT_PAGE);
                ShareCloudTools.logInfo(
                        "BillingListViewModel",
                        "addBillingListInfo  EMPTY_DATA");
            } else {
                viewModel.getBillListStatus().addBillingListInfosList(billingListInfosList);
                // updateCount is this page's size, while dataCount below is the running total:
                // with 20 bills already held and a page of 10 arriving, updateCount is 10 and
                // dataCount is 30.
                viewModel.getBillListStatus().setUpdateCount(billingListInfosList.size());
                // The status is decided on the accumulated list after the append, not on the new
                // page alone.
                if ((viewModel.getBillListStatus().getBillListInfosList().size() > 0)) {
                    viewModel.getBillListStatus().setDataStatus(DataStatus.NOT_EMPTY_DATA);
                } else {
                    viewModel.getBillListStatus().setDataStatus(DataStatus.EMPTY_DATA_CURRENT_PAGE);
                }
                ShareCloudTools.logInfo(
                        "BillingListViewModel",
                        "addBillingListInfo  addBillingListInfosList");
            }
        }

        BillListInfoStatus billingListInfoStatus = viewModel.getBillListStatus();
        Context context = CommonUtils4.context;
            ArrayList<PayInfo> payInfoList = new ArrayList<>();

            ShareCloudTools.logInfo(
                    "BillingListViewModel",
                    "setPayInfoData  billingListInfoStatus" + billingListInfoStatus);

            // Each accumulated bill yields a title row carrying its created time and a content row
            // carrying its details; the title is added only when the check below allows it.
            for (int i = 0; i < billingListInfoStatus.getBillListInfosList().size(); ++i) {
                BillListInfo billingListInfo = billingListInfoStatus.getBillListInfosList().get(i);
                PayInfo payInfoTitle = new PayInfo();
                // groupId -1 marks this row as a title row rather than a content row.
                payInfoTitle.setGroupId(-1);
                String createTime = billingListInfo.getCreatedTime();
                payInfoTitle.setCreateTime(createTime);
                ShareCloudTools.logInfo("BillingListViewModel",
                        "setPayInfoData  payInfoTitle" + payInfoTitle.toString());

                PayInfo payInfoContent = new PayInfo();
                payInfoContent.setBizOrderNo(billingListInfo.getBizOrderNo());
                payInfoContent.setTitle(billingListInfo.getProductName());
                payInfoContent.setCreateTime(billingListInfo.getCreatedTime());
                payInfoContent.setPrice(billingListInfo.getPrice());
                payInfoContent.setListPrice(billingListInfo.getListPrice());
                payInfoContent.setAmountFormat(billingListInfo.getAmountAll(context));
                payInfoContent.setStatus(billingListInfo.getStatus());
                String paychannel = billingListInfo.getChannel();
                // A null or empty channel leaves payChannel unset; otherwise surrounding
                // whitespace is trimmed.
                if (!TextUtils.isEmpty(paychannel)) {
                    payInfoContent.setPayChannel(paychannel.trim());
                }

                payInfoContent.setOrderId(billingListInfo.getOrderId());
                payInfoContent.setLevelUrl(billingListInfo.getLevelIcon());
                payInfoContent.setLevelName(billingListInfo.getLevelName());
                payInfoContent.setLevel(billingListInfo.getLevel());
                payInfoContent.setCurrency(billingListInfo.getCurrency());
                payInfoContent.setType(billingListInfo.getType());
                payInfoContent.setOriginOrder(billingListInfo.getOriginOrder());
                // For the first bill (i is 0) the title is always added. After that, the last row
                // in payInfoList is the previous bill's content row, so a title goes in only where
                // that row's groupId differs from this content row's groupId.
                if (i <= 0 || ((PayInfo) CodeUtils.fromEnd(payInfoList, 1))
                        .getGroupId() != payInfoContent.getGroupId()) {
                    payInfoList.add(payInfoTitle);
                }

                payInfoList.add(payInfoContent);
                ShareCloudTools.logInfo("BillingListViewModel",
                        "setPayInfoData  payInfoContent" + payInfoContent);
            }

        // Clearing first makes the rebuilt list replace the old rows; without it, each callback
        // would append the whole accumulated list again on top of the previous one.
        viewModel.getPayInfoStatus().clearData();

            // The pay-info status takes whichever data status the branches above set on the bill
            // status, GET_DATA_FAIL included.
            viewModel.getPayInfoStatus().setDataStatus(billingListInfoStatus.getDataStatus());
            viewModel.getPayInfoStatus().addPayInfosList(payInfoList);
            viewModel.getPayInfoStatus().setDataCount(billingListInfoStatus.getBillListInfosList().size());
            viewModel.getPayInfoStatus().setUpdateCount(billingListInfoStatus.getUpdateCount());
        viewModel.payInfoLiveData.setValue(viewModel.getPayInfoStatus());
        // Cleared only after the new value is published, in all three branches, so the flag stays
        // set for the whole handling of a response.
        viewModel.requestInProgress.set(false);
        ShareCloudTools.logInfo(
                "BillingListViewModel",
                "load response" + billingListInfosList);
    }
}
