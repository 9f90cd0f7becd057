/*
 * Hosts a subclass's view binding either inside a blur pattern layout or inside a plain frame
 * layout, chosen by isUseBlurView. The subclass supplies the binding through initViewBinding and
 * the view model class through getViewModelClass. onCreate makes the status bar transparent when
 * device blur is on, calls the base onCreate, and then ties the subclass's scrollable views to the
 * blur title bar. It also registers for network state, which onDestroy unregisters. Network
 * callbacks are reposted through MainHandler and delivered to the onNetwork hook. Most helpers
 * branch on isUseBlurView to pick between the two lazily inflated layout bindings.
 */
package com.hihonor.hncloud.blur

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ScrollView

import androidx.annotation.CallSuper
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.hihonor.hncloud.activity.AboutActivity
import com.hihonor.hncloud.ui.R
import com.hihonor.hncloud.ui.databinding.BlurLayoutActivityBaseBinding
import com.hihonor.hncloud.ui.databinding.BlurLayoutActivityNotBaseBinding
import com.hihonor.secure.android.common.intent.SafeIntent
import com.hihonor.uikit.hnblurbasepattern.widget.HnPatternHelper
import com.hihonor.uikit.hnblurswitch.widget.HnBlurSwitch

import unnamed.CallbackRouter
import unnamed.CloudNetworkManager
import unnamed.ListUtils2
import unnamed.MainHandler
import unnamed.NetworkStateListener

/**
 * 毛玻璃activity的基类
 *
 */
abstract class BaseBlurActivity<VB: ViewBinding, VM: ViewModel> : BaseActivity(),
    NetworkStateListener {

    /**
     * viewBinding扩展
     */
    lateinit var binding: VB

    /**
     * Reading binding before it is assigned throws UninitializedPropertyAccessException; this flag
     * lets callers check first.
     */
    val hasBinding get() = ::binding.isInitialized

    /**
     * Inflated on first access through getBaseBlurBinding and reused afterwards; notBaseBinding
     * below works the same way for the plain layout.
     */
    private val blurBinding by lazy {
        BlurLayoutActivityBaseBinding.inflate(layoutInflater)
    }

    private val notBaseBinding by lazy {
        BlurLayoutActivityNotBaseBinding.inflate(layoutInflater)
    }

    /**
     * viewModel扩展
     */
    lateinit var viewModel: VM
        /**
         * Only initViewModel assigns it.
         */
        private set

    /**
     * 是否使用毛玻璃
     */
    open fun isUseBlurView(): Boolean {
        // The default is true only when this instance is an AboutActivity; subclasses override it
        // to opt in.
        return this is AboutActivity
    }

    override fun addFrameContentView() {
        // binding is assigned here, so initViewBinding itself must not read binding.
        binding = initViewBinding()
        if (isUseBlurView()) {
            // Blur mode: the subclass root becomes the blur pattern's content view.
            getBaseBlurBinding().hnBlurPattern.contentView = binding.root
        } else {
            // Plain mode: the subclass root fills the flContent frame in both directions.
            getNoBlurBinding().flContent.addView(
                binding.root,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (HnBlurSwitch.isDeviceBlurAbilityOn(this)) {
            window.statusBarColor = Color.TRANSPARENT
        }
        // setTitleBlurView runs after the base onCreate, so the mTopBarLayout and bindBlurView it
        // reads come after the base class has done its setup.
        super.onCreate(savedInstanceState)
        setTitleBlurView()
        // Each activity registers here and unregisters in onDestroy.
        CloudNetworkManager.INSTANCE.registerObserver(this, false)
    }

    @CallSuper
    override fun initViewModel() {
        // ViewModelProvider(this) scopes the view model to this activity. Overrides must call
        // super (CallSuper), or viewModel stays unassigned.
        viewModel = ViewModelProvider(this)[getViewModelClass()]
    }

    /**
     * 返回需要与毛玻璃标题栏绑定的滑动控件，最多两个
     *
     * @return 需要绑定的view列表，没有时返回空
     */
    open fun bindBlurView(): List<View>? {
        // Wraps the one view from getBlurView in a single-item list, or returns null, which makes
        // setTitleBlurView return early.
        val blurView = getBlurView()
        return if (blurView != null) arrayListOf(blurView) else null
    }

    open fun getBlurView(): View? {
        return null
    }

    /**
     * 放在content里面的界面，不在blur控件上的内容
     *
     * @return 需要动态改变背景色的客户自定义超出范围之外的页面
     */
    open fun addTopView(): View? {
        // Returning null means initView adds no top view.
        return null
    }

    override fun initContentView() {
        if (isUseBlurView()) {
            setContentView(getBaseBlurBinding().root)
            val configuration = resources.configuration
            val decorView = window.decorView
            val isPort = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            // Masks uiMode down to its night bits, so the check below compares only night against
            // not night.
            val type = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            if (isPort) {
                // At night the light status bar flag is left out, so status icons stay light on
                // the dark theme. By day LIGHT_STATUS_BAR makes them dark. Both variants let
                // content draw behind the status and navigation bars.
                if (type == Configuration.UI_MODE_NIGHT_YES) {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                } else {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            } else {
                if (type == Configuration.UI_MODE_NIGHT_YES) {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                } else {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                // Only the landscape branch also forces a transparent status bar here; portrait
                // relies on onCreate having done so when device blur is on.
                window.statusBarColor = Color.TRANSPARENT
            }
            getBaseBlurBinding().hnBlurPattern.setBottomOriginalBackground(
                ColorDrawable(getColor(R.color.magic_color_bg_cardview)))
        } else {
            setContentView(getNoBlurBinding().root)
        }
        // Intent handling runs after the content view is set, in both modes.
        handleIntent(SafeIntent(intent))
    }

    override fun initView() {
        val topView = addTopView()
        if (topView != null) {
            if (isUseBlurView()) {
                // In blur mode the top view gets full width and wrapped height; in plain mode it
                // is added with the container's default params.
                getBaseBlurBinding().llTop.addView(topView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT))
            } else {
                getNoBlurBinding().llTop.addView(topView)
            }
        }
    }

    /**
     * 将滑动控件与毛玻璃标题栏绑定，并设置毛玻璃回调
     */
    fun setTitleBlurView() {
        // This also runs when device blur is on but isUseBlurView is false, and getBaseBlurBinding
        // then inflates the blur layout anyway.
        if (HnBlurSwitch.isDeviceBlurAbilityOn(this) || isUseBlurView()) {
            // The top bar's background is captured before any binding and handed to CallbackRouter
            // below.
            val originalDrawable = mTopBarLayout.background
            val views = bindBlurView()
            val bottomContainer = getBaseBlurBinding().hnBlurPattern
            // A null or empty list from bindBlurView returns early, so no blur callback is set.
            if (bottomContainer == null || ListUtils2.isEmpty(views)) {
                return
            }
            val topBarLayout = mTopBarLayout
            // More than two views also returns early, binding nothing and setting no callback.
            if (topBarLayout == null || views!!.size > 2) {
                return
            }
            // The type checks run in order, and ViewGroup must stay last because all four
            // scrollable types are ViewGroups. A plain View that is not a ViewGroup binds nothing,
            // but the callback is still set.
            if (views.size == 1) {
                val scrollableView0 = views[0]
                if (scrollableView0 is ScrollView) {
                    HnPatternHelper.bindScrollView(scrollableView0, bottomContainer)
                } else if (scrollableView0 is RecyclerView) {
                    HnPatternHelper.bindRecyclerView(scrollableView0, bottomContainer)
                } else if (scrollableView0 is NestedScrollView) {
                    HnPatternHelper.bindNestedScrollView(scrollableView0, bottomContainer)
                } else if (scrollableView0 is ListView) {
                    HnPatternHelper.bindListView(scrollableView0, bottomContainer)
                } else if (scrollableView0 is ViewGroup) {
                    HnPatternHelper.bindNormalView(scrollableView0, bottomContainer)
                }
            } else if (views.size == 2) {
                val scrollableView0 = views[0]
                val scrollableView1 = views[1]
                // Two views are bound together only when both are one of the four scrollable
                // types; otherwise neither is bound, though the callback is still set.
                val scrollableFlag0: Boolean = (scrollableView0 is ScrollView ||
                        scrollableView0 is RecyclerView || scrollableView0 is NestedScrollView || scrollableView0 is ListView)
                val scrollableFlag1: Boolean = (scrollableView1 is ScrollView ||
                        scrollableView1 is RecyclerView || scrollableView1 is NestedScrollView || scrollableView1 is ListView)
                if (scrollableFlag0 && scrollableFlag1) {
                    HnPatternHelper.bindScrollableViews(
                        scrollableView0,
                        scrollableView1,
                        bottomContainer
                    )
                }
            }
            bottomContainer.setBlurCallBack(
                CallbackRouter(
                    topBarLayout,
                    originalDrawable
                )
            )
        }
    }

    /**
     * Description: 为loading层设置毛玻璃边距
     *
     * @param view 需要设置窗口大小的view
     */
    fun setBlurPaddingForLoadingLayout(view: View) {
        // Requires both device blur ability and isUseBlurView; otherwise the view is left
        // unchanged.
        if (HnBlurSwitch.isDeviceBlurAbilityOn(this)) {
            if (isUseBlurView()) {
                getBaseBlurBinding().hnBlurPattern.setPaddingForView(view)
            }
        }
    }

    /**
     * 当layoutID的布局高度小于屏幕可见高度，且希望布局能够填充满整个父容器的时候需要调用这个方法
     */
    fun setPaddingContentView() {
        if (isUseBlurView()) {
            // Reads binding.root, so it must be called after addFrameContentView has assigned
            // binding.
            getBaseBlurBinding().hnBlurPattern.setPaddingContentView(binding.root)
        }
    }

    /**
     * Description: 给ScrollView设置顶部PaddingTop
     */
    fun setScrollableViewPaddingTop(paddingTop: Int) {
        if (isUseBlurView()) {
            getBaseBlurBinding().hnBlurPattern.setScrollableViewPaddingTop(paddingTop)
        }
    }

    /**
     * 获取底容器
     * 当底容器为Linear布局时可以放置在滑动控件的中间，作为滑动控件的兄弟写法
     *
     * @return 毛玻璃底框内容容器或者是普通xml布局根view
     */
    fun getRootView(): ViewGroup {
        // Returns the blur pattern in blur mode and flContent otherwise; both are the containers
        // that addFrameContentView put the binding root into.
        return if (isUseBlurView()) {
            getBaseBlurBinding().hnBlurPattern
        } else {
            getNoBlurBinding().flContent
        }
    }

    /**
     * 获取顶部容器
     *
     * @return 毛玻璃顶部容器或者是普通xml布局的顶部容器view
     */
    fun getBlurTopContainer(): View {
        return if (isUseBlurView()) {
            getBaseBlurBinding().hnBlurTopContainer
        } else {
            getNoBlurBinding().llTop
        }
    }

    /**
     * 设置标题栏背景色，并且顶部状态栏变色
     *
     * @param color 要设置的颜色
     */
    fun setToolBarBackGroupColor(color: Int) {
        // Blur mode colours the pattern and its top container; plain mode also sets the status bar
        // colour directly.
        if (isUseBlurView()) {
            getBaseBlurBinding().hnBlurPattern.setBackgroundColor(color)
            getBaseBlurBinding().hnBlurTopContainer.setBackgroundColor(color)
        } else {
            window.statusBarColor = color
            getNoBlurBinding().llTop.setBackgroundColor(color)
            getNoBlurBinding().flContent.setBackgroundColor(color)
        }
    }

    open fun setToolbarVisibility(visibility: Int) {
        val config = resources.configuration
        // Uses the height-to-width ratio in dp. For example, 600 / 900 = 0.67 is below 0.75, so
        // the landscape title bar is used, while 900 / 600 = 1.5 uses the normal one. A zero width
        // gives infinity or NaN, and both compare false.
        val isFoldPhone = (config.screenHeightDp.toFloat() / config.screenWidthDp.toFloat()
                < 0.75)
        if (isUseBlurView()) {
            if (isFoldPhone) {
                getBaseBlurBinding().topTitleLand.topBar.visibility = visibility
            } else {
                getBaseBlurBinding().topTitle.topBar.visibility = visibility
            }
        } else {
            if (isFoldPhone) {
                getNoBlurBinding().topTitleLand.topBar.visibility = visibility
            } else {
                getNoBlurBinding().topTitle.topBar.visibility = visibility
            }
        }
    }

    /**
     * 当loading层级比content低时，可通过refreshBottomParams方法原调整content的底退让高度来使loading有模糊效果
     *
     * @param bottomView content根view
     */
    fun refreshBottomParams(bottomView: View) {
        if (isUseBlurView()) {
            // Only blur mode has this bottomView, so plain mode does nothing.
            getBaseBlurBinding().bottomView.viewTreeObserver.addOnGlobalLayoutListener(
                BottomMarginListener(
                    this,
                    bottomView
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so a finished activity gets no further network
        // callbacks.
        CloudNetworkManager.INSTANCE.unregisterObserver(this)
    }

    override fun onNetworkState(
        isConnect: Boolean,
        isWifiAvailable: Boolean,
        isMobileAvailable: Boolean
    ) {
        // Reposted through MainHandler, so onNetwork runs as a separate posted task rather than
        // inside the network callback.
        MainHandler.post { onNetwork(isConnect, isWifiAvailable, isMobileAvailable) }
    }

    /**
     * The default does nothing; subclasses override it to react to connectivity.
     */
    open fun onNetwork(
        isConnected: Boolean,
        isWifi: Boolean,
        isMobile: Boolean
    ) {
    }

    /**
     * The first call inflates the blur layout; later calls return the same binding.
     */
    fun getBaseBlurBinding(): BlurLayoutActivityBaseBinding =
        blurBinding

    fun getNoBlurBinding(): BlurLayoutActivityNotBaseBinding =
        notBaseBinding

    /**
     * 初始化viewbinding
     * @return VB 返回viewbinding
     */
    abstract fun initViewBinding(): VB

    /**
     * viewModel扩展实现方法
     * @return 返回viewModel的class，给initViewModel方法使用
     */
    abstract fun getViewModelClass(): Class<VM>
}
