package com.hihonor.uikit.hntransmode

import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect

import com.hihonor.uikit.hnlogger.widget.HnLogger
import com.hihonor.uikit.hntransmode.wrapper.HnMAGETransparencySenseEngineProxy
import com.hihonor.uikit.hntransmode.wrapper.HnMAGETransparencySenseEngineProxy.HnMAGEInnerShadowParameter

import java.util.ArrayList

/**
 * Transparent Visual engine adapter
 */
class TransEngineAdapter {
    companion object {
        private const val TAG = "TransEngineAdapter"
    }

    /**
     * Created at once; every engine call below still guards against null.
     */
    private var engineProxy: HnMAGETransparencySenseEngineProxy? = HnMAGETransparencySenseEngineProxy()
    /**
     * Inner shadow configuration
     */
    private var innerShadows: ArrayList<HnMAGEInnerShadowParameter>? = null
    /**
     * Gradient start and end points of the inner shadows as fractions of the size, four per shadow
     */
    private var shadowFractions: FloatArray? = null

    /**
     * Each config call clears its flag, so the next draw pushes that configuration to the engine
     * once.
     */
    private var innerShadowsApplied = false
    /**
     * High light configration apply flag
     */
    private var highLightStrokeApplied = false
    // stroke硬编码变量
    /**
     * High light stroke width configuration
     */
    private var strokeWidthPx = 0
    /**
     * Stroke gradual blendmode
     */
    private var blendMode: BlendMode? = null
    /**
     * stroke drawing type
     */
    private var strokeMode = 0// 0:no 1:gradual 2:sweepgradient
    /**
     * gradient: gradual angle
     */
    private var gradualAngleInDeg = 0f
    /**
     * gradient color array
     */
    private var colors: LongArray? = null

    /**
     * gradient color distribution array
     */
    private var positions: FloatArray? = null

    /**
     * sweep gradient rotation angle
     */
    private var rotationInDeg = 0

    /**
     * sweep gradient center x radius
     */
    private var radiusX = 0f

    /**
     * sweep gradient center y radius
     */
    private var radiusY = 0f

    /**
     * recent view rectangle
     */
    private var lastRect: Rect? = null

    private fun applyRect(rect: Rect) {
        if (engineProxy == null) {
            return
        }
        // Config is pushed again when it changed or the size differs from the last draw; a null
        // lastRect on the first draw counts as changed.
        if (!innerShadowsApplied || isSizeChanged(rect, lastRect)) {
            innerShadowsApplied = true
            if (innerShadows != null) {
                // Gradient points are multiplied in place from fractions of the size into pixels,
                // e.g. 0.5 on a width of 200 becomes 100.
                scaleGradients(innerShadows, rect)
                engineProxy?.configInnerShadows(innerShadows)
            }
        }
        if (!highLightStrokeApplied || isSizeChanged(rect, lastRect)) {
            highLightStrokeApplied = true
            // Mode 1 passes the angle and rect; mode 2 centres a sweep at half the size, e.g.
            // 300x120 gives 150 and 60, and integer division makes a width of 301 give 150.
            if (strokeMode == 1) {
                engineProxy?.configHighLightStroke(strokeWidthPx, gradualAngleInDeg, rect, colors, positions)
            } else if (strokeMode == 2) {
                radiusX = (rect.width() / 2).toFloat()
                radiusY = (rect.height() / 2).toFloat()
                engineProxy?.configHighLightStroke(
                    strokeWidthPx, rotationInDeg, radiusX, radiusY,
                    colors, positions
                )
            }
            // The blend mode is pushed for every mode, including 0.
            engineProxy?.configHighLightStrokeBlendMode(blendMode)
        }
        // Only the size of this rect is compared later; the Rect itself is kept, not copied.
        lastRect = rect
    }

    /**
     * 高亮描边配置
     * @param strokeWidthPx 宽度
     * @param gradualAngleInDeg 渐变方向角度 0 90 180 270
     * @param colors 渐变颜色值，32ARGB
     * @param positions 渐变位置, 0和1为起始位置
     */
    fun configHighLightStroke(
        strokeWidthPx: Int,
        gradualAngleInDeg: Float,
        colors: LongArray,
        positions: FloatArray
    ) {
        HnLogger.debug(TAG, "configHighLightStroke $engineProxy")
        // Without a proxy the call is dropped and strokeMode keeps its old value.
        if (engineProxy != null) {
            this.strokeWidthPx = strokeWidthPx
            this.gradualAngleInDeg = gradualAngleInDeg
            this.colors = colors
            this.positions = positions
            strokeMode = 1
            highLightStrokeApplied = false
        }
    }

    /**
     * 设置描边混合模式，推荐配置正片叠底，变亮，变暗
     * @param blendMode
     */
    fun configHighLightStrokeBlendMode(blendMode: BlendMode?) {
        this.blendMode = blendMode
        highLightStrokeApplied = false
    }

    /**
     * 扫描渐变描边
     * @param strokeWidthPx 描边宽度
     * @param rotationInDeg 起始角度
     * @param colors 渐变颜色
     * @param positions 渐变位置
     */
    fun configHighLightStrokeRotation(
        strokeWidthPx: Int,
        rotationInDeg: Int,
        colors: LongArray,
        positions: FloatArray
    ) {
        HnLogger.debug(
            TAG,
            "configHighLightStrokeRotation " + engineProxy + " " + strokeWidthPx + " "
                + rotationInDeg + " "
        )
        if (engineProxy != null) {
            this.strokeWidthPx = strokeWidthPx
            this.rotationInDeg = rotationInDeg
            this.colors = colors
            this.positions = positions
            strokeMode = 2
            highLightStrokeApplied = false
        }
    }

    /**
     * 配置内阴影
     * @param shadows 阴影的配置
     */
    fun configInnerShadows(shadows: ArrayList<HnMAGEInnerShadowParameter>?) {
        innerShadows = shadows
        shadowFractions = null
        innerShadowsApplied = false
    }

    /**
     * 绘制图层，有配置高亮描边下，绘制描边颜色
     * @param canvas 画笔
     * @param roundPath 外壳圆角矩形路径
     * @param rect 外壳的矩形
     */
    fun drawHighLightStroke(canvas: Canvas?, roundPath: Path?, rect: Rect) {
        HnLogger.debug(
            TAG,
            "drawHighLightStroke " + strokeMode + " " + (if (innerShadows != null) innerShadows!!.size else null)
        )
        // Brings the engine up to date for this size before anything is drawn.
        applyRect(rect)
        // Inner shadows are drawn first, so the stroke is painted over them.
        if (innerShadows != null) {
            engineProxy?.drawInnerShadows(canvas, rect, roundPath)
        }
        engineProxy?.drawHighLightStroke(canvas, roundPath)
    }

    // 以下是fail防护，除了高亮描边配置渐变模式offset为绝对像素值之外，基于宽高比例的配置，转换成实际宽高进行处理
    private fun isSizeChanged(rect: Rect, origin: Rect?): Boolean {
        if (origin == null) {
            return true
        }
        // Only width and height count; moving the rect without resizing pushes nothing again.
        return if (rect.width() == origin.width() && rect.height() == origin.height()) {
            false
        } else {
            true
        }
    }

    private fun scaleGradients(shadows: ArrayList<HnMAGEInnerShadowParameter>?, rect: Rect) {
        // Fractions are kept from the first call, so every size is scaled from them.
        val fractions = shadowFractions ?: FloatArray((shadows?.size ?: 0) * 4).also { base ->
            shadows?.forEachIndexed { i, s ->
                s.gradientStart?.takeIf { g -> g.size > 1 }?.let { g -> base[i * 4] = g[0]; base[i * 4 + 1] = g[1] }
                s.gradientEnd?.takeIf { g -> g.size > 1 }?.let { g -> base[i * 4 + 2] = g[0]; base[i * 4 + 3] = g[1] }
            }
            shadowFractions = base
        }
        shadows?.forEachIndexed { i, it ->
            var gradients = it.gradientStart
            // Index 0 is scaled by width and index 1 by height; arrays shorter than two are left
            // as they are.
            if (gradients != null && gradients.size > 1) {
                gradients[0] = fractions[i * 4] * rect.width().toFloat()
                gradients[1] = fractions[i * 4 + 1] * rect.height().toFloat()
                it.gradientStart = gradients
            }
            gradients = it.gradientEnd
            if (gradients != null && gradients.size > 1) {
                gradients[0] = fractions[i * 4 + 2] * rect.width().toFloat()
                gradients[1] = fractions[i * 4 + 3] * rect.height().toFloat()
                it.gradientEnd = gradients
            }
        }
    }

    /**
     * high light stroke width
     * @return high light stroke width
     * */
    fun getStrokeWidthPx(): Int = strokeWidthPx
}
