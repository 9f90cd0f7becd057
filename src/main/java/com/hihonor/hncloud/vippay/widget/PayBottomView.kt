/*
 * A bottom bar for a payment screen that inflates its own layout, turns two agreement names inside
 * a privacy sentence into tappable links, and hands pay-button taps to an external
 * PayClickListener. A checkbox listener keeps privacyChecked in step with the box. That flag and
 * the box itself are passed on to the listener with each tap, so the listener decides what happens
 * next. pageName is read when a link is tapped and sent as the statistics location.
 */
package com.hihonor.hncloud.vippay.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.hihonor.hncloud.base.common.AccountSpUtil
import com.hihonor.hncloud.base.common.ParamKeys
import unnamed.SpaceInviteAction
import com.hihonor.hncloud.base.common.StatisticsConstant
import com.hihonor.hncloud.base.utils.SpanStringClickUtil
import com.hihonor.hncloud.vippay.R
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import unnamed.CloudStatistics
import unnamed.FastClickUtil
import unnamed.NavigationActions
import unnamed.PayClickListener
import unnamed.ShareCloudTools

@NBSInstrumented
class PayBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayoutCompat(context, attrs) {
    companion object {
        const val ZERO = 0
    }

    /**
     * Resolved lazily on first use, which happens inside init after inflate; touching these before
     * the layout is inflated would find no views.
     */
    private val privacyCb by lazy { findViewById<CheckBox>(R.id.privacy_checkbox) }
    private val privacyTv by lazy { findViewById<TextView>(R.id.privacy_tv) }
    private val payBtn by lazy { findViewById<TextView>(R.id.pay_btn) }

    var privacyChecked = false
    var onClickListener: PayClickListener? = null

    @JvmField
    var pageName = ""

    init {
        inflate(context, R.layout.vip_pay_bottom_view, this)
        // Both names are trimmed so that the same strings are inserted into the sentence and later
        // compared with the tapped text.
        val backDesc = context.getString(R.string.vip_user_agreement).trim()
        val renewalDesc = context.getString(R.string.vip_renewal_protocol).trim()
        val filters =
            String.format(context.getString(R.string.vip_privacy_desc), backDesc, renewalDesc)
        // The site is read once at construction and reused for every link tap.
        val site: String = AccountSpUtil.getString(context, "site")
        SpanStringClickUtil.handlerStringClick(context, privacyTv, arrayListOf(backDesc, renewalDesc), filters) {

            val map = LinkedHashMap<String, String>()
            // pageName is read at tap time, so a value set after construction still reaches the
            // event.
            map[ParamKeys.Key.LOCATION] = pageName
            // Only an exact match with one of the two names opens a page and logs an event; any
            // other text is ignored.
            if (it == backDesc) {
                NavigationActions.jump2UserAgreement(context, site, SpaceInviteAction.SPACE_RTLM_TERMS, SpaceInviteAction.SPACE_RTLM_TERMS)
                CloudStatistics.trackMapParamsEvent(map, StatisticsConstant.PayCode.PAGE_SET_PAY, StatisticsConstant.PayCode.CLICK_SET_AGREEMENT_BACKUP)
            } else if (it == renewalDesc) {
                NavigationActions.jump2UserAgreement(context, site, SpaceInviteAction.SPACE_RENEWAL_TERMS, SpaceInviteAction.SPACE_RENEWAL_TERMS)
                CloudStatistics.trackMapParamsEvent(map, StatisticsConstant.PayCode.PAGE_SET_PAY, StatisticsConstant.PayCode.CLICK_SET_AGREEMENT_RENEW)
            }
        }
        payBtn.setOnClickListener {
            // ignore repeated taps in quick succession
            if (FastClickUtil.isFastClick("PayBottomView")) {
                ShareCloudTools.logInfo("PayBottomView", "fast click")
                return@setOnClickListener
            }
            // The view does not block payment itself; the listener receives the current flag and
            // the checkbox and reacts as it chooses.
            onClickListener?.onAgreeChecked(privacyChecked, privacyCb)
        }
        // Keeps privacyChecked equal to the box after each change; before any change it stays
        // false.
        privacyCb.setOnCheckedChangeListener { _, isChecked ->
            privacyChecked = isChecked
        }
    }

    /**
     * Has the same effect as assigning the field directly.
     */
    fun setPageName(pgName: String) {
        pageName = pgName
    }

}
