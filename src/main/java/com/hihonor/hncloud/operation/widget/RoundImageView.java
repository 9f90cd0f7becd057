/*
 * Draws an image clipped to a rounded rectangle whose four corners can each have their own radius.
 * The constructor reads the radii from styled attributes, defaulting to the list-card corner
 * dimension. onLayout records the view's size, and onDraw uses that size to build the clip path
 * before the image is drawn.
 */
package com.hihonor.hncloud.operation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.hihonor.hncloud.operation.R;

public class RoundImageView extends AppCompatImageView {
    /**
     * Uniform radius applied to every corner whose own attribute resolves to the default
     * dimension.
     */
    public final int radius;
    public int leftTopRadius;
    public int rightTopRadius;
    public int leftBottomRadius;
    public int rightBottomRadius;

    /**
     * Cached from onLayout and zero before the first layout, which makes onDraw skip clipping.
     */
    public float viewWidth;
    public float viewHeight;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.magic_corner_radius_listcard);
        // Try-with-resources closes the TypedArray after reading, so it is released even if a
        // lookup throws.
        try (TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Round_Angle_Image_View)) {
            radius = typedArray.getDimensionPixelOffset(R.styleable.Round_Angle_Image_View_radius,
                    cornerRadius);
            leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Round_Angle_Image_View_left_top_radius,
                    cornerRadius);
            rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.Round_Angle_Image_View_right_top_radius,
                    cornerRadius);
            leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.Round_Angle_Image_View_left_bottom_radius,
                    cornerRadius);
            rightBottomRadius = typedArray.getDimensionPixelOffset(
                    R.styleable.Round_Angle_Image_View_right_bottom_radius, cornerRadius);
            // 未单独设置的角使用统一的radius
            if (leftTopRadius == cornerRadius) {
                leftTopRadius = radius;
            }
            if (rightTopRadius == cornerRadius) {
                rightTopRadius = radius;
            }
            if (leftBottomRadius == cornerRadius) {
                leftBottomRadius = radius;
            }
            if (rightBottomRadius == cornerRadius) {
                rightBottomRadius = radius;
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Clipping applies only when both sides exceed 12px; smaller views are drawn unclipped.
        if (viewWidth > 2 * 6 && viewHeight > 2 * 6) {
            Path path = new Path();
            // 顺序为左上、右上、右下、左下
            float[] radii = new float[] {
                leftTopRadius, leftTopRadius, rightTopRadius,
                rightTopRadius, rightBottomRadius, rightBottomRadius,
                leftBottomRadius, leftBottomRadius
            };
            path.addRoundRect(new RectF(0, 0, viewWidth, viewHeight), radii, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
    }
}
