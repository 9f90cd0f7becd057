/*
 * Base screen with a top toolbar menu and a bottom toolbar, both handled by one menu delegate.
 * initToolbarMenu asks the subclass for a delegate and keeps the first one across later calls. It
 * then inflates that delegate's menu, routes item clicks to it, and rebuilds its popup helper and
 * "more" action provider on each call. initView and initToolbarMenu both pass the bottom toolbar,
 * if present, to the delegate. Top-bar back goes through a DriveBackPressedDelegate created in
 * onCreate, so it must not fire before onCreate has run.
 */
package com.hihonor.hncloud.drive.ui

import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.hihonor.android.widget.HwToolbar
import com.hihonor.hncloud.blur.BaseBlurActivity
import com.hihonor.hncloud.drive.R
import com.hihonor.hncloud.drive.ui.delegate.DriveBackPressedDelegate
import com.hihonor.hncloud.drive.ui.widget.DriveBottomToolbar
import unnamed.BaseDriveFileMenuDelegate
import unnamed.ClickDispatcher2
import unnamed.MenuItemClickRouter
import unnamed.MultiCallbackHandler
import unnamed.ListPopupHelper
import unnamed.MenuItemClickListener
import unnamed.ToolbarActionProvider

/**
 * 显示内置顶部工具栏菜单和底部工具栏的抽象基类。
 * 支持通过 backPressedDelegate 实现返回键拦截。
 */
abstract class BaseTopAndBottomMenuActivity<VB : ViewBinding, VM : ViewModel> :
    BaseBlurActivity<VB, VM>() {

    /**
     * The default of null leaves the top menu unset; subclasses override this to supply one.
     */
    open fun createMenuDelegate(): BaseDriveFileMenuDelegate? = null
    /**
     * Assigned only in initToolbarMenu when a delegate is supplied; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuDelegate: BaseDriveFileMenuDelegate

    /** 返回键拦截委托，统一拦截返回键事件 */
    lateinit var backPressedDelegate: DriveBackPressedDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化返回键拦截委托
        backPressedDelegate = DriveBackPressedDelegate(this)
    }

    final override fun initToolbarMenu(hwToolbar: HwToolbar) {
        // 子类未提供菜单委托时不设置顶部菜单。
        val delegate = createMenuDelegate()
        if (delegate != null) {
            // 如果从未分配，则进行分配。
            if (!::menuDelegate.isInitialized) {
                // Later calls reuse the first delegate, even if the subclass returns a new object
                // each time.
                menuDelegate = delegate
            }
            val menuDelegate = menuDelegate
            menuDelegate.hwToolbar = hwToolbar
            // 绑定菜单布局
            hwToolbar.inflateMenu(menuDelegate.menuResId)
            // 监听菜单项点击
            hwToolbar.setOnMenuItemClickListener(MenuItemClickRouter(menuDelegate, 0))
            // 初始化 弹窗
            // 在重新载入菜单时关闭旧的弹窗。
            menuDelegate.selectionHelper?.popupWindow?.dismiss()
            val selectionHelper = ListPopupHelper(MenuItemClickListener(menuDelegate, 2))
            menuDelegate.selectionHelper = selectionHelper
            // 绑定下拉菜单 (Action)
            val moreProvider = ToolbarActionProvider(
                menuDelegate.getActivity(),
                selectionHelper.popupWindow?.isShowing ?: false,
                ClickDispatcher2(menuDelegate, 9)
            )
            // 将开关连接到 toolbar 的 Action
            menuDelegate.getActivity().setToolbarActionProvider(R.id.tv_more, moreProvider)
        }

        if (hasBinding) getBottomToolbar()?.apply {
            menuDelegate.setBottomToolbar(this)
        }
    }

    override fun initView() {
        super.initView()
        getBottomToolbar()?.apply {
            menuDelegate.setBottomToolbar(this)
            // 设置底部工具栏的 window inset 监听。
            ViewCompat.setOnApplyWindowInsetsListener(this, MultiCallbackHandler(19))
        }
    }

    /**
     * 拦截返回键事件。
     * 通过 backPressedDelegate 处理返回键。
     */
    override fun onTopBarBack() {
        backPressedDelegate.handleOnBackPressed()
    }

    /**
     * 处理拦截后的返回键逻辑。
     * 子类可重写此方法实现自定义返回逻辑（如退出多选模式）。
     */
    open fun handleBackPressed() {
        // 默认空实现
    }

    open fun getBottomToolbar(): DriveBottomToolbar? = null

    companion object {
        const val DEFAULT_CODE = 0
    }
}
