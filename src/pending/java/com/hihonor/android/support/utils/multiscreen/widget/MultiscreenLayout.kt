/*
 * A ViewGroup that arranges its children in a horizontal row, a vertical column, or by relative
 * anchor rules, chosen by msLayoutType. The linear modes are handled by Linear and the relative
 * mode by Relative, which call back into the internal helpers here to measure and place children.
 * onMeasure first refreshes mMargin and mGutter from per-screen-class configs, so span widths
 * (getChildWidthBySpan) and ratio heights (getChildHeightRatio) use values for the current screen.
 * LayoutParams read their XML attributes through the static map from styleable index to verb code.
 * Children can be hidden per screen class by pane type, and the view can be clipped to a rounded
 * outline.
 */
package com.hihonor.android.support.utils.multiscreen.widget

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import com.hihonor.android.support.R
import com.hihonor.android.support.utils.multiscreen.ScreenCompat
import com.hihonor.android.support.utils.multiscreen.layout.Linear
import com.hihonor.android.support.utils.multiscreen.layout.Relative
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.math.abs

/**
 * MultiscreenLayout is a views ViewGroup . it implements an linear 、 relative layout using same xml.
 * the views can be used for responsive layout in screen 、 window 、 foldable screen Unfolding.
 * The rules support modifying at runtime.
 */
class MultiscreenLayout : ViewGroup {

    companion object {
        /**
         * Verb codes stored as values in map; the LayoutParams XML constructor switches on them.
         * Together with MS_HEIGHT_RATIO they are unique within 0..14.
         */
        const val MS_DP_SPAN = 4 // span by dp
        const val MS_COLUMN_SPAN = 1 // span by column
        const val MS_GUTTER_SPAN = 2 // span by gutter
        const val MS_MARGIN_SPAN = 3 // span by margin
        const val MS_PANE_TYPE = 5 // show pane only

        /**
         * UNSPECIFIED_GRAVITY is the default LayoutParams.gravity. NONE and ALL are paneType bit
         * masks, and a paneType of ALL makes applyChildPane leave visibility untouched.
         */
        const val UNSPECIFIED_GRAVITY = -1
        const val NONE = 0x00000000
        const val ALL = 0x000000FF

        const val MATCH_PARENT = -1
        const val WRAP_CONTENT = -2

        // relative
        const val TOP_TO_TOP_OF = 0
        /**
         * Indices into LayoutParams.mRules, 0..7; RULE_COUNT is how many entries the copy
         * constructor copies.
         */
        const val TOP_TO_BOTTOM_OF = 1
        const val BOTTOM_TO_TOP_OF = 2
        const val BOTTOM_TO_BOTTOM_OF = 3
        const val START_TO_START_OF = 4
        const val START_TO_END_OF = 5
        const val END_TO_START_OF = 6
        const val END_TO_END_OF = 7

        const val RULE_COUNT = 8

        /**
         * These XML verb codes differ from the mRules indices above; the LayoutParams XML
         * constructor moves each parsed anchor into its mRules slot.
         */
        const val MS_TOP_TO_TOP_OF = 6 // top align to topOf
        const val MS_TOP_TO_BOTTOM_OF = 7 // top align to bottomOf
        const val MS_BOTTOM_TO_TOP_OF = 8 // bottom align to topOf
        const val MS_BOTTOM_TO_BOTTOM_OF = 9 // bottom align to bottomOf
        const val MS_START_TO_START_OF = 10 // start align to start of
        const val MS_START_TO_END_OF = 11 // start align to end of
        const val MS_END_TO_START_OF = 12 // end align to start of
        const val MS_END_TO_END_OF = 13 // end align to end of
        const val MS_GRAVITY = 14 // gravity

        /**
         * VERB_COUNT is only the initial capacity of map.
         */
        const val VERB_COUNT = 15
        /**
         * Keys are R.styleable.MultiscreenLayout_Layout attribute indices and values are verb
         * codes, filled once in the companion init.
         */
        @JvmField
        val map = SparseIntArray(VERB_COUNT)

        /**
         * MEDIUM, SMALL and LARGE are the bits 2, 1 and 4 that isMatchType derives from grid sizes
         * 8, anything else, and 12.
         */
        const val MEDIUM = 2

        const val DEFAULT_RATIO = 0.0f
        const val MS_HEIGHT_RATIO = 0 // height by ratio

        const val SMALL = 1;
        const val LARGE = 4;
        /**
         * Values of msLayoutType; onMeasure and onLayout send any value other than HORIZONTAL or
         * VERTICAL to the relative path.
         */
        const val HORIZONTAL = 0
        const val VERTICAL = 1
        const val RELATIVE = 2


        init {
            map.append(R.styleable.MultiscreenLayout_Layout_android_layout_gravity, MS_GRAVITY)
            map.append(R.styleable.MultiscreenLayout_Layout_layout_msHeightRatio, MS_HEIGHT_RATIO)
            map.append(R.styleable.MultiscreenLayout_Layout_layout_msColumnSpan, MS_COLUMN_SPAN)
            map.append(R.styleable.MultiscreenLayout_Layout_layout_msGutterSpan, MS_GUTTER_SPAN)
            map.append(R.styleable.MultiscreenLayout_Layout_layout_msMarginSpan, MS_MARGIN_SPAN)
            map.append(R.styleable.MultiscreenLayout_Layout_layout_msDpSpan, MS_DP_SPAN)


            map.append(R.styleable.MultiscreenLayout_Layout_layout_msPaneType, MS_PANE_TYPE)

            map.append(R.styleable.MultiscreenLayout_Layout_layout_msTop_toTopOf, MS_TOP_TO_TOP_OF)
            map.append(
                R.styleable.MultiscreenLayout_Layout_layout_msTop_toBottomOf,
                MS_TOP_TO_BOTTOM_OF
            )
            map.append(
                R.styleable.MultiscreenLayout_Layout_layout_msBottom_toTopOf,
                MS_BOTTOM_TO_TOP_OF
            )
            map.append(
                R.styleable.MultiscreenLayout_Layout_layout_msBottom_toBottomOf,
                MS_BOTTOM_TO_BOTTOM_OF
            )
            map.append(
                R.styleable.MultiscreenLayout_Layout_layout_msStart_toStartOf,
                MS_START_TO_START_OF
            )
            map.append(R.styleable.MultiscreenLayout_Layout_layout_msStart_toEndOf, MS_START_TO_END_OF)
            map.append(R.styleable.MultiscreenLayout_Layout_layout_msEnd_toStartOf, MS_END_TO_START_OF)
            map.append(R.styleable.MultiscreenLayout_Layout_layout_msEnd_toEndOf, MS_END_TO_END_OF)
        }

        /**
         * Parses a ratio such as "4:5" into 4/5 = 0.8, using only the first two parts, so "4:5:6"
         * also gives 0.8. A non-positive part, a non-number or blank input gives DEFAULT_RATIO
         * (0). A single number such as "1.5" is returned as is.
         */
        @JvmStatic
        fun parseFloatRatio(param: String): Float {
            if (param.isNotEmpty() && param.isNotBlank()) {
                // get ratio, Similar to 4:5
                val split = param.split(":")
                if (split.size >= 2) {
                    return try {
                        val first = split[0].toFloat()
                        val second = split[1].toFloat()
                        if (first > 0 && second > 0) {
                            abs(first / second)
                        } else {
                            DEFAULT_RATIO
                        }
                    } catch (ignore: Throwable) {
                        DEFAULT_RATIO
                    }
                } else if (split.isNotEmpty()) {
                    try {
                        // A lone negative or zero value passes through unchanged here, but
                        // getChildHeightRatio ignores any ratio that is not positive.
                        return param.toFloat()
                    } catch (ignore: Throwable) {
                    }
                }
            }
            return DEFAULT_RATIO
        }
    }

    // 将Margin作为边距
    private var mMargin = 0
    /**
     * mMargin and mGutter hold pixel values for the current screen class. onMeasure sets them
     * before delegating, and getChildWidthBySpan reads them.
     */
    private var mGutter = 0
    /**
     * Per-screen-class pixel configs built from msMargin/msGutter. Entries that were negative stay
     * -1, so getMargin/getGutter fall back to ScreenCompat defaults.
     */
    private val margins: IntArray
    private val gutters: IntArray
    /**
     * Starts at -1 so the first onRtlPropertiesChanged call always counts as a change.
     */
    private var mLayoutDirection = -1
    private var msLayoutType = 0
    /**
     * Bit mask matched against the screen class by getEdgeOffset. The default 0 never matches,
     * because (0 and type) is 0 while type is at least 1.
     */
    private var msEdgeType = 0


    /**
     * Layout delegates that receive this view and call its internal helpers.
     */
    private val linear = Linear(this)
    private val relative = Relative(this)
    private val cornerColor: ColorStateList
    /**
     * Computed once, on first use.
     */
    private val isCutout: Boolean by lazy {
        ScreenCompat.isCutout(context)
    }

    /**
     * Default gravity START|TOP, replaced only when android:gravity is set to a non-negative
     * value.
     */
    internal var mGravity = Gravity.START or Gravity.TOP

    /**
     * Exposes the protected suggested minimum sizes to the delegates.
     */
    internal val suggestedMinHeight: Int
        get() {
            return suggestedMinimumHeight
        }
    internal val suggestedMinWidth: Int
        get() {
            return suggestedMinimumWidth
        }

    val isRtl: Boolean
        get() {
            // RTL is reported only when the app declares RTL support and the resolved layout
            // direction is RTL.
            return context.applicationInfo.flags and ApplicationInfo.FLAG_SUPPORTS_RTL != 0 && View.LAYOUT_DIRECTION_RTL == layoutDirection
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    ) {

    }

    /**
     * All shorter constructors end here. ScreenCompat.init runs first so that the later
     * ScreenCompat parsing and pixel conversion have their context.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        ScreenCompat.init(context)
        val typed = context.obtainStyledAttributes(
            attrs,
            R.styleable.MultiscreenLayout,
            defStyleAttr,
            defStyleRes
        )
        // Keeps the attribute data so view inspection tools can show where each value came from.
        saveAttributeDataForStyleable(
            context,
            R.styleable.MultiscreenLayout,
            attrs,
            typed,
            defStyleAttr,
            defStyleRes
        )
        val cornerColorDefault = typed.getColorStateList(R.styleable.MultiscreenLayout_msCornerColor)
        // With no msCornerColor, the corner color falls back to transparent.
        cornerColor = cornerColorDefault ?: ColorStateList.valueOf(Color.TRANSPARENT)

        // Both default to 0, so an undeclared layout type is HORIZONTAL and no edge offset
        // applies.
        msEdgeType = typed.getInt(R.styleable.MultiscreenLayout_msEdgeType, 0)
        msLayoutType = typed.getInt(R.styleable.MultiscreenLayout_msLayoutType, 0)

        // A missing attribute becomes an empty string, which is what ScreenCompat.parseIntParam
        // receives.
        val gutterConfig = typed.getString(R.styleable.MultiscreenLayout_msGutter) ?: ""
        val marginConfig = typed.getString(R.styleable.MultiscreenLayout_msMargin) ?: ""

        // Each parsed entry is converted in place to pixels by getConfigPixel; negative entries
        // become -1.
        gutters = ScreenCompat.parseIntParam(gutterConfig).apply {
            for ((index, gutterValue) in this.withIndex()) {
                this[index] = getConfigPixel(gutterValue)
            }
        }
        margins = ScreenCompat.parseIntParam(marginConfig).apply {
            for ((index, gutterValue) in this.withIndex()) {
                this[index] = getConfigPixel(gutterValue)
            }
        }
        val radius = typed.getDimensionPixelSize(R.styleable.MultiscreenLayout_android_radius, 0)
        // -1 marks android:gravity as absent, so mGravity keeps its default.
        val gravity = typed.getInt(R.styleable.MultiscreenLayout_android_gravity, -1)
        if (gravity >= 0) {
            mGravity = gravity
        }
        typed.recycle()

        outlineProvider = object : ViewOutlineProvider() {

            // Insets the rounded rect by half the edge offset on each side. With a margin of 16px,
            // getEdgeOffset is 32, so a 360px-wide view gets a rect from 16 to 344.
            override fun getOutline(view: View, outline: Outline) {
                val margin = getEdgeOffset() / 2
                outline.setRoundRect(
                    Rect(margin, 0, view.measuredWidth - margin, view.measuredHeight),
                    mRadius.toFloat()
                )
            }
        }

        // Assigned after the provider is installed, because the setter calls invalidateOutline,
        // which should then use this provider.
        mRadius = radius
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams {
        return LayoutParams(context, attrs)
    }

    /**
     * Defaults depend on the layout type: VERTICAL children fill the width, and the other types
     * wrap both dimensions.
     */
    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return when (msLayoutType) {
            RELATIVE -> {
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            VERTICAL -> {
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            else -> {
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * The branches look identical, but the smart cast picks a different constructor. A
     * LayoutParams source keeps its spans, ratio, pane and rules; a MarginLayoutParams source
     * keeps its margins; anything else keeps only width and height.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return when (lp) {
            is LayoutParams -> {
                LayoutParams(lp)
            }
            is MarginLayoutParams -> {
                LayoutParams(lp)
            }
            else -> {
                LayoutParams(lp)
            }
        }
    }

    /**
     * Only this class's LayoutParams pass, so ViewGroup converts any other params through
     * generateLayoutParams(lp).
     */
    override fun checkLayoutParams(lp: ViewGroup.LayoutParams?): Boolean {
        return lp is LayoutParams
    }

    override fun getAccessibilityClassName(): CharSequence {
        return MultiscreenLayout::class.java.name
    }

    /**
     * according childWidth and height ratio rule, Returns the height of child view.
     *
     * @param lp value of [MultiscreenLayout.LayoutParams]
     * @param width width of child view.
     */
    internal fun getChildHeightRatio(lp: LayoutParams, width: Int): Int {
        // Applies only when height is not a fixed size (<= 0), the width is known and the ratio is
        // positive. For example, width 400 with "4:5" (0.8) gives 500. -1 means no ratio height
        // applies.
        val ratioValue = lp.heightRatioValue
        if (lp.height <= 0 && width > 0 && ratioValue > 0f) {
            return (width / ratioValue).toInt()
        }
        return -1
    }

    /**
     * according parent width and spans rule, get the width of child view.
     */
    internal fun getChildWidthBySpan(lp: LayoutParams): Int {
        // Each span config is first resolved for the current screen class. If all four are unset
        // (-1), -1 means no span width. Otherwise the unset parts count as 0 and the width is
        // margins times mMargin, plus gutters times mGutter, plus the converted dp value, plus the
        // column width from ScreenCompat.calcViewWidth. For example, 2 margins at 16px add 32.
        val column = getSpanValue(lp.columnSpans)
        val gutter = getSpanValue(lp.gutterSpans)
        val margin = getSpanValue(lp.marginSpans)
        val dp = getSpanValue(lp.dpSpans)

        if (column != -1 || gutter != -1 || margin != -1 || dp != -1) {
            return ((if (margin >= 0) margin else 0) * mMargin + (if (gutter >= 0) gutter else 0) * mGutter + ScreenCompat.getPixel(
                resources,
                if (dp >= 0) dp else 0
            ) + ScreenCompat.calcViewWidth(context, if (column >= 0) column else 0, mMargin, mGutter)).toInt()
        }
        return -1
    }

    /**
     * 构建参数 一档 二档 三档
     */
    fun setGutters(smallGutter: Int, mediumGutter: Int, largeGutter: Int) {
        // Values for the small, medium and large screen classes. Each is converted by
        // getConfigPixel, so a negative value leaves that class on the ScreenCompat default.
        applyArrayConfig(gutters, smallGutter, mediumGutter, largeGutter)
    }

    fun setMargins(smallMargin: Int, mediumMargin: Int, largeMargin: Int) {
        applyArrayConfig(margins, smallMargin, mediumMargin, largeMargin)
    }

    /**
     * The layout is requested again only when the type actually changes.
     */
    fun setEdgeType(type: Int) {
        if (msEdgeType != type) {
            msEdgeType = type
            requestLayout()
        }
    }

    fun setLayoutType(type: Int) {
        if (msLayoutType != type) {
            msLayoutType = type
            requestLayout()
        }
    }

    /**
     * Converts all three values first, stores them through ScreenCompat.applyArrayConfig, and then
     * requests layout so the next onMeasure reads them.
     */
    private fun applyArrayConfig(target: IntArray, small: Int, medium: Int, large: Int) {
        ScreenCompat.applyArrayConfig(target, getConfigPixel(small), getConfigPixel(medium), getConfigPixel(large))
        requestLayout()
    }

    /**
     * A negative input maps to the -1 sentinel instead of being converted, so "unset" survives the
     * conversion.
     */
    private fun getConfigPixel(pixel: Int): Int {
        return if (pixel >= 0) {
            ScreenCompat.getPixel(resources, pixel)
        } else {
            -1
        }
    }

    private val screenWidth: Int
        get() = ScreenCompat.getScreenWidth(context, isCutout)

    /**
     * Folds every negative result into -1, the single "unset" value that getChildWidthBySpan
     * tests.
     */
    private fun getSpanValue(spans: IntArray): Int {
        return ScreenCompat.calcParam(context, spans).run {
            if (this < 0) -1 else this
        }
    }

    fun getGutter(): Int {
        // Inside ScreenCompat.run, this is ScreenCompat, so the view's context and resources need
        // the qualified this. A negative configured gutter falls back to ScreenCompat.getGutter.
        return ScreenCompat.run {
            calcParam(this@MultiscreenLayout.context, gutters).let {
                if (it < 0) getGutter(this@MultiscreenLayout.resources) else it
            }
        }
    }

    fun getMargin(): Int {
        return ScreenCompat.run {
            calcParam(this@MultiscreenLayout.context, margins).let {
                if (it < 0) getMargin(this@MultiscreenLayout.context) else it
            }
        }
    }

    /**
     * Grid size 12 maps to bit 4, 8 to bit 2 and anything else to 1, and pane is a bit mask. For
     * example, pane 6 matches on grid 8 (6 and 2 = 2) but not on grid 4 (6 and 1 = 0).
     */
    private fun isMatchType(pane: Int): Boolean {
        val type = when (ScreenCompat.getGridSize(context)) {
            12 -> 4
            8 -> 2
            else -> 1
        }
        return (pane and type) == type
    }

    /**
     * Margin and gutter must be refreshed before delegating, because the delegates' span widths
     * read mMargin and mGutter.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mMargin = getMargin()
        mGutter = getGutter()
        when (msLayoutType) {
            HORIZONTAL -> {
                linear.measureHorizontal(widthMeasureSpec, heightMeasureSpec)
            }
            VERTICAL -> {
                linear.measureVertical(widthMeasureSpec, heightMeasureSpec)
            }
            else -> {
                relative.measureRelative(widthMeasureSpec, heightMeasureSpec)
            }
        }

    }

    /**
     * The relative path does not take the bounds passed here.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        when (msLayoutType) {
            HORIZONTAL -> {
                linear.layoutHorizontal(left, top, right, bottom)
            }
            VERTICAL -> {
                linear.layoutVertical(left, top, right, bottom)
            }
            else -> {
                relative.layoutRelative()
            }
        }
    }

    /**
     * Only a real direction change triggers a relayout, and only in HORIZONTAL mode.
     */
    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        if (layoutDirection != mLayoutDirection) {
            mLayoutDirection = layoutDirection
            if (msLayoutType == HORIZONTAL) {
                // 只在RTL才需要主动刷新
                requestLayout()
            }
        }
    }

    /**
     * Runs on every layout request, whatever the layout type.
     */
    override fun requestLayout() {
        super.requestLayout()
        // may be called from the super constructor before relative is initialized
        this.relative?.resetHierarchy()
    }

    /**
     * 设置圆角
     */
    var mRadius: Int = 0
        set(value) {
            field = value
            handleEdgeRadius()
        }

    private fun handleEdgeRadius() {
        // A radius of 0 turns clipping off.
        clipToOutline = mRadius > 0
        invalidateOutline();
    }

    /**
     * Exposes the protected measureChildWithMargins and setMeasuredDimension to the delegates.
     */
    internal fun applyMeasureChildWithMargins(
        child: View,
        parentWFSpec: Int,
        widthUsed: Int,
        parentHFSpec: Int,
        heightUsed: Int
    ) {
        measureChildWithMargins(child, parentWFSpec, widthUsed, parentHFSpec, heightUsed)
    }

    internal fun applyMeasuredDimension(measuredWidth: Int, measuredHeight: Int) {
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * For any paneType other than ALL, visibility is set on every call, overriding VISIBLE,
     * INVISIBLE or GONE set elsewhere. For example, paneType 1 on a grid of 12 hides the child.
     */
    internal fun applyChildPane(child: View, lp: LayoutParams) {
        if (lp.paneType == ALL) {
            return
        }
        child.visibility = if (isMatchType(lp.paneType)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    internal fun setChildFrame(
        child: View,
        left: Int, top: Int, childWidth: Int, childHeight: Int
    ) {
        // Turns a size into right/bottom edges: left 10 and width 100 give right 110.
        child.layout(left, top, left + childWidth, top + childHeight)
    }

    /**
     * Twice the current margin when msEdgeType matches the screen class; the outline provider
     * halves it into a per-side inset.
     */
    fun getEdgeOffset(): Int {
        return if (this.isMatchType(msEdgeType)) {
            getMargin()*2
        } else {
            0
        }
    }

    /**
     * Holds raw span strings from XML. They are parsed lazily into arrays on first read, so later
     * changes to the strings are not seen by an already-read array.
     */
    class LayoutParams : MarginLayoutParams {
        /**
         * 与父容器对齐方式
         */
        var gravity = UNSPECIFIED_GRAVITY

        /**
         * 子视图在父容器中占用的栅格列数配置。
         */
        private var columnSpan = ""
        private var gutterSpan = ""

        /**
         * 宽度中额外计入的margin个数配置。
         */
        private var marginSpan = ""

        /**
         * 宽度中额外计入的dp值配置。
         */
        private var dpSpan = ""

        /**
         * 使新建视图的顶部与另一个视图顶部对齐。
         */
        var topToTop: Int = -1

        /**
         * 使新建视图的顶部与另一个视图底部对齐。
         */
        var topToBottom: Int = -1

        /**
         * 使新建视图的底部与另一个视图顶部对齐。
         */
        var bottomToTop: Int = -1

        /**
         * 使新建视图的底部与另一个视图底部对齐。
         */
        var bottomToBottom: Int = -1

        /**
         * 使新建视图的头部与另一个视图头部对齐。
         */
        var startToStart: Int = -1

        /**
         * 使新建视图的头部与另一个视图尾部对齐。
         */
        var startToEnd: Int = -1

        /**
         * 使新建视图的尾部与另一个视图头部对齐。
         */
        var endToStart: Int = -1

        /**
         * 使新建视图的尾部与另一个视图尾部对齐。
         */
        var endToEnd: Int = -1

        /**
         * 仅在匹配的窗口类型下显示，可使用|组合多种类型。
         *
         * 默认：ALL
         */
        var paneType: Int = ALL
        /**
         * Anchor view ids indexed by TOP_TO_TOP_OF..END_TO_END_OF, filled by the XML and copy
         * constructors.
         */
        var mRules = IntArray(8)

        val columnSpans: IntArray by lazy { ScreenCompat.parseIntParam(columnSpan) }
        val gutterSpans: IntArray by lazy { ScreenCompat.parseIntParam(gutterSpan) }
        val marginSpans: IntArray by lazy { ScreenCompat.parseIntParam(marginSpan) }
        val dpSpans: IntArray by lazy { ScreenCompat.parseIntParam(dpSpan) }

        internal var mLeft = 0
        internal var mTop = 0
        internal var mBottom = 0
        internal var mRight = 0
        /**
         * 0 means no ratio; getChildHeightRatio needs a positive value.
         */
        var heightRatioValue = 0.0f

        constructor(width: Int, height: Int) : super(width, height)
        /**
         * The raw strings are copied rather than the parsed arrays, so the copy parses its own on
         * first read.
         */
        constructor(source: LayoutParams) : super(source) {
            this.gravity = source.gravity
            this.columnSpan = source.columnSpan
            this.gutterSpan = source.gutterSpan
            this.marginSpan = source.marginSpan
            this.dpSpan = source.dpSpan
            this.heightRatioValue = source.heightRatioValue
            this.paneType = source.paneType
            this.topToTop = source.topToTop
            this.topToBottom = source.topToBottom
            this.bottomToTop = source.bottomToTop
            this.bottomToBottom = source.bottomToBottom
            this.startToStart = source.startToStart
            this.startToEnd = source.startToEnd
            this.endToStart = source.endToStart
            this.endToEnd = source.endToEnd
            System.arraycopy(source.mRules, TOP_TO_TOP_OF, mRules, TOP_TO_TOP_OF, RULE_COUNT)
        }

        /**
         * These keep only the base size and margin fields, leaving spans empty and paneType at
         * ALL.
         */
        constructor(source: MarginLayoutParams?) : super(source)
        constructor(source: ViewGroup.LayoutParams?) : super(source)

        /**
         * Visits only the attributes actually present, in whatever order they come, and uses map
         * to turn each index into a verb code. Anchors default to -1 when the reference cannot be
         * resolved.
         */
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            val a =
                c.obtainStyledAttributes(attrs, R.styleable.MultiscreenLayout_Layout)
            val index = a.indexCount
            for (i in 0 until index) {
                val attr = a.getIndex(i)
                when (map[attr]) {
                    MS_HEIGHT_RATIO -> {
                        val ratio = a.getString(attr) ?: ""
                        heightRatioValue = parseFloatRatio(ratio)
                    }
                    MS_COLUMN_SPAN -> {
                        val spans = a.getString(attr) ?: ""
                        this.columnSpan = spans
                    }
                    MS_GUTTER_SPAN -> {
                        val gutterSpans = a.getString(attr) ?: ""
                        this.gutterSpan = gutterSpans
                    }
                    MS_MARGIN_SPAN -> {
                        val marginSpans = a.getString(attr) ?: ""
                        this.marginSpan = marginSpans
                    }
                    MS_DP_SPAN -> {
                        val dpSpans = a.getString(attr) ?: ""
                        this.dpSpan = dpSpans
                    }
                    MS_TOP_TO_TOP_OF -> topToTop = a.getResourceId(attr, -1)
                    MS_TOP_TO_BOTTOM_OF -> topToBottom = a.getResourceId(attr, -1)
                    MS_BOTTOM_TO_TOP_OF -> bottomToTop = a.getResourceId(attr, -1)
                    MS_BOTTOM_TO_BOTTOM_OF -> bottomToBottom = a.getResourceId(attr, -1)
                    MS_START_TO_START_OF -> startToStart = a.getResourceId(attr, -1)
                    MS_START_TO_END_OF -> startToEnd = a.getResourceId(attr, -1)
                    MS_END_TO_START_OF -> endToStart = a.getResourceId(attr, -1)
                    MS_END_TO_END_OF -> endToEnd = a.getResourceId(attr, -1)
                    // Keeps the current value when the attribute cannot be read.
                    MS_PANE_TYPE -> paneType = a.getInt(attr, paneType)
                    MS_GRAVITY -> gravity = a.getInt(attr, gravity)
                }
            }

            // The anchor fields are copied into mRules only after the loop, since the attributes
            // may arrive in any order.
            mRules[TOP_TO_TOP_OF] = topToTop
            mRules[TOP_TO_BOTTOM_OF] = topToBottom
            mRules[BOTTOM_TO_TOP_OF] = bottomToTop
            mRules[BOTTOM_TO_BOTTOM_OF] = bottomToBottom
            mRules[START_TO_START_OF] = startToStart
            mRules[START_TO_END_OF] = startToEnd
            mRules[END_TO_START_OF] = endToStart
            mRules[END_TO_END_OF] = endToEnd
            a.recycle()
        }
    }
}
