/*
 * Configures an Activity's status and navigation bars through the ImmersionBar library, imported
 * as vg1, and adds a dark-mode check. Each setStatusBar overload builds a single vg1.with(this)
 * chain and finishes it with init(). The two-flag and four-argument overloads follow the same
 * pattern. Full-page mode hides bars. Otherwise both bars are shown with dark icons and keyboard
 * handling turned on, and a flag decides whether fitsSystemWindows(true) pads the content below
 * the bars. Only the no-argument overload takes dark mode into account.
 */
package com.hihonor.android.support.utils.device

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import com.hihonor.android.support.R
import com.hihonor.immersionbar.BarHide
import com.hihonor.immersionbar.ImmersionBar as vg1

object ImmersionBarUtils {
    /**
     * Because the infix and binds tighter than !=, this computes (uiMode and UI_MODE_NIGHT_YES) !=
     * 0, which tests just the night-yes bit.
     */
    fun Activity.isDarkMode(): Boolean = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES != 0

    /**
     * Bars are not full screen and use the support background color. fitsSystemWindows is on only
     * above SDK 33, and bar icons are dark only when isDarkMode is false at call time.
     */
    fun Activity.setStatusBar(){
        //三方库
        vg1.with(this)
                .fullScreen(false)
                .fitsSystemWindows(Build.VERSION.SDK_INT > 33)
                .navigationBarColor(R.color.magic_support_color_support_bg)
                .statusBarColor(R.color.magic_support_color_support_bg)
                .statusBarDarkFont(!isDarkMode()) //非深色模式时状态栏字体为深色
                .navigationBarDarkIcon(!isDarkMode()) //非深色模式时导航栏图标为深色
                .init()

    }


    /**
     * @param isActivityFull 页面是否使用铺满，铺满的话就不要占位，false为占位
     * @param isTransparentStatusBar 是否透明状态栏，true 不占位
     */
    fun Activity.setStatusBar(
        isActivityFull: Boolean,
        isTransparentStatusBar: Boolean
    ) {
        // Full-page mode hides only the navigation bar and ignores isTransparentStatusBar.
        if (isActivityFull) {
            //三方库
            vg1.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init()
        } else {
            // The non-transparent branch pads content below the bars with fitsSystemWindows(true).
            // The else branch is the same chain without that call.
            if (!isTransparentStatusBar) {
                vg1.with(this)
                    .hideBar(BarHide.FLAG_SHOW_BAR)//显示状态栏和导航栏
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true) //状态栏文字或图标是否为深色
                    .keyboardEnable(true) //是否可以修改安卓自带键盘与布局的问题
                    .navigationBarDarkIcon(true) //底部导航栏图标深色
                    .navigationBarColor(R.color.white)
                    .init()
            } else {
                vg1.with(this)
                    .hideBar(BarHide.FLAG_SHOW_BAR)//显示状态栏和导航栏
                    .statusBarDarkFont(true) //状态栏文字或图标是否为深色
                    .keyboardEnable(true) //是否可以修改安卓自带键盘与布局的问题
                    .navigationBarDarkIcon(true) //底部导航栏图标深色
                    .navigationBarColor(R.color.white)
                    .init()
            }
        }
    }

    /**
     * @param isActivityFull 页面是否使用铺满，铺满的话就不要占位，false为占位
     * @param isFitsSystemWindows false 占位，true 不占位
     * @param colors 导航栏颜色
     * @param isSupportActionBar，是否在这个Activity中使用 ActionBar或ToolBar 作为导航栏
     */
    fun Activity.setStatusBar(
        isActivityFull: Boolean,
        isFitsSystemWindows: Boolean,
        colors: Int,
        isSupportActionBar: Boolean,
    ) {
        /**
         * fitsSystemWindows 表示在系统栏出现时，内容是否适应系统栏，若设置true，则会预留系统栏的位置
         */
        if (isActivityFull) {
            //三方库
            vg1.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        } else {
            // A false isFitsSystemWindows passes fitsSystemWindows(true), so content is padded
            // below the bars. A true value omits that call. Both branches apply colors and
            // isSupportActionBar.
            if (!isFitsSystemWindows) {
                // In full-page mode, the branch above hides both bars and ignores the other three
                // arguments.
                vg1.with(this)
                    .hideBar(BarHide.FLAG_SHOW_BAR)//显示状态栏和导航栏
                    .fitsSystemWindows(true)
                    .supportActionBar(isSupportActionBar)
                    .statusBarDarkFont(true) //状态栏字体为深色
                    .keyboardEnable(true) //是否可以修改安卓自带键盘与布局的问题
                    .navigationBarDarkIcon(true) //底部导航栏图标深色
                    .navigationBarColor(colors)
                    .init()
            } else {
                vg1.with(this)
                    .hideBar(BarHide.FLAG_SHOW_BAR)//显示状态栏和导航栏
                    .statusBarDarkFont(true) //状态栏字体为深颜色
                    .keyboardEnable(true) //是否可以修改安卓自带键盘与布局的问题
                    .supportActionBar(isSupportActionBar)
                    .navigationBarDarkIcon(true) //底部导航栏图标深色
                    .navigationBarColor(colors)
                    .init()
            }
        }
    }
}
