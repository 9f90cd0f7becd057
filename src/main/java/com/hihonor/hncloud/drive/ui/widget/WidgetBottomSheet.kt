/*
 * Lets this bottom sheet take over a drag from its embedded list only when the list shows its
 * first item and the pointer moves downward. Otherwise the touch goes to the list or to the base
 * sheet's own handling. Each move is measured against the previous event's raw Y, not against the
 * press point. Stylus input also has to move more than 8 pixels within a single event.
 */
package com.hihonor.hncloud.drive.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.InputDevice
import android.view.MotionEvent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet

import kotlin.math.abs

/**
 *  自定义底部弹窗
 *
 */
class WidgetBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HwBottomSheet(context, attrs, defStyleAttr) {

    /**
     * When this is null, or when it lacks a LinearLayoutManager, interception is left entirely to
     * the base sheet.
     */
    var recyclerView: RecyclerView? = null
    private var lastRawY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 父布局拦截事件规则：
        // 只有当列表在第 0 个 item 才触发
        // 只有当手指/手写笔向下拖动时
        val view = recyclerView ?: return super.onInterceptTouchEvent(ev)
        val layoutManager = view.layoutManager

        // A first visible position of 0 counts even when that item is only partly visible.
        if (layoutManager is LinearLayoutManager) {
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val action = ev.action

            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // 记录初始 Y 坐标
                    lastRawY = ev.rawY
                }
                // Example: previous Y 500 and current Y 510 give deltaY -10, which counts for
                // finger and stylus. Moving to 505 gives -5, which passes for a finger but not a
                // stylus.
                MotionEvent.ACTION_MOVE -> {
                    val currentY = ev.rawY
                    val deltaY = lastRawY - currentY
                    lastRawY = currentY

                    // deltaY < 0 表示手指向下拖动
                    val isSwipeUp = if (ev.isFromSource(InputDevice.SOURCE_STYLUS)) {
                        // 手写笔需移动超过 8 像素
                        abs(deltaY) > 8 && deltaY < 0
                    } else {
                        deltaY < 0
                    }
                    // 列表在顶部且满足手势条件时父布局拦截事件，否则不拦截
                    return firstVisibleItem == 0 && isSwipeUp
                }
            }
        }
        // 其他情况交给父类处理
        return super.onInterceptTouchEvent(ev)
    }
}
