/*
 * A LinearLayout that draws a rounded highlight stroke and any inner shadows over its children
 * through a TransEngineAdapter. Either config method creates the adapter when needed, or
 * registerEngineAdapter supplies one. Only setHighLightStrokeConfig turns drawing on, so inner
 * shadows show only after that call. unRegisterEngineAdapter turns drawing off and drops the
 * adapter.
 */
package com.hihonor.uikit.hntransmode.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout

import com.hihonor.uikit.hntransmode.TransEngineAdapter
import com.hihonor.uikit.hntransmode.wrapper.HnMAGETransparencySenseEngineProxy.HnMAGEInnerShadowParameter

import java.util.ArrayList

import kotlin.jvm.JvmOverloads

/**
 * 支持高亮描边和内阴影绘制的LinearLayout
 */
class LightStrokeLinearLayout @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ILightStrokeView {

    private var engineAdapter: TransEngineAdapter? = null

    // 硬编码模式
    var strokeWidthPx = 0
    /**
     * Even when this is true, nothing extra is drawn while engineAdapter is null.
     */
    var isHighLightStrokeEnable = false

    private val path: Path by lazy {
        Path()
    }

    var radiusX = 0f
    var radiusY = 0f

    /**
     * 设置内阴影
     * @param parameters 内阴影配置
     */
    override fun configInnerShadows(parameters: ArrayList<HnMAGEInnerShadowParameter>?) {
        if (engineAdapter == null) {
            engineAdapter = TransEngineAdapter()
        }
        engineAdapter?.configInnerShadows(parameters)
    }

    override fun draw(canvas: Canvas) {
        // super.draw runs first so the stroke is painted on top of the background and children.
        super.draw(canvas)
        if (isHighLightStrokeEnable) {
            // The path is inset by half the stroke width on each side. For example, a stroke width
            // of 4 on a 100x50 view gives the rect (2, 2, 98, 48).
            val origin = strokeWidthPx / 2.0f
            path.reset()
            val rect = RectF(origin, origin, width.toFloat() - origin, height.toFloat() - origin)
            path.addRoundRect(rect, radiusX, radiusY, Path.Direction.CW)
            // The adapter is given the full, un-inset bounds and rescales its shadows and sweep
            // radius whenever that size changes.
            engineAdapter?.drawHighLightStroke(
                canvas, path, Rect(0, 0, width, height)
            )
        }
    }

    override fun registerEngineAdapter(adapter: TransEngineAdapter) {
        this.engineAdapter = adapter
    }

    /**
     * 配置扫描渐变高亮描边并启用描边绘制
     */
    fun setHighLightStrokeConfig(
        strokeWidth: Int,
        rotationInDeg: Int,
        positions: FloatArray,
        colors: LongArray,
        rx: Float,
        ry: Float
    ) {
        if (engineAdapter == null) {
            engineAdapter = TransEngineAdapter()
        }
        engineAdapter?.configHighLightStrokeRotation(strokeWidth, rotationInDeg, colors, positions)
        // The width is also kept here because draw needs it to inset the path.
        this.strokeWidthPx = strokeWidth
        this.isHighLightStrokeEnable = true
        radiusX = rx
        radiusY = ry
    }

    override fun unRegisterEngineAdapter() {
        isHighLightStrokeEnable = false
        engineAdapter = null
        // The view is invalidated so a stroke drawn before disappears on the next frame.
        this.invalidate()
    }
}
