/*
 * Shows an upgrade guide screen with a privilege card and an upgrade button, drawn over a blurred
 * scroll view. initViewBinding inflates the layout and confirms that every required child exists
 * before building the binding. initView then fills the card text and colours, reads prePage, logs
 * the page and installs a window-insets listener. On every inset pass, applyWindowInsets pads the
 * visible top bar and the content, and sets the card's top margin by device type. The upgrade
 * click opens UpgradeCloudStorageActivity and closes this screen, and each lifecycle and input
 * callback is reported to NBS instrumentation around the base-class call.
 */
package com.hihonor.hncloud.vippay.ui

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.AndroidViewModel
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.hihonor.hncloud.blur.BaseBlurActivity
import com.hihonor.hncloud.vippay.R
import com.hihonor.hncloud.vippay.databinding.ActivityGuideUpgradeBinding
import com.hihonor.uikit.hwscrollview.widget.HwScrollView
import com.hihonor.uikit.phone.hnlistcardlayout.widget.HnListCardLayout
import com.hihonor.uikit.phone.hwbutton.widget.HwButton
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import unnamed.ClickDispatcher2
import unnamed.ScreenLayoutUtils
import unnamed.ActivityLauncher
import unnamed.PageTracker
import unnamed.PaymentUtils
import unnamed.ShareCloudTools

@NBSInstrumented
class GuideUpgradeActivity : BaseBlurActivity<ActivityGuideUpgradeBinding, AndroidViewModel>() {
    /**
     * Every lateinit view here is assigned in initView. applyWindowInsets reads cardBackground and
     * contentLayout, so the insets listener is attached only after they are set.
     */
    private lateinit var benefitsTitle: TextView
    private lateinit var upgradeButton: TextView
    private lateinit var patternIcon: ImageView
    private lateinit var patternSubTitle: TextView
    private lateinit var patternDetail: TextView
    /**
     * Taken from the launching intent's "prePage" extra and may be null. It is passed to page
     * logging and forwarded to the upgrade screen.
     */
    private var prePage: String? = null
    private lateinit var cardBackground: FrameLayout
    private lateinit var contentLayout: LinearLayout
    private lateinit var privilegeDescLayout: HwColumnLinearLayout

    companion object {
        private const val TAG = "GuideUpgradeActivity"

        @JvmStatic
        fun onUpgradeClick(activity: GuideUpgradeActivity, view: View?) {
            // Enter and exit calls wrap the navigation, so the instrumentation records the click
            // around it.
            NBSActionInstrumentation.onClickEventEnter(view)
            ShareCloudTools.logInfo(TAG, "jumpToUpgradeCloudStorageActivity")
            activity.ejectUpgradeCloudStorageActivity()
            NBSActionInstrumentation.onClickEventExit()
        }

        /**
         * Called from the decor view's insets listener on every inset dispatch, so paddings and
         * margins are recomputed each time the system bars, cutout or orientation change.
         */
        @JvmStatic
        fun applyWindowInsets(
            activity: GuideUpgradeActivity,
            v: View,
            insets: WindowInsets
        ) {
            val systemBarsInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the visible top bar gets the status-bar height as top padding; the other bar
            // keeps its current padding.
            if (activity.mTopBarLandscape.visibility == View.VISIBLE) {
                activity.mTopBarLandscape.setPadding(
                    0, systemBarsInsets.top, 0, 0
                )
            } else {
                activity.mTopBarPortrait.setPadding(0, systemBarsInsets.top, 0, 0)
            }
            // v is then given insets whose system-bar sides are all 0, so its own default handling
            // adds no system-bar padding on top of the padding set here.
            val defaultInsets = WindowInsetsCompat.Builder()
                .setInsets(
                    WindowInsetsCompat.Type.systemBars(),
                    androidx.core.graphics.Insets.of(0, 0, 0, 0)
                )
                .build()
            ViewCompat.onApplyWindowInsets(v, defaultInsets)
            val displayMetrics = DisplayMetrics()
            activity.window.decorView.display.getRealMetrics(displayMetrics)
            // Phone-shaped screens and all other non-tablets get the 96 dp margin from
            // resetCardTopMargin. Only a tablet that fails the phone-aspect test gets 48 dp.
            if (PaymentUtils.isPhoneAspect(activity)) {
                activity.resetCardTopMargin()
            } else if (ScreenLayoutUtils.isTablet()) {
                val layoutParams =
                    activity.cardBackground.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = PaymentUtils.dpToPx(activity.mContext, 48.0f)
                activity.cardBackground.layoutParams = layoutParams
            } else {
                activity.resetCardTopMargin()
            }
            val leftInset =
                insets.getInsets(WindowInsetsCompat.Type.displayCutout()).left
            val bottomInset =
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // Right padding takes the larger of the cutout and navigation-bar right insets; for
            // example, a cutout of 0 and a navigation bar of 120 px give 120 px. Left padding uses
            // only the cutout, and bottom padding only the navigation bar.
            val rightInset = Math.max(
                insets.getInsets(WindowInsetsCompat.Type.displayCutout()).right,
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).right
            )
            activity.contentLayout.setPadding(
                leftInset,
                0,
                rightInset,
                bottomInset
            )
        }
    }

    override fun getViewModelClass(): Class<AndroidViewModel> {
        return AndroidViewModel::class.java
    }

    /**
     * The title is the same string that initView places in patternSubTitle.
     */
    override fun getTitleText(): String {
        return getString(R.string.sync_gallery_data_restore)
    }

    override fun initViewBinding(): ActivityGuideUpgradeBinding {
        // Inflated with no parent; each lookup below searches this root's subtree.
        val view = layoutInflater.inflate(R.layout.activity_guide_upgrade, null, false)
        // Each required child is checked in turn; the first missing one is reported
        var missingId = R.id.btn_upgrade_now
        // missingId is updated before each lookup, so a failing check leaves it on the id just
        // tried. For example, if content_layout is absent, the exception names content_layout even
        // though btn_upgrade_now was found.
        if (ViewBindings.findChildViewById<HwButton>(view, missingId) != null) {
            missingId = R.id.content_layout
            if (ViewBindings.findChildViewById<HwColumnLinearLayout>(view, missingId) != null) {
                missingId = R.id.iv_app_background
                if (ViewBindings.findChildViewById<FrameLayout>(view, missingId) != null) {
                    missingId = R.id.mScroll
                    val scrollView = ViewBindings.findChildViewById<HwScrollView>(view, missingId)
                    if (scrollView != null) {
                        missingId = R.id.manager_detail_card_layout
                        if (ViewBindings.findChildViewById<HnListCardLayout>(view, missingId) != null) {
                            missingId = R.id.privilege_desc_layout
                            if (ViewBindings.findChildViewById<HwColumnLinearLayout>(view, missingId) != null) {
                                missingId = R.id.tv_guide_privilege
                                if (ViewBindings.findChildViewById<HwTextView>(view, missingId) != null) {
                                    missingId = R.id.tv_guide_privilege_desc
                                    if (ViewBindings.findChildViewById<HwTextView>(view, missingId) != null) {
                                        missingId = R.id.tv_guide_privilege_note
                                        if (ViewBindings.findChildViewById<HwTextView>(view, missingId) != null) {
                                            missingId = R.id.upgrade_now
                                            if (ViewBindings.findChildViewById<HwColumnLinearLayout>(
                                                    view,
                                                    missingId
                                                ) != null
                                            ) {
                                                missingId = R.id.vip_guide_upgrade_icon
                                                if (ViewBindings.findChildViewById<HwImageView>(view, missingId)
                                                    != null
                                                ) {
                                                    // Only the root, cast to HwColumnFrameLayout, and
                                                    // the scroll view go into the binding. The other
                                                    // children are only checked for presence, and
                                                    // several are looked up again in initView.
                                                    return ActivityGuideUpgradeBinding(
                                                        view as HwColumnFrameLayout,
                                                        scrollView
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name, in the form package:id/name, for the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun isUseBlurView(): Boolean {
        return true
    }

    override fun getBlurView(): View {
        // With blur enabled above, the base class is given mScroll as the view to blur.
        return (binding as ActivityGuideUpgradeBinding).mScroll
    }

    override fun initView() {
        super.initView()
        // These lookups go through the activity window, so the inflated layout must already be the
        // content view when initView runs.
        benefitsTitle = findViewById(R.id.hwlistpattern_text)
        upgradeButton = findViewById(R.id.btn_upgrade_now)
        patternIcon = findViewById(R.id.hwlistpattern_icon)
        patternSubTitle = findViewById(R.id.hwlistpattern_text1)
        patternDetail = findViewById(R.id.hwlistpattern_text2)
        cardBackground = findViewById(R.id.iv_app_background)
        contentLayout = findViewById(R.id.content_layout)
        privilegeDescLayout = findViewById(R.id.privilege_desc_layout)
        // Clearing ellipsize and single-line mode on the detail and title text lets them wrap over
        // several lines instead of being cut off.
        patternDetail.ellipsize = null

        // 设置文本
        patternDetail.setSingleLine(false)
        benefitsTitle.text = getString(R.string.tv_privilege_two)
        patternSubTitle.text = getString(R.string.sync_gallery_data_restore)
        patternDetail.text = getString(R.string.tv_privilege_three)

        benefitsTitle.ellipsize = null
        benefitsTitle.setSingleLine(false)

        // Keeps the title's top, right and bottom padding but drops its left padding.
        val paddingTop = benefitsTitle.paddingTop
        val paddingRight = benefitsTitle.paddingRight
        val paddingBottom = benefitsTitle.paddingBottom
        benefitsTitle.setPadding(0, paddingTop, paddingRight, paddingBottom)

        benefitsTitle.setTextColor(mContext.getColor(R.color.magic_color_text_primary))

        patternIcon.setImageResource(R.mipmap.vip_guide_upgrade_icon)
        patternSubTitle.setTextColor(
            mContext.getColor(R.color.magic_color_text_primary)
        )
        patternDetail.setTextColor(
            mContext.getColor(R.color.magic_color_text_secondary)
        )
        patternSubTitle.gravity = Gravity.CENTER_VERTICAL
        patternDetail.gravity = Gravity.CENTER_VERTICAL
        // Applied once here; onConfigurationChanged applies it again after a configuration change.
        updatePrivilegeDescLayoutParams()
        // Read here, before PageTracker.logPage uses it; ejectUpgradeCloudStorageActivity forwards
        // the same value.
        prePage = intent.getStringExtra("prePage")

        upgradeButton.setOnClickListener(
            ClickDispatcher2(this, 19)
        )

        PageTracker.logPage(Companion.TAG, prePage)

        // A listener set on a view replaces that view's own inset handling, so the decor view's
        // insets are processed only by applyWindowInsets. The original insets are returned
        // unchanged.
        val windowInsetsListener = View.OnApplyWindowInsetsListener { v, insets -> applyWindowInsets(this, v, insets); insets }
        val decorView = window.decorView as FrameLayout
        decorView.setOnApplyWindowInsetsListener(windowInsetsListener)
        // The toolbar background and the status bar are both made transparent. The status-bar
        // height is covered instead by the top padding that applyWindowInsets gives the visible
        // top bar.
        setToolBarBackGroupColor(Color.TRANSPARENT)
        setScrollableViewPaddingTop(1)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Horizontal padding uses the middle_2 dimension only on a tablet in landscape. Every other
     * case sets 0, which also clears padding left over from an earlier landscape layout.
     */
    private fun updatePrivilegeDescLayoutParams() {
        ShareCloudTools.logInfo(Companion.TAG, "updatePrivilegeDescLayoutParams")
        var marginPixels = 0
        if (ScreenLayoutUtils.isTablet()) {
            if (ScreenLayoutUtils.isLandscape(this)) {
                marginPixels =
                    resources.getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_middle_2)
            }
        }

        privilegeDescLayout.setPadding(marginPixels, 0, marginPixels, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Padding is recomputed before the base class handles the change, so rotating a tablet
        // between landscape and portrait switches it.
        updatePrivilegeDescLayoutParams()
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Assigning layoutParams again after changing topMargin makes the view lay out with the new
     * margin. The cast requires the card's parent to be a LinearLayout.
     */
    private fun resetCardTopMargin() {
        val cardLayoutParams =
            cardBackground.layoutParams as LinearLayout.LayoutParams
        cardLayoutParams.topMargin = PaymentUtils.dpToPx(mContext, 96.0f)
        cardBackground.layoutParams = cardLayoutParams
    }

    /**
     * The upgrade screen receives prePage as both prePage and pageSource, plus isFinish set to
     * true. This activity finishes right after the launch, so Back does not return to it.
     */
    private fun ejectUpgradeCloudStorageActivity() {
        val activity = mContext
        val intent = Intent(
            activity,
            UpgradeCloudStorageActivity::class.java
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("prePage", prePage)
        intent.putExtra("pageSource", prePage)
        intent.putExtra("isFinish", true)
        ActivityLauncher.startActivity(mContext, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override brackets its super call with NBS begin and end calls, so the
        // instrumentation sees the start and end of the base-class work.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // onStop makes a single report before super, with no matching end call.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Touch and key events are reported to NBS first, then handled normally, and the super
        // result is returned.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }
}
