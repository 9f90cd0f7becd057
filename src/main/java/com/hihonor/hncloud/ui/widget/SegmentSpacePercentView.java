/*
 * Draws a horizontal bar split into colored segments, one per SpacePercentItem in
 * spacePercentList, sized by value relative to max, over a rounded background in
 * progressBackground. onMeasure stores the content width in realWidth and totalWidth, which onDraw
 * reads. onDraw first estimates the total width with each segment raised to at least
 * minSegmentWidth plus one spaceGap; if that fits, segments are drawn directly, otherwise small
 * segments are pinned at the minimum and the rest rescaled to fill what remains. setMax does not
 * invalidate, so max should be set before the list that triggers a redraw.
 */
package com.hihonor.hncloud.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.hihonor.hncloud.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.ShareCloudTools;
import unnamed.SpacePercentItem;

/**
 * 分段显示空间占比，支持圆角
 **/
public class SegmentSpacePercentView extends View {
    /**
     * Content height used when the height spec is not EXACTLY.
     */
    public final int defaultHeight = dpToPx(24);
    public final Paint paint = new Paint();
    public final float roundRadius = dpToPx(3);
    public final float spaceGap = dpToPx(1);
    public final float minSegmentWidth = dpToPx(2);
    /**
     * Background color; only the two-argument constructor reads it from attributes, so the other
     * constructors leave it 0, which is transparent.
     */
    public int progressBackground;
    public List spaceValueList = new ArrayList();
    public List colorList = new ArrayList();
    public List spacePercentList = new ArrayList();
    /**
     * Working width: reset from totalWidth at the start of each draw and reduced in the overflow
     * path.
     */
    public float realWidth;
    public float totalWidth;
    /**
     * Denominator for every segment's share; a value at or above max in a single-item list fills
     * the whole bar.
     */
    public float max;

    public final HashSet minWidthIndexes = new HashSet();
    /**
     * Per-index widths for the overflow path; every index gets an entry, pinned ones from the
     * first loop and the rest from the rescale loop, before the draw loop unboxes them.
     */
    public final HashMap segmentWidths = new HashMap();

    public SegmentSpacePercentView(Context context) {
        super(context);
    }

    /**
     * Converts dp to pixels with the current density and truncates, e.g. 3 dp at density 2.75
     * gives 8.25 and then 8.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                this.getResources().getDisplayMetrics());
    }

    /**
     * Resetting clears the color and stroke cap left by earlier drawing before the fill settings
     * are applied.
     */
    public final void initPaint() {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public List<Integer> getColorList() {
        return colorList;
    }

    public float getMax() {
        return max;
    }

    public List<Float> getSpaceValueList() {
        return spaceValueList;
    }

    public List<SpacePercentItem> getmSpacePercentList() {
        return spacePercentList;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int saveCount = canvas.save();
        // Only a horizontal shift: x 0 becomes the content start, while segments span the full
        // view height including vertical padding.
        canvas.translate((float) this.getPaddingLeft(), 0.0F);
        this.realWidth = this.totalWidth;
        this.initPaint();
        this.paint.setColor(this.progressBackground);
        RectF backGroundRect = new RectF(0.0F, 0.0F, this.realWidth, (float) this.getHeight());
        Path rectPath = new Path();
        rectPath.addRoundRect(backGroundRect, this.roundRadius, this.roundRadius, Path.Direction.CCW);
        // Clipping to the rounded outline gives the square segment rectangles rounded ends.
        canvas.clipPath(rectPath);
        canvas.drawRoundRect(backGroundRect, this.roundRadius, this.roundRadius, this.paint);
        float preWidth = 0.0F;
        if (CollectionUtils.isEmpty(spacePercentList)) {
            ShareCloudTools.logWarning("SegmentSpacePercentView", "drawSegmentProgress mSpaceValueList is null ");
        } else {
            // Estimate pass: each non-negative item takes its share of the width left after the
            // gaps between items, at least minSegmentWidth, plus one gap. Example with width 300,
            // gap 1, minimum 2, max 100 and values 50, 0.1, 49.9: 149 + 1, 2 + 1 and 148.7 + 1 sum
            // to 302.7, which exceeds 300 and selects the overflow path.
            float realTotalWidth = 0.0F;
            int spaceCount = this.spacePercentList.size();
            for (int index = 0; index < spaceCount; ++index) {
                float spaceValue = ((SpacePercentItem) this.spacePercentList.get(index)).value;
                ShareCloudTools.logDebug("SegmentSpacePercentView", "spaceValue: " + spaceValue);
                if (!(spaceValue < 0.0F)) {
                    realTotalWidth += Math.max((this.realWidth - (float) (spaceCount - 1) * this.spaceGap) * spaceValue / this.max, this.minSegmentWidth) + this.spaceGap;
                    // A single full item sets the estimate to exactly the width, which is not
                    // greater than totalWidth, so the direct path draws it.
                    if (spaceValue >= this.max && spaceCount == 1) {
                        realTotalWidth = this.realWidth;
                        break;
                    }
                }
            }

            if (realTotalWidth > this.totalWidth) {
                this.initPaint();
                this.paint.setStrokeCap(Paint.Cap.ROUND);
                // Same example: 300 minus two gaps leaves 298 for the segments.
                this.realWidth -= (float) (this.spacePercentList.size() - 1) * this.spaceGap;
                this.segmentWidths.clear();

                this.minWidthIndexes.clear();
                // Gap strips use the card background color so they read as cuts between segments.
                int backgroundColor = this.getContext().getColor(R.color.magic_listcard_bg);
                int smallSpaceCount = 0;

                int index;
                for (index = 0; index < this.spacePercentList.size(); ++index) {
                    float value = ((SpacePercentItem) this.spacePercentList.get(index)).value;
                    // Items at or below zero are never pinned; they join the rescale pass with
                    // their own value, so a zero item gets zero width but still a gap.
                    if (!(value <= 0.0F)) {
                        float realWidth = value / this.max * this.realWidth;
                        if (realWidth < this.minSegmentWidth) {
                            ++smallSpaceCount;
                            this.minWidthIndexes.add(index);
                            this.segmentWidths.put(index, this.minSegmentWidth);
                        }
                    }
                }

                float noMinValueTotal = 0.0F;

                for (index = 0; index < this.spacePercentList.size(); ++index) {
                    if (!this.minWidthIndexes.contains(index)) {
                        noMinValueTotal += ((SpacePercentItem) this.spacePercentList.get(index)).value;
                    }
                }

                // Pinned segments' space is taken out before rescaling: 298 minus 2 leaves 296,
                // and 50 and 49.9 over a total of 99.9 give about 148.15 and 147.85, so segments
                // and gaps add up to 300.
                this.realWidth -= (float) smallSpaceCount * this.minSegmentWidth;

                for (index = 0; index < this.spacePercentList.size(); ++index) {
                    if (!this.minWidthIndexes.contains(index)) {
                        float realWidth = ((SpacePercentItem) this.spacePercentList.get(index)).value;
                        float newWidth = this.realWidth * realWidth / noMinValueTotal;
                        this.segmentWidths.put(index, newWidth);
                    }
                }

                preWidth = 0.0F;

                for (index = 0; index < this.spacePercentList.size(); ++index) {
                    this.paint.setColor(((SpacePercentItem) this.spacePercentList.get(index)).color);
                    float progressWidth = (Float) this.segmentWidths.get(index);
                    // Layout direction 1 is right-to-left: the same widths are placed from the
                    // right edge of the content width.
                    if (this.getLayoutDirection() == 1) {
                        canvas.drawRect(this.totalWidth - (preWidth + progressWidth), 0.0F, this.totalWidth - preWidth, (float) this.getHeight(), this.paint);
                        this.paint.setColor(backgroundColor);
                        canvas.drawRect(this.totalWidth - (preWidth + progressWidth) - this.spaceGap, 0.0F, this.totalWidth - (preWidth + progressWidth), (float) this.getHeight(), this.paint);
                    } else {
                        canvas.drawRect(preWidth, 0.0F, preWidth + progressWidth, (float) this.getHeight(), this.paint);
                        this.paint.setColor(backgroundColor);
                        canvas.drawRect(preWidth + progressWidth, 0.0F, preWidth + progressWidth + this.spaceGap, (float) this.getHeight(), this.paint);
                    }

                    // Each segment's trailing gap, including the last one, advances the running
                    // offset; anything past the width is clipped.
                    preWidth += progressWidth + this.spaceGap;
                    ShareCloudTools.logInfo("SegmentSpacePercentView", "preWidth: " + preWidth);
                }
            } else {
                this.initPaint();
                ShareCloudTools.logDebug("SegmentSpacePercentView", "realWidth: " + this.realWidth);
                this.paint.setStrokeCap(Paint.Cap.ROUND);
                int spaceCount1 = this.spacePercentList.size();
                int backgroundColor = this.getContext().getColor(R.color.magic_listcard_bg);

                for (int index = 0; index < spaceCount1; ++index) {
                    float spaceValue = ((SpacePercentItem) this.spacePercentList.get(index)).value;
                    // Negative items are skipped here, drawing neither segment nor gap.
                    if (!(spaceValue < 0.0F)) {
                        float progressWidth = Math.max((this.realWidth - (float) (spaceCount1 - 1) * this.spaceGap) * spaceValue / this.max, this.minSegmentWidth);
                        if (spaceValue >= this.max && spaceCount1 == 1) {
                            progressWidth = this.realWidth;
                        }

                        ShareCloudTools.logDebug("SegmentSpacePercentView", "progressWith: " + progressWidth + "  preWith:" + preWidth);
                        this.paint.setColor(((SpacePercentItem) this.spacePercentList.get(index)).color);
                        // In this path realWidth still equals totalWidth, so mirroring from it
                        // matches the overflow path.
                        if (this.getLayoutDirection() == 1) {
                            canvas.drawRect(this.realWidth - (preWidth + progressWidth), 0.0F, this.realWidth - preWidth, (float) this.getHeight(), this.paint);
                            this.paint.setColor(backgroundColor);
                            canvas.drawRect(this.realWidth - (preWidth + progressWidth) - this.spaceGap, 0.0F, this.realWidth - (preWidth + progressWidth), (float) this.getHeight(), this.paint);
                        } else {
                            canvas.drawRect(preWidth, 0.0F, preWidth + progressWidth, (float) this.getHeight(), this.paint);
                            this.paint.setColor(backgroundColor);
                            canvas.drawRect(preWidth + progressWidth, 0.0F, preWidth + progressWidth + this.spaceGap, (float) this.getHeight(), this.paint);
                        }

                        preWidth += progressWidth + this.spaceGap;
                    }
                }

                // Both paths restore the canvas, undoing the translation and clip.
                canvas.restoreToCount(saveCount);
                return;
            }
        }

        canvas.restoreToCount(saveCount);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is taken from the spec size whatever its mode.
        int mDefaultWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int specModeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int mDefaultHeight = specSizeHeight;
        // Height: EXACTLY uses the spec size, AT_MOST takes the smaller of padding plus
        // defaultHeight and the spec size, and UNSPECIFIED takes padding plus defaultHeight; e.g.
        // 72 px desired under AT_MOST 50 gives 50.
        if (specModeHeight != View.MeasureSpec.EXACTLY) {
            int desired = this.getPaddingTop() + this.getPaddingBottom() + this.defaultHeight;
            if (specModeHeight == View.MeasureSpec.AT_MOST) {
                mDefaultHeight = Math.min(desired, specSizeHeight);
            } else {
                mDefaultHeight = desired;
            }
        }

        this.setMeasuredDimension(mDefaultWidth, mDefaultHeight);
        // Horizontal padding is removed, so onDraw works in content width.
        this.realWidth = (float) this.getMeasuredWidth() - (float) this.getPaddingRight() - (float) this.getPaddingLeft();
        this.totalWidth = this.realWidth;
    }

    public void setColorList(List<Integer> list) {
        this.colorList = list;
    }

    /**
     * Does not invalidate; the new max shows on the next draw.
     */
    public void setMax(float mMax) {
        this.max = mMax;
    }

    public void setSpacePercentList(List<SpacePercentItem> list) {
        // Redraws with the new items; the list is kept by reference.
        this.spacePercentList = list;
        this.invalidate();
    }

    public void setSpaceValueList(List<Float> list) {
        this.spaceValueList = list;
        this.invalidate();
    }

    public SegmentSpacePercentView(Context context, AttributeSet attr) {
        super(context, attr);
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.SpaceProgressBar);
        if (typedArray != null) {
            // Falls back to the magic_control_normal color when the attribute is absent.
            this.progressBackground = typedArray.getColor(R.styleable.SpaceProgressBar_progressBackground, context.getColor(R.color.magic_control_normal));
        }

        typedArray.recycle();
    }

    public SegmentSpacePercentView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }
}
