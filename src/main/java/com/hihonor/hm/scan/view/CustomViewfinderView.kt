/*
 * Draws an animated scan stripe inside the framing rectangle and marks candidate result points,
 * fading them over two frames. Each onDraw advances mScanLinePosition by mScanLineDy and wraps it
 * to zero once it passes the frame height. It then stretches a stripe bitmap so that its bottom
 * edge sits on that position. Next it draws this frame's possible points and the previous frame's
 * points, then schedules another draw after 10 ms. The view therefore keeps redrawing for as long
 * as a framing rectangle exists.
 */
package com.hihonor.hm.scan.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import com.hihonor.hm.scan.R
import com.journeyapps.barcodescanner.ViewfinderView
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 扫码框动画
 *
 */
@NBSInstrumented
class CustomViewfinderView : ViewfinderView {
    // 上下移动的扫描线
    var mScanLineDy: Float = 0f

    // 扫描线颜色渐变的位置
    var mPositions: FloatArray;

    // 扫描线上下移动的渐变
    var mScanLineColor: IntArray

    //扫描线颜色渐变类
    var mLinearGradient: LinearGradient? = null

    //扫描线位置
    var mScanLinePosition: Int = 0

    //扫描线比例长度
    var mLineRate = 0.1f

    //扫描线深度
    var mLineDepth: Float = dpToPx(2)

    //扫描线颜色
    var mLineColor = R.color.color_256FFF

    var mScanLineDepth: Float = 0f

    constructor(context: Context?, attrSet: AttributeSet?): super(context, attrSet) {
        // The per-frame step is mLineDepth scaled again by density: at density 3, mLineDepth is
        // 6.5, so the step is 19.5.
        mScanLineDepth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                mLineDepth,
                resources.displayMetrics)
        mScanLineDy = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                mLineDepth,
                resources.displayMetrics)
        mPositions = floatArrayOf(0.0f, 0.5f, 1.0f ,1.5f, 2.0f)
        mScanLineColor = intArrayOf(R.color.color_00225566, R.color.color_54256FFF,
                R.color.color_256FFF,R.color.color_24256FFF, R.color.color_00225566);
    }

    /**
     * Adds 0.5 so that a later toInt rounds instead of truncating: 2 dp at density 3 gives 6.5,
     * which becomes 6.
     */
    fun dpToPx(dp: Int): Float {
        return dp * context.resources.displayMetrics.density + 0.5f
    }

    public override fun onDraw(canvas: Canvas) {
        refreshSizes()
        val frame = framingRect;
        // Returns without scheduling another frame, so the animation stops until something else
        // invalidates the view.
        if (frame == null) {
            return;
        }
        paint.color = resultPointColor
        mScanLinePosition = (mScanLinePosition + mScanLineDy).toInt()
        if (mScanLinePosition > frame.height()) {
            mScanLinePosition = 0
        }

        var scanStripe: Rect = Rect()
        scanStripe.left = dpToPx(2).toInt()
        // The stripe covers the 30 dp above the line, so near the start it reaches above the frame
        // top.
        scanStripe.top = frame.top + mScanLinePosition - dpToPx(30).toInt()
        // If the frame is centred horizontally, this leaves a 2 dp margin on each side of the
        // view.
        scanStripe.right = frame.right + frame.left - dpToPx(2).toInt()
        scanStripe.bottom = frame.top + mScanLinePosition
        var linearGradientShader: Bitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources, R.drawable.img_strip_end)
        // A null source rect scales the whole bitmap into scanStripe.
        canvas.drawBitmap(linearGradientShader, null, scanStripe, paint)

        paint.shader = null
        // Each factor divides a length by itself, so points are only offset by the frame origin.
        val scaleX = frame.width().toFloat() / frame.width()
        val scaleY = frame.height().toFloat() / frame.height()

        val currentPossible = possibleResultPoints
        val currentLast = lastPossibleResultPoints

        val left        = frame.left
        val top         = frame.top

        if (currentPossible.isEmpty()) {
            // Clearing the previous points means nothing is drawn faded on the next frame.
            lastPossibleResultPoints = null
        } else {
            // 本次的点在下一次绘制时作为上一次的点淡化显示
            possibleResultPoints = ArrayList(5)
            lastPossibleResultPoints = currentPossible

            paint.alpha = 160
            paint.color = resultPointColor
            for (point in currentPossible) {

                // Current points are drawn with radius 6 and last frame's points with radius 3.
                canvas.drawCircle(
                        ((point.x * scaleX).toInt() + left).toFloat(),
                        ((point.y * scaleY).toInt() + top).toFloat(),
                        6f,
                        paint
                )
            }
        }

        if (currentLast != null) {
            paint.alpha = 80
            paint.color = resultPointColor
            for (point in currentLast) {
                canvas.drawCircle(
                        ((point.x * scaleX).toInt() + left).toFloat(),
                        ((point.y * scaleY).toInt() + top).toFloat(),
                        3f,
                        paint
                )
            }
        }
        // All four bounds come from an empty Rect and are zero; the 10 ms delay sets the animation
        // rate.
        postInvalidateDelayed(
                10L,
                Rect().left,
                Rect().top,
                Rect().right,
                Rect().bottom
        )

    }

}
