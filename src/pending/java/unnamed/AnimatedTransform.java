/*
 * Holds the keyframe animations of a transform (anchor, position, scale, rotation, skew, skew
 * angle and three opacities) and turns their current values into one Android Matrix. The
 * constructor builds each animation from a spec field when that field is present. addAnimationsTo
 * and applyProgress then hand the animations to a layer and attach an update listener.
 * setValueCallback lets a caller override a property by key, creating a fixed-value animation when
 * none exists. getMatrix composes the full transform, while getMatrixAtProgress applies position,
 * scale and rotation scaled by a fraction, and both reuse the same matrix field.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;

public final class AnimatedTransform {

    /**
     * Reset and rebuilt on every getMatrix or getMatrixAtProgress call. Callers receive this same
     * object, so a reference they hold changes on the next call.
     */
    public final Matrix matrix = new Matrix();
    public BaseKeyframeAnimation anchorPoint;
    public BaseKeyframeAnimation scale;
    public BaseKeyframeAnimation endOpacity;
    public AnimatableValue skewAngle;
    public AnimatableValue skew;
    public BaseKeyframeAnimation rotation;
    /**
     * Taken from the spec's hidden flag. When it is set, getMatrix ignores the rotation animation
     * and turns along the position path instead.
     */
    public final boolean autoOrient;
    public BaseKeyframeAnimation startOpacity;
    public BaseKeyframeAnimation opacity;
    /**
     * Scratch matrices and the nine-entry value array for the skew step. They are always allocated
     * at construction, since a value callback can add skew later.
     */
    public final Matrix skewMatrixX;
    public final Matrix skewMatrixY;
    public final Matrix skewMatrixZ;
    public final float[] skewValues;

    public AnimatedTransform(ShapeContentSpec spec) {
        KeyframeList layerElement = spec.fill;
        // Each property is built from one spec field (the anchor from fill, position from
        // transform, scale from opacity, and so on) and stays null when that field is null.
        this.anchorPoint = layerElement == null ? null : layerElement.getAnimator();
        AnimationSource transformSource = spec.transform;
        this.position = transformSource == null ? null : transformSource.getAnimator();
        FieldReader opacitySource = spec.opacity;
        this.scale = opacitySource == null ? null : opacitySource.createAnimation();
        ListSupplier strokeSource = spec.stroke;
        this.rotation = strokeSource == null ? null : strokeSource.createAnimation();
        ListSupplier trimEndSource = spec.trimEnd;
        this.skew = trimEndSource == null ? null : trimEndSource.createAnimation();
        this.autoOrient = spec.hidden;
        if (this.skew != null) {
            this.skewMatrixX = new Matrix();
            this.skewMatrixY = new Matrix();
            this.skewMatrixZ = new Matrix();
            this.skewValues = new float[9];
        } else {
            this.skewMatrixX = new Matrix();
            this.skewMatrixY = new Matrix();
            this.skewMatrixZ = new Matrix();
            this.skewValues = new float[9];
        }
        ListSupplier trimOffsetSource = spec.trimOffset;
        this.skewAngle = trimOffsetSource == null ? null : trimOffsetSource.createAnimation();
        FieldReader strokeWidthSource = spec.strokeWidth;
        if (strokeWidthSource != null) {
            // Without a strokeWidth source, opacity is never assigned and keeps its default null.
            this.opacity = strokeWidthSource.createAnimation();
        }
        ListSupplier dashesSource = spec.dashes;
        if (dashesSource != null) {
            this.startOpacity = dashesSource.createAnimation();
        } else {
            this.startOpacity = null;
        }
        ListSupplier trimStartSource = spec.trimStart;
        if (trimStartSource != null) {
            this.endOpacity = trimStartSource.createAnimation();
        } else {
            this.endOpacity = null;
        }
    }

    public BaseKeyframeAnimation position;

    /**
     * Passes all nine animations, nulls included, in a fixed order starting with the three
     * opacities.
     */
    public final void addAnimationsTo(AnimationOwner layer) {
        layer.addAnimation(this.opacity);
        layer.addAnimation(this.startOpacity);
        layer.addAnimation(this.endOpacity);
        layer.addAnimation(this.anchorPoint);
        layer.addAnimation(this.position);
        layer.addAnimation(this.scale);
        layer.addAnimation(this.rotation);
        layer.addAnimation(this.skew);
        layer.addAnimation(this.skewAngle);
    }

    /**
     * Registers the listener only on animations that exist now. One created later by
     * setValueCallback gets no listener unless this is called again.
     */
    public final void applyProgress(KeyPathElement2 listener) {
        BaseKeyframeAnimation opacityAnimation = this.opacity;
        if (opacityAnimation != null) {
            opacityAnimation.addUpdateListener(listener);
        }
        BaseKeyframeAnimation startOpacityAnimation = this.startOpacity;
        if (startOpacityAnimation != null) {
            startOpacityAnimation.addUpdateListener(listener);
        }
        BaseKeyframeAnimation endOpacityAnimation = this.endOpacity;
        if (endOpacityAnimation != null) {
            endOpacityAnimation.addUpdateListener(listener);
        }
        BaseKeyframeAnimation anchorAnimation = this.anchorPoint;
        if (anchorAnimation != null) {
            anchorAnimation.addUpdateListener(listener);
        }
        BaseKeyframeAnimation positionAnimation = this.position;
        if (positionAnimation != null) {
            positionAnimation.addUpdateListener(listener);
        }
        BaseKeyframeAnimation scaleAnimation = this.scale;
        if (scaleAnimation != null) {
            scaleAnimation.addUpdateListener(listener);
        }
        BaseKeyframeAnimation rotationAnimation = this.rotation;
        if (rotationAnimation != null) {
            rotationAnimation.addUpdateListener(listener);
        }
        AnimatableValue skewAnimation = this.skew;
        if (skewAnimation != null) {
            skewAnimation.addUpdateListener(listener);
        }
        AnimatableValue skewAngleAnimation = this.skewAngle;
        if (skewAngleAnimation != null) {
            skewAngleAnimation.addUpdateListener(listener);
        }
    }

    /**
     * Keys are matched by identity, not equals, so callers must pass the same DrawingDefaults
     * object. Returns true when the key is recognised and the callback stored.
     */
    public final boolean setValueCallback(LottieValueCallback callback, Object key) {
        Float hundred = Float.valueOf(100.0f);
        Float zero = Float.valueOf(0.0f);
        if (key == DrawingDefaults.startPoint) {
            BaseKeyframeAnimation anchorAnimation = this.anchorPoint;
            if (anchorAnimation == null) {
                // With no existing animation, a fixed-value animation is created around the
                // callback with a zero point, so an override can add a property the spec lacked.
                this.anchorPoint = new StaticAnimation(callback, new PointF());
                return true;
            }
            anchorAnimation.setValueCallback(callback);
            return true;
        } else if (key == DrawingDefaults.endPoint) {
            BaseKeyframeAnimation positionAnimation = this.position;
            if (positionAnimation == null) {
                this.position = new StaticAnimation(callback, new PointF());
                return true;
            }
            positionAnimation.setValueCallback(callback);
            return true;
        } else if (key == DrawingDefaults.largeFontSizeValue && (this.position instanceof SplitDimensionAnimation)) {
            ((SplitDimensionAnimation) this.position).xValueCallback = callback;
            return true;
        } else if (key == DrawingDefaults.mediumFontSizeValue && (this.position instanceof SplitDimensionAnimation)) {
            ((SplitDimensionAnimation) this.position).yValueCallback = callback;
            return true;
        } else if (key == DrawingDefaults.helperInstance) {
            BaseKeyframeAnimation scaleAnimation = this.scale;
            if (scaleAnimation == null) {
                // A new ResourceHelper serves as the initial scale value when no scale animation
                // exists.
                this.scale = new StaticAnimation(callback, new ResourceHelper());
                return true;
            }
            scaleAnimation.setValueCallback(callback);
            return true;
        } else if (key == DrawingDefaults.unitValue) {
            BaseKeyframeAnimation rotationAnimation = this.rotation;
            if (rotationAnimation == null) {
                this.rotation = new StaticAnimation(callback, zero);
                return true;
            }
            rotationAnimation.setValueCallback(callback);
            return true;
        } else {
            Integer num = 3;
            // The boxed 3 comes from Integer's small-value cache, so only a key autoboxed from 3,
            // not a separately constructed Integer, is identical to it.
            if (key == num) {
                BaseKeyframeAnimation opacityAnimation = this.opacity;
                if (opacityAnimation == null) {
                    // Opacity starts from the int 100, while the start and end opacities below
                    // start from the Float 100.
                    this.opacity = new StaticAnimation(callback, 100);
                    return true;
                }
                opacityAnimation.setValueCallback(callback);
                return true;
            } else if (key == DrawingDefaults.twelveValue) {
                BaseKeyframeAnimation startOpacityAnimation = this.startOpacity;
                if (startOpacityAnimation == null) {
                    this.startOpacity = new StaticAnimation(callback, hundred);
                    return true;
                }
                startOpacityAnimation.setValueCallback(callback);
                return true;
            } else if (key == DrawingDefaults.twelvePointOneValue) {
                BaseKeyframeAnimation endOpacityAnimation = this.endOpacity;
                if (endOpacityAnimation == null) {
                    this.endOpacity = new StaticAnimation(callback, hundred);
                    return true;
                }
                endOpacityAnimation.setValueCallback(callback);
                return true;
            } else if (key == DrawingDefaults.defaultMinValue) {
                if (this.skew == null) {
                    // A single zero keyframe gives getMatrix a start value to read, and the
                    // callback then supplies the real skew.
                    this.skew = new AnimatableValue(Collections.singletonList(new Keyframe(zero)));
                }
                this.skew.setValueCallback(callback);
                return true;
            } else if (key != DrawingDefaults.minBound) {
                return false;
            } else {
                if (this.skewAngle == null) {
                    this.skewAngle = new AnimatableValue(Collections.singletonList(new Keyframe(zero)));
                }
                this.skewAngle.setValueCallback(callback);
                return true;
            }
        }
    }

    /**
     * Each skew matrix sets only some of the nine entries, so the shared array is zeroed before
     * each one is built to drop the previous matrix's values.
     */
    public final void resetSkewValues() {
        for (int i = 0; i < 9; i++) {
            this.skewValues[i] = 0.0f;
        }
    }

    /**
     * Each step is pre-concatenated, so a point goes through them in reverse order: the anchor is
     * subtracted, then scale, skew and rotation apply, and finally the position translation.
     */
    public final Matrix getMatrix() {
        this.matrix.reset();
        BaseKeyframeAnimation positionAnimation = this.position;
        if (positionAnimation != null) {
            PointF value = (PointF) positionAnimation.getValue();
            if (value != null) {
                float translateX = value.x;
                // A zero offset is skipped, since translating by (0, 0) leaves the matrix
                // unchanged.
                if (!(translateX == 0.0f && value.y == 0.0f)) {
                    this.matrix.preTranslate(translateX, value.y);
                }
            }
        }
        if (this.autoOrient) {
            BaseKeyframeAnimation orientAnimation = this.position;
            if (orientAnimation != null) {
                // The heading is the angle from the current position to the one 0.0001 further
                // along the animation. For example, moving from (0, 0) to (1, 1) gives atan2(1,
                // 1), which is 45 degrees.
                float progress = orientAnimation.progress;
                PointF startValue = (PointF) orientAnimation.getValue();
                float startX = startValue.x;
                float startY = startValue.y;
                // Sample slightly ahead to get the direction of travel
                orientAnimation.setProgress(0.0001f + progress);
                PointF nextValue = (PointF) orientAnimation.getValue();
                // Progress is put back right after sampling so the animation is left where it was.
                orientAnimation.setProgress(progress);
                this.matrix.preRotate((float) Math.toDegrees(Math.atan2(nextValue.y - startY, nextValue.x - startX)));
            }
        } else {
            BaseKeyframeAnimation rotationAnimation = this.rotation;
            if (rotationAnimation != null) {
                // A fixed-value animation returns its value directly; otherwise the animation is
                // read as an AnimatableValue and its start value is used.
                float rotationValue = rotationAnimation instanceof StaticAnimation ? (Float) rotationAnimation.getValue() : ((AnimatableValue) rotationAnimation).getStartValue();
                if (rotationValue != 0.0f) {
                    this.matrix.preRotate(rotationValue);
                }
            }
        }
        AnimatableValue skewAnimation = this.skew;
        if (skewAnimation != null) {
            // Both use the angle 90 minus skewAngle, in degrees. With no skew angle, cos 0 and sin
            // 1 are the values for 90 degrees, the same as a skew angle of 0.
            float cos = this.skewAngle == null ? 0.0f : (float) Math.cos(Math.toRadians((double) (-this.skewAngle.getStartValue() + 90.0f)));
            AnimatableValue skewAngleAnimation = this.skewAngle;
            float sin = skewAngleAnimation == null ? 1.0f : (float) Math.sin(Math.toRadians((double) (-skewAngleAnimation.getStartValue() + 90.0f)));
            // A skew of 0 gives tan 0, which makes the shear, and so the whole skew step, the
            // identity.
            float tan = (float) Math.tan(Math.toRadians((double) skewAnimation.getStartValue()));
            resetSkewValues();
            float[] values = this.skewValues;
            // In Android's row-major 3x3 layout, entries 0 and 4 are the x and y scale and entries
            // 1 and 3 the skews, so this fills in a rotation by the computed angle.
            values[0] = cos;
            values[1] = sin;
            float negSin = -sin;
            values[3] = negSin;
            values[4] = cos;
            values[8] = 1.0f;
            this.skewMatrixX.setValues(values);
            resetSkewValues();
            this.skewValues[0] = 1.0f;
            // Entry 3 puts tan into the y row, shearing y by tan times x.
            this.skewValues[3] = tan;
            this.skewValues[4] = 1.0f;
            this.skewValues[8] = 1.0f;
            this.skewMatrixY.setValues(this.skewValues);
            resetSkewValues();
            float[] inverseValues = this.skewValues;
            // The signs of sin are swapped relative to the first matrix, which makes this its
            // inverse rotation.
            inverseValues[0] = cos;
            inverseValues[1] = negSin;
            inverseValues[3] = sin;
            inverseValues[4] = cos;
            inverseValues[8] = 1.0f;
            this.skewMatrixZ.setValues(inverseValues);
            // After both concatenations the skew step is inverse rotation times shear times
            // rotation: points are rotated, sheared along one axis, then rotated back.
            this.skewMatrixY.preConcat(this.skewMatrixX);
            this.skewMatrixZ.preConcat(this.skewMatrixY);
            this.matrix.preConcat(this.skewMatrixZ);
        }
        BaseKeyframeAnimation scaleAnimation = this.scale;
        if (scaleAnimation != null) {
            ResourceHelper scaleValue = (ResourceHelper) scaleAnimation.getValue();
            if (scaleValue != null) {
                float scaleX = scaleValue.scaleX;
                // A scale of (1, 1) is skipped, since it changes nothing.
                if (!(scaleX == 1.0f && scaleValue.scaleY == 1.0f)) {
                    this.matrix.preScale(scaleX, scaleValue.scaleY);
                }
            }
        }
        BaseKeyframeAnimation anchorAnimation = this.anchorPoint;
        if (anchorAnimation != null) {
            PointF anchorValue = (PointF) anchorAnimation.getValue();
            if (anchorValue != null) {
                float anchorX = anchorValue.x;
                if (!(anchorX == 0.0f && anchorValue.y == 0.0f)) {
                    // Subtracting the anchor makes scale, skew and rotation act about the anchor
                    // point before position moves the result.
                    this.matrix.preTranslate(-anchorX, -anchorValue.y);
                }
            }
        }
        return this.matrix;
    }

    /**
     * Returns a partial transform for the fraction amount and ignores skew and auto-orient. Unlike
     * getMatrix, it applies each present value without skipping identity values.
     */
    public final Matrix getMatrixAtProgress(float amount) {
        PointF positionValue;
        BaseKeyframeAnimation positionAnimation = this.position;
        PointF anchorValue = null;
        if (positionAnimation == null) {
            positionValue = null;
        } else {
            positionValue = (PointF) positionAnimation.getValue();
        }
        BaseKeyframeAnimation scaleAnimation = this.scale;
        ResourceHelper scaleValue = scaleAnimation == null ? null : (ResourceHelper) scaleAnimation.getValue();
        this.matrix.reset();
        if (positionValue != null) {
            this.matrix.preTranslate(positionValue.x * amount, positionValue.y * amount);
        }
        if (scaleValue != null) {
            double exponent = (double) amount;
            // Raising to a power scales multiplicatively: a scale of 4 at amount 0.5 gives 2, and
            // amount 0 gives 1 whatever the scale.
            this.matrix.preScale((float) Math.pow(scaleValue.scaleX, exponent), (float) Math.pow(scaleValue.scaleY, exponent));
        }
        BaseKeyframeAnimation rotationAnimation = this.rotation;
        if (rotationAnimation != null) {
            float rotationValue = (Float) rotationAnimation.getValue();
            BaseKeyframeAnimation anchorAnimation = this.anchorPoint;
            if (anchorAnimation != null) {
                anchorValue = (PointF) anchorAnimation.getValue();
            }
            // Rotation turns about the anchor point, or about (0, 0) when there is no anchor. For
            // example, 90 degrees at amount 0.5 rotates by 45.
            this.matrix.preRotate(rotationValue * amount, anchorValue == null ? 0.0f : anchorValue.x, anchorValue == null ? 0.0f : anchorValue.y);
        }
        return this.matrix;
    }
}
