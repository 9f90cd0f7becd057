/*
 * Handles the operations dialog's buttons for one alert. A picture click sets the page name on the
 * alert's intent, navigates through the banner's activity and then reports a click event. A close
 * click only reports a close event, using the same alert id, goto type and url.
 */
package com.hihonor.hncloud.home

import com.hihonor.hncloud.operation.bean.AlertInfo
import com.hihonor.hncloud.operation.widget.ActiveDialog.ActiveDialogListener
import unnamed.ActiveDialogReport
import unnamed.BannerDelegate
import unnamed.ToastUtils2

/**
 * 运营对话框点击事件监听
 */
class ActiveDialogClickListener(
    private val alertInfo: AlertInfo,
    private val bannerDelegate: BannerDelegate
) : ActiveDialogListener {

    override fun onPictureClicked() {
        val intent = alertInfo.intent
        // The page name is set before the jump so that the navigation receives it.
        intent.pageName = "HonorCloudPage"
        ToastUtils2.jumpByIntent(bannerDelegate.mActivity, intent)
        ActiveDialogReport.reportDialogEvent(
            "HnCloudMainActivity",
            alertInfo.id,
            intent.gotoType,
            intent.url,
            "click"
        )
    }

    override fun onCloseBtnClicked() {
        val intent = alertInfo.intent
        ActiveDialogReport.reportDialogEvent(
            "HnCloudMainActivity",
            alertInfo.id,
            intent.gotoType,
            intent.url,
            "close"
        )
    }

}
