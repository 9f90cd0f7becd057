/*
 * Decides whether a click on a View or MenuItem repeats an accepted click from 1500 ms ago or
 * less. It stores the last accepted time for each key in one shared LRU cache. Views are keyed by
 * their id and menu items by their hashCode, and both go through setDoubleClick. A null argument
 * always counts as a repeat.
 */
package com.hihonor.android.support.utils

import android.util.LruCache
import android.view.MenuItem
import android.view.View

/**
 * Description : 防连续点击事件处理类[View及MenuItem」
 */
object NoDoubleClickUtil {
    private const val BREAK_TIME = 1500 // 间隔时间为1500ms
    /**
     * Holds at most 10 keys; the least recently used key is dropped, so its next click counts as
     * new.
     */
    private val LAST_CLICK_MAP = LruCache<Int, Long>(10)

    private fun setDoubleClick(result: Boolean, viewId: Int): Boolean {
        val cache = LAST_CLICK_MAP.get(viewId)
        val time = System.nanoTime() / 1000000
        return if (cache != null) {
            // Times come from the monotonic clock in ms. For example, after a click accepted at 0,
            // a click at 1000 is a repeat and a click at 1600 is accepted.
            val isClick = time - cache > BREAK_TIME
            if (isClick) {
                LAST_CLICK_MAP.put(viewId, time)
                false
            } else {
                // A rejected click does not update the stored time, so the window always runs from
                // the last accepted click.
                result
            }
        } else {
            LAST_CLICK_MAP.put(viewId, time)
            false
        }
    }

    /**
     * 用View 处理是否为重复时间
     *
     * @param view View
     * @return Boolean
     */
    fun isDoubleClick(view: View?): Boolean {
        var result = true
        if (view != null) {
            result = setDoubleClick(result, view.id)
        }
        return result
    }

    /**
     * 用MenuItem 处理是否为重复时间
     *
     * @param view MenuItem
     * @return Boolean
     */
    fun isDoubleClick(view: MenuItem?): Boolean {
        var result = true
        if (view != null) {
            result = setDoubleClick(result, view.hashCode())
        }
        return result
    }
}
