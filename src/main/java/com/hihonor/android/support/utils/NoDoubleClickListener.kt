/*
 * An abstract click listener that passes a click on to onNoDoubleClick only when NoDoubleClickUtil
 * does not flag it as a repeat. The check runs between the NBS instrumentation's enter and exit
 * calls.
 */
package com.hihonor.android.support.utils

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * Description : 防重复点击事件处理类
 * @see NoDoubleClickUtil
 */
@NBSInstrumented
abstract class NoDoubleClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        NBSActionInstrumentation.onClickEventEnter(v)
        // The check is keyed on the view's id, so views that share an id share one throttle
        // window.
        if (!NoDoubleClickUtil.isDoubleClick(v)) {
            onNoDoubleClick(v)
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * 未重复点击的点击事件
     *
     * @param v view
     */
    abstract fun onNoDoubleClick(v: View?)
}
