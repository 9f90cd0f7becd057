/*
 * Draws cell dividers for a grid RecyclerView and outlines the column at index columnCount - 1 as
 * a rounded box whose colours depend on the membership level. getItemOffsets reserves dp gaps
 * around the cells, with wider gaps beside that column and above and below the outer rows.
 * onDrawOver paints into those gaps: 1dp divider strips come from the draw*Divider helpers, and
 * rounded 1dp strokes mark the four grid corners. The box outline is built in clipPath across the
 * column's first and last rows, then used as a clip to fill the box background. Right-to-left
 * layouts swap which positions and columns count as start and end.
 */
package com.hihonor.hncloud.vippay.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hncloud.vippay.R
import com.hihonor.hncloud.vippay.constants.MembershipLevelConfig
import kotlin.math.sqrt
import unnamed.PaymentUtils

internal class PrivilegesItemDecoration(
    private val columnCount: Int,
    private val itemCount: Int,
    private val membershipLevel: Int,
    private val context: Context
) : RecyclerView.ItemDecoration() {
    /**
     * Gap sizes in dp: smallGap is the width of ordinary dividers and largeGap the space beside
     * the highlighted column.
     */
    private val smallGap = 1
    private val largeGap = 2
    private val cornerRadiusDp = 8

    /**
     * Solid paint in the divider colour for the 1dp strips; the highlighted-column branches also
     * use it for the short bridging strips.
     */
    private val fillPaint: Paint
    /**
     * 1dp stroke used for the rounded outer corners of the grid, centred half a stroke outside the
     * cell edge so it covers the same pixels as the strip rectangles.
     */
    private val strokePaint: Paint
    /**
     * 2dp outline of the highlighted column; alpha 153 of 255 is 60% opacity, and SRC_OVER is
     * ordinary alpha blending.
     */
    private val borderPaint: Paint

    /**
     * Sagitta of the corner arc: how far the arc lies inside its straight tangent edge at distance
     * d along that edge.
     */
    private val cornerInset: Float

    /**
     * Shared scratch path, reset before each corner so strokes from different cells never join.
     */
    private val strokePath = Path()
    /**
     * Survives across loop iterations: the highlighted column's first-row cell resets and opens
     * it, its last-row cell closes it, and after the loop it serves as the clip for the background
     * fill.
     */
    private val clipPath = Path()

    init {
        // Level-specific stroke colour for the box outline; the background colour comes from the
        // same config at draw time.
        val strokeColorResId = MembershipLevelConfig.PrivilegeDetailsConfig.getConfigByLevel(membershipLevel).borderBoxStrokeColorResId
        val dividerColorResId = R.color.magic_color_divider_horizontal

        fillPaint = Paint().apply {
            style = Paint.Style.FILL
            color = context.getColor(dividerColorResId)
        }

        strokePaint = Paint().apply {
            style = Paint.Style.STROKE
            color = context.getColor(dividerColorResId)
            strokeWidth = dpToPx(1)
        }

        borderPaint = Paint().apply {
            style = Paint.Style.STROKE
            color = context.getColor(strokeColorResId)
            alpha = 153
            strokeWidth = dpToPx(2)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        }

        val r = dpToPx(cornerRadiusDp)
        val d = dpToPx(5)
        // With a scale of 3 px per dp, r = 24 and d = 15, so inset = 24 - sqrt(576 - 225) ≈ 24 -
        // 18.73 ≈ 5.27 px.
        cornerInset = r - sqrt((r * r - d * d).toDouble()).toFloat()
    }

    /**
     * These two properties are initialised after the init block, so init must not read them.
     */
    private val edgeDp = 4
    private val isRtl: Boolean = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The cast throws unless the RecyclerView uses a GridLayoutManager.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount

        for (i in 0 until itemCount) {
            // Treats the last spanCount positions as the final row, e.g. 12 items in 3 spans gives
            // positions 9 to 11.
            val lastRowStart = itemCount - spanCount
            val cornerDiameter = dpToPx(cornerRadiusDp) * 2f

            // Indexes attached child views, not adapter positions; indices past the attached
            // children return null and are skipped.
            val child = parent.getChildAt(i) ?: continue
            val adapterPosition = parent.getChildAdapterPosition(child)
            // Logical column from the adapter position, unaffected by layout direction; RTL is
            // handled by the position swaps in the branches below.
            val columnIndex = adapterPosition % spanCount
            if (columnIndex != columnCount - 1) {
                val halfStroke = dpToPx(1) / 2f
                // Position 0 is the visual top-start cell in LTR, while spanCount - 1 takes that
                // place in RTL; the following branches swap the other corners the same way.
                if (adapterPosition == 0 && !isRtl || adapterPosition == spanCount - 1 && isRtl) {
                    // Top-start corner of the grid
                    val left = child.left - halfStroke
                    val top = child.top - halfStroke
                    val rect = RectF(left, top, left + cornerDiameter, top + cornerDiameter)
                    strokePath.reset()
                    // Runs up the start edge, curves through the top-start quarter arc (180° to
                    // 270°) and runs along the top, forming one open stroke.
                    strokePath.moveTo(left, child.bottom.toFloat())
                    strokePath.lineTo(left, child.top + dpToPx(cornerRadiusDp) - halfStroke)
                    strokePath.addArc(rect, 180f, 90f)
                    strokePath.lineTo(child.right.toFloat(), top)
                    c.drawPath(strokePath, strokePaint)
                    if (columnIndex != columnCount && isRtl) {
                        drawLeftDivider(c, child)
                    }
                } else if (adapterPosition == spanCount - 1 && !isRtl || adapterPosition == 0 && isRtl) {
                    // Top-end corner of the grid
                    val rect = RectF(
                        child.right - cornerDiameter + halfStroke,
                        child.top - halfStroke,
                        child.right + halfStroke,
                        child.top + cornerDiameter - halfStroke
                    )
                    strokePath.reset()
                    // Runs along the top, through the 270° to 360° arc, and down the end edge.
                    strokePath.moveTo(child.left.toFloat(), child.top - halfStroke)
                    strokePath.lineTo(child.right + halfStroke - dpToPx(cornerRadiusDp), child.top - halfStroke)
                    strokePath.addArc(rect, 270f, 90f)
                    strokePath.lineTo(child.right + halfStroke, child.bottom.toFloat())
                    c.drawPath(strokePath, strokePaint)
                    if (columnIndex != columnCount && !isRtl) {
                        drawLeftDivider(c, child)
                    }
                } else if (adapterPosition == lastRowStart && !isRtl || adapterPosition == itemCount - 1 && isRtl) {
                    // Bottom-start corner of the grid
                    drawTopDivider(c, child)
                    val rect = RectF(
                        child.left - halfStroke,
                        child.bottom + halfStroke - cornerDiameter,
                        child.left + cornerDiameter + halfStroke,
                        child.bottom + halfStroke
                    )
                    strokePath.reset()
                    // Runs along the bottom, through the 90° to 180° arc, and up the start edge.
                    strokePath.moveTo(child.right.toFloat(), child.bottom + halfStroke)
                    strokePath.lineTo(child.left + dpToPx(cornerRadiusDp), child.bottom + halfStroke)
                    strokePath.addArc(rect, 90f, 90f)
                    strokePath.lineTo(child.left - halfStroke, child.top - dpToPx(1))
                    c.drawPath(strokePath, strokePaint)
                    if (columnIndex != columnCount && isRtl) {
                        drawLeftDivider(c, child)
                    }
                } else if (adapterPosition == itemCount - 1 && !isRtl || adapterPosition == lastRowStart && isRtl) {
                    // Bottom-end corner of the grid
                    drawTopDivider(c, child)
                    strokePath.reset()
                    val rect = RectF(
                        child.right + halfStroke - cornerDiameter,
                        child.bottom + halfStroke - cornerDiameter,
                        child.right + halfStroke,
                        child.bottom + dpToPx(1)
                    )
                    // Starts 1dp above the cell so the vertical stroke joins the top divider, then
                    // arcs from 0° to 90° into the bottom edge.
                    strokePath.moveTo(child.right + halfStroke, child.top - dpToPx(1))
                    strokePath.lineTo(child.right + halfStroke, child.bottom + halfStroke - dpToPx(cornerRadiusDp))
                    strokePath.addArc(rect, 0f, 90f)
                    strokePath.lineTo(child.left - dpToPx(1), child.bottom + halfStroke)
                    c.drawPath(strokePath, strokePaint)
                    if (columnIndex != columnCount && !isRtl) {
                        drawLeftDivider(c, child)
                    }
                } else if (columnIndex == columnCount) {
                    drawTopDivider(c, child)
                    if (isEdgeColumn(columnIndex, spanCount)) {
                        drawRightDivider(c, child)
                    }
                    // Same as adapterPosition >= lastRowStart, i.e. the cell is in the last row.
                    if (adapterPosition > lastRowStart - 1) {
                        drawBottomDivider(c, child)
                    }
                } else if (columnIndex == spanCount - 1) {
                    drawLeftDivider(c, child)
                    drawRightDivider(c, child)
                    drawTopDivider(c, child)
                    if (adapterPosition > lastRowStart - 1) {
                        drawBottomDivider(c, child)
                    }
                } else if (adapterPosition > lastRowStart - 1) {
                    drawBottomDivider(c, child)
                    drawLeftDivider(c, child)
                    drawTopDivider(c, child)
                } else {
                    drawLeftDivider(c, child)
                    drawTopDivider(c, child)
                }
                // Ordinary cells are finished; the code below handles only the highlighted column.
                continue
            }

            // Highlighted column: builds the rounded border path
            val firstRow = adapterPosition < spanCount

            if (firstRow) {
                // Names are kept as written: here isLastColumn marks the start edge (column 0 in
                // LTR) and rightEdge marks the end edge; the bridging strip on each of those sides
                // is skipped.
                val isLastColumn = if (isRtl) columnIndex == spanCount - 1 else columnIndex == 0

                val rightEdge =  if (isRtl) columnIndex == 0 else columnIndex == spanCount - 1
                fillPaint.color =
                    child.context.getColor(R.color.magic_color_divider_horizontal)

                // Half of largeGap outside the cell, so the 2dp stroke spans exactly the 2dp gap
                // that getItemOffsets reserves beside this column.
                val left = child.left.toFloat() - dpToPx(largeGap).toFloat() / 2
                // The box rises 4dp above the cell into the 7dp top offset, which puts the arc
                // centres 4dp below child.top.
                val top =  child.top.toFloat() - dpToPx(edgeDp)
                val right = child.right.toFloat() + dpToPx(largeGap).toFloat() / 2

                val bottom = top + cornerDiameter
                val rect = RectF(left, top, left + cornerDiameter, bottom)
                val rectRight = RectF(right - cornerDiameter, top, right, bottom)
                clipPath.reset()
                // Opens the outline at the start edge level with the cell's bottom, arcs over both
                // top corners, and stops at the end edge; the last-row branch continues from that
                // point.
                clipPath.moveTo(left, child.bottom.toFloat())
                clipPath.lineTo(left , top + dpToPx(cornerRadiusDp))
                clipPath.arcTo(rect, 180f, 90f)
                clipPath.lineTo(right - dpToPx(cornerRadiusDp).toFloat(), top)
                clipPath.arcTo(rectRight, 270f, 90f)
                clipPath.lineTo(right, child.bottom.toFloat())
                if (!isLastColumn) {
                    // A 1dp strip on the neighbouring row divider's line that is cornerInset wide,
                    // reaching from the gap edge toward the curved outline.
                    c.drawRect(
                        child.left - dpToPx(largeGap).toFloat(),
                        child.top - dpToPx(smallGap).toFloat(),
                        child.left - dpToPx(largeGap).toFloat() + cornerInset,
                        child.top.toFloat(),
                        fillPaint
                    )
                }
                if (!rightEdge) {
                    // The same bridging strip on the end side.
                    c.drawRect(
                        child.right + dpToPx(largeGap).toFloat(),
                        child.top - dpToPx(smallGap).toFloat(),
                        child.right + dpToPx(largeGap).toFloat() - cornerInset,
                        child.top.toFloat(),
                        fillPaint
                    )
                }
            } else if (adapterPosition > lastRowStart - 1) {
                drawTopDivider(c, child)

                val rightEdge = if (isRtl) columnIndex == spanCount - 1 else columnIndex == 0

                val isLastColumn =  if (isRtl) columnIndex == 0 else columnIndex == spanCount - 1

                val left = child.left.toFloat() - dpToPx(largeGap).toFloat() / 2
                // Mirrors the first row: the box extends 4dp below the cell into the bottom
                // offset, and top is where the corner arcs begin.
                val top =  child.bottom.toFloat() + dpToPx(edgeDp) - cornerDiameter
                val right = child.right.toFloat() + dpToPx(largeGap).toFloat() / 2

                val bottom = child.bottom.toFloat() + dpToPx(edgeDp)
                val rectRight = RectF(right - cornerDiameter, top, right, bottom)
                val rect = RectF(left, top, left + cornerDiameter, bottom)
                fillPaint.color =
                    child.context.getColor(R.color.magic_color_divider_horizontal)

                if (!rightEdge) {
                    c.drawRect(
                        child.left - dpToPx(largeGap).toFloat(),
                        child.bottom.toFloat(),
                        child.left - dpToPx(largeGap).toFloat() + cornerInset,
                        child.bottom.toFloat() + dpToPx(smallGap),
                        fillPaint
                    )
                }
                if (!isLastColumn) {
                    c.drawRect(
                        child.right + dpToPx(largeGap).toFloat(),
                        child.bottom.toFloat(),
                        child.right + dpToPx(largeGap).toFloat() - cornerInset,
                        child.bottom.toFloat() + dpToPx(smallGap),
                        fillPaint
                    )
                }

                // Continues the path left open by the first-row cell; the straight segment spans
                // all middle rows, so this branch depends on that cell having run earlier in the
                // same pass.
                clipPath.lineTo(right, top + dpToPx(cornerRadiusDp))
                clipPath.arcTo(
                    rectRight,
                    0f,
                    90f
                )
                clipPath.lineTo(left + dpToPx(cornerRadiusDp), bottom)
                clipPath.arcTo(
                    rect,
                    90f,
                    90f
                )
                // Returns up the start edge; close() joins it back to the opening point at the
                // first row's bottom.
                clipPath.lineTo(left, child.top.toFloat())
                clipPath.close()
                c.drawPath(clipPath, borderPaint)
            } else {
                // Middle cells of the highlighted column only get a top divider; their sides are
                // covered by the outline.
                drawTopDivider(c, child)
            }
        }
        // Save and restore keep the clip from affecting later drawing; with an empty path the clip
        // is empty and nothing is filled.
        c.save()
        c.clipPath(clipPath)
        val paint = Paint()
        val backgroudColorResId = MembershipLevelConfig.PrivilegeDetailsConfig.getConfigByLevel(membershipLevel).borderBoxBackgroudColorResId
        paint.color = context.getColor(backgroudColorResId)
        // drawPaint covers the whole clipped area, i.e. the inside of the box outline, after
        // everything the loop drew.
        c.drawPaint(paint)
        c.restore()
    }

    private fun drawTopDivider(c: Canvas, child: View) {
        // A smallGap-tall strip directly above the cell, across its width.
        c.drawRect(
            child.left.toFloat(),
            child.top.toFloat() - dpToPx(smallGap),
            child.right.toFloat(),
            child.top.toFloat(),
            fillPaint
        )
    }

    private fun drawBottomDivider(c: Canvas, child: View) {
        // Starts 1dp before the cell's left edge to fill the corner where it meets the vertical
        // strip.
        c.drawRect(
            child.left.toFloat() - dpToPx(smallGap),
            child.bottom.toFloat(),
            child.right.toFloat(),
            child.bottom.toFloat() + dpToPx(smallGap),
            fillPaint
        )
    }

    private fun drawLeftDivider(c: Canvas, child: View) {
        // In RTL the start side is the cell's right edge; both variants extend 1dp upward to close
        // the corner with the top divider.
        if (isRtl) {
            c.drawRect(
                child.right.toFloat(),
                child.top.toFloat()  - dpToPx(smallGap),
                child.right + dpToPx(smallGap).toFloat(),
                child.bottom.toFloat(),
                fillPaint
            )
         } else {
            c.drawRect(
                child.left.toFloat()  - dpToPx(smallGap),
                child.top.toFloat() - dpToPx(smallGap) ,
                child.left.toFloat() ,
                child.bottom.toFloat(),
                fillPaint
            )
        }

    }

    private fun drawRightDivider(c: Canvas, child: View) {
        // Mirror of drawLeftDivider: the end side is the left edge in RTL and the right edge in
        // LTR.
        if (isRtl) {
            c.drawRect(
                child.left.toFloat()  - dpToPx(smallGap),
                child.top.toFloat() - dpToPx(smallGap),
                child.left.toFloat(),
                child.bottom.toFloat(),
                fillPaint
            )
        } else {
            c.drawRect(
                child.right.toFloat(),
                child.top.toFloat()  - dpToPx(smallGap),
                child.right + dpToPx(smallGap).toFloat(),
                child.bottom.toFloat(),
                fillPaint
            )
        }

    }

    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount

        // Example with spanCount 3, columnCount 2 (highlighted column 1) in LTR: left offsets 1,
        // 2, 2 dp, and only column 2 has a right offset of 1 dp.
        val column = position % spanCount
        val isLastColumn = isEdgeColumn(column, spanCount)

        val rightMargin = when {
            // Only the visual end column gets a right offset; it is largeGap if that column is the
            // highlighted one.
            isLastColumn -> when (column) {
                columnCount - 1 -> largeGap
                else -> smallGap
            }
            else -> 0
        }

        val leftMargin = when (column) {
            // Both the highlighted column and the one after it get largeGap on the start side,
            // giving 2dp on each side of the box.
            columnCount - 1 -> largeGap
            columnCount -> largeGap
            else -> smallGap
        }
        // One less than in onDrawOver, so position > lastRowStart selects the same final-row
        // positions.
        val lastRowStart = itemCount - spanCount - 1
        val bottomMargin =
            if (position > lastRowStart) {
                // 4 + 1 + 2 = 7 dp, enough for the box's 4dp overhang plus its stroke and the
                // divider.
                edgeDp + smallGap + largeGap
            } else 0
        val topMargin = if(position < spanCount) edgeDp + smallGap + largeGap else smallGap

        // Offsets are kept in dp until this point and converted to pixels only when written to
        // outRect.
        outRect.left = PaymentUtils.dpToPxByXdpi(context, leftMargin)
        outRect.top = PaymentUtils.dpToPxByXdpi(context, topMargin)
        outRect.right = PaymentUtils.dpToPxByXdpi(context, rightMargin)
        outRect.bottom = PaymentUtils.dpToPxByXdpi(context, bottomMargin)
    }


    /**
     * True for the visually last column: spanCount - 1 in LTR, 0 in RTL.
     */
    private fun isEdgeColumn(column: Int, spanCount: Int): Boolean {
        val rtl = isRtl
        return (column == spanCount - 1 && !rtl) ||
                (column == 0 && rtl)
    }

    private fun dpToPx(dp: Int): Float {
        // Returns PaymentUtils' integer pixel conversion as a Float for use in the Canvas
        // coordinate maths.
        return PaymentUtils.dpToPxByXdpi(context, dp).toFloat()
    }
}
