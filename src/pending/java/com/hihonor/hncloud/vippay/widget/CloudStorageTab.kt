/*
 * Draws a row of equal-width text tabs on one canvas and selects a tab from the touch position.
 * Setting titles fixes the tab count and assigns each tab a left, middle or right nine-patch
 * background. onDraw paints a rounded backing, the selected tab's background, every title and the
 * dividers, mirroring slots for right-to-left layouts. A single tab instead gets one filled
 * rounded rectangle. Both setSelectedPosition and a touch-down change selectedPosition and trigger
 * a redraw.
 */
package com.hihonor.hncloud.vippay.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.NinePatchDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children
import com.hihonor.hncloud.vippay.R
import kotlin.math.roundToInt
import unnamed.CloudStorageDimenProvider
import unnamed.CloudUtils
import unnamed.OnSelectListener

class CloudStorageTab(context: Context, attributes: AttributeSet) : View(context, attributes) {

    /**
     * View宽高
     */
    var viewWidth = 0f
    /**
     * Both sizes are refreshed on every onDraw. onTouchEvent hit-tests against the width from the
     * last draw, which is 0 before the first one.
     */
    var viewHeight = 0f

    /**
     * 选项数量
     */
    private var count = 0

    /**
     * 选中的下标
     */
    private var selectedPosition = DEFAULT_POSITION

    /**
     * Lazy, but first read in init, so the provider value or the 14dp fallback is resolved while
     * the view is built.
     */
    private val textSize: Float by lazy {
        CloudStorageDimenProvider.getTwoCardTabTextSize(this) ?: CloudUtils.dp(context, 14)
    }

    /**
     * 可视区域高度
     */
    private val visibleHeight: Float by lazy { CloudStorageDimenProvider.getTwoCardTabVisibleHeight(this) ?: 0f }

    /**
     * 额外宽度
     */
    private val selectedExtraWidth: Int by lazy { CloudStorageDimenProvider.getTwoCardTabSelectedExtraWidth(this) ?: 0 }

    /**
     * 分割线宽度
     */
    private val dividerWidth = 1

    /**
     * 分割线距离顶部的值
     */
    private val dividerTop: Float by lazy { CloudStorageDimenProvider.getTwoCardTabBarDividerTop(this) ?: 0f }

    /**
     * 分割线高度
     */
    private val dividerHeight: Float by lazy { CloudStorageDimenProvider.getTwoCardTabDividerHeight(this) ?: 0f }

    /**
     * CENTER alignment makes the x passed to drawText the middle of the tab.
     */
    private val textPaint: Paint

    private val selectedTextPaint: Paint

    /**
     * Used only when there is exactly one tab, filling the whole view.
     */
    private val selectedPaint: Paint

    /**
     * Tab背景
     */
    private val tabBackgroundPaint: Paint

    /**
     * One drawable id per tab, in left-to-right slot order; rebuilt by the titles setter.
     */
    private val tabBackgroundIds = ArrayList<Int>()

    /**
     * 分割线
     */
    private val dividerPaint: Paint

    /**
     * Three titles give left, mid, right and two give left, right. A single title gives only left,
     * because position 0 matches before count - 1.
     */
    var titles: List<String> = ArrayList()
        set(value) {
            field = value
            count = field.size
            tabBackgroundIds.clear()
            for (position in 0 until count) {
                when (position) {
                    0 -> {
                        tabBackgroundIds.add(R.drawable.vip_tab_cloud_storage_left)
                    }

                    count - 1 -> {
                        tabBackgroundIds.add(R.drawable.vip_tab_cloud_storage_right)
                    }

                    else -> {
                        tabBackgroundIds.add(R.drawable.vip_tab_cloud_storage_mid)
                    }
                }
            }
            invalidate()
        }

    init {
        textPaint = Paint().apply {
            color = context.getColor(R.color.magic_color_text_secondary)
            textAlign = Paint.Align.CENTER
            textSize = this@CloudStorageTab.textSize.toFloat()
            typeface = Typeface.create(resources.getString(R.string.magic_text_font_family_medium), Typeface.NORMAL)
        }
        selectedTextPaint = Paint().apply {
            color = context.getColor(R.color.magic_functional_blue)
            textAlign = Paint.Align.CENTER
            textSize = this@CloudStorageTab.textSize.toFloat()
            typeface = Typeface.create(
                resources.getString(R.string.magic_text_font_family_medium),
                Typeface.NORMAL
            )
        }
        selectedPaint = Paint().apply {
            color = context.getColor(R.color.vip_tab_storage_selected)
        }
        tabBackgroundPaint = Paint().apply {
            color = context.getColor(R.color.vip_color_tab_bg)
        }
        dividerPaint = Paint().apply {
            color = context.getColor(R.color.magic_color_divider_horizontal)
        }
    }

    /**
     * Tab选择监听器
     */
    var onSelectListener: OnSelectListener?
        get() = null
        set(value) {}

    /**
     * Takes a position in title order; onDraw and onTouchEvent mirror it for right-to-left
     * layouts.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        invalidate()
    }

    fun getCount() = count

    fun setCount(tabCount: Int) {
        count = tabCount
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (count == 0) {
            return
        }

        viewWidth = getWidth().toFloat()
        viewHeight = getHeight().toFloat()

        // Converts the position to a drawing slot: with 3 tabs in a right-to-left layout, position
        // 0 is drawn in slot 2.
        val selectedPosition = if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            this.selectedPosition
        } else {
            count - this.selectedPosition - 1
        }

        if (count != 1) {
            canvas.drawRoundRect(
                0f,
                resources.getDimension(R.dimen.cs_4_dp),
                viewWidth,
                viewHeight,
                resources.getDimension(R.dimen.magic_corner_radius_mediums),
                resources.getDimension(R.dimen.magic_corner_radius_mediums),
                tabBackgroundPaint
            )
            val parentView = parent as ViewGroup
            val selectedView = parentView.children.firstOrNull {
                it.id == R.id.member_packages_parent
            }
            // The nine-patch reaches down to the top of the sibling with id
            // member_packages_parent, or to 0 when there is none. Subtracting this view's top
            // turns that value into local coordinates.
            val areaHeight = selectedView?.top ?: 0
            // 背景
            val drawable = AppCompatResources.getDrawable(context, tabBackgroundIds[selectedPosition])
            // A drawable that is not a NinePatchDrawable is not drawn.
            val bitmapDrawable = drawable as? NinePatchDrawable
            // Each slot is viewWidth / count wide and is widened by selectedExtraWidth on inner
            // sides only. Width 300, 3 tabs, slot 1 and extra 6 give 94 to 206, while slot 0 gives
            // 0 to 106.
            bitmapDrawable?.setBounds(
                (viewWidth / count * selectedPosition).roundToInt() - if (selectedPosition != 0) selectedExtraWidth else 0,
                0,
                (viewWidth / count * (selectedPosition + 1)).roundToInt() + if (selectedPosition != count - 1) selectedExtraWidth else 0,
                areaHeight - top
            )
            bitmapDrawable?.draw(canvas)
        } else {
            canvas.drawRoundRect(
                0f,
                0f,
                viewWidth,
                viewHeight,
                resources.getDimension(R.dimen.magic_corner_radius_mediums),
                resources.getDimension(R.dimen.magic_corner_radius_mediums),
                selectedPaint
            )
        }

        val itemWidth = viewWidth / count

        for (index in 0 until count) {
            // 文字
            canvas.drawText(
                if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                    // Titles are read in reverse for right-to-left, and the highlight compares
                    // against the already mirrored slot, so the highlighted text sits on the
                    // selected background.
                    titles[index]
                } else {
                    titles[count - index - 1]
                },
                viewWidth / count * index + itemWidth / 2,
                (visibleHeight + textSize) / 2f,
                if (index == selectedPosition) selectedTextPaint else textPaint
            )
        }

        // Divider i lies between slots i and i + 1 and is hidden when it touches the selected
        // slot. With 4 tabs and slot 1 selected, only divider 2 is drawn.
        for (index in 0 until count - 1) {
            // 分割线
            if (index < selectedPosition - 1 || index > selectedPosition) {
                val left = viewWidth / count * (index + 1)
                canvas.drawRect(
                    left,
                    dividerTop.toFloat(),
                    left + dividerWidth,
                    dividerTop + dividerHeight.toFloat(),
                    dividerPaint
                )
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                var index = 0
                // 获取点击的选项
                while (true) {
                    // Walks the slots until x lies strictly inside one: width 300, 3 tabs and x
                    // 150 give 1. A touch on a boundary or outside every slot ends past count - 1,
                    // which the range check below rejects after mirroring.
                    if (event.x < viewWidth / count * (index + 1) && event.x > viewWidth / count * index) {
                        break
                    } else if (index + 1 <= count) {
                        index++
                    } else {
                        index++
                        break
                    }
                }

                val realPosition = if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                    index
                } else {
                    count - index - 1
                }

                // 相同选项不更新
                if (selectedPosition == realPosition) {
                    return super.onTouchEvent(event)
                } else if (realPosition in 0 until count) {
                    // 切换选项
                    selectedPosition = realPosition
                    // Consumes the down event once the new selection is stored and a redraw is
                    // requested.
                    invalidate()
                    return true
                }
            }
            else -> {}
        }
        return super.onTouchEvent(event)
    }

    companion object {
        /**
         * 默认选中的选项
         */
        const val DEFAULT_POSITION = 0
    }
}
