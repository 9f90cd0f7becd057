/*
 * Draws a set of shapes several times for Lottie, giving each copy its own transform and an
 * opacity interpolated between a start and an end value. The constructor turns the copies, offset
 * and transform data into animations registered with the owner. Each change reaches
 * onValueChanged, which invalidates the drawable. absorbContent must run before any other use: it
 * pulls the contents that precede this one out of the shared list into a ShapeContentGroup. draw,
 * getPath, getBounds and setContents all delegate to that group.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class RepeaterContent implements ShapeDrawer, PathProvider, ListIteratorAction, KeyPathElement2, ContentGroup {
    public final Matrix matrix;
    public final Path path;
    public final LottieDrawable lottieDrawable;
    public final AnimationOwner animationOwner;
    public final String name;
    public final boolean isReversed;
    public final AnimatableValue copies;
    public final AnimatableValue offset;
    public final AnimatedTransform transform;
    /**
     * Stays null until absorbContent runs; the delegating methods assume it is set.
     */
    public ShapeContentGroup contents;

    public RepeaterContent(final LottieDrawable lottieDrawable, final AnimationOwner animationOwner, final RepeaterContentData repeaterContentData) {
        this.matrix = new Matrix();
        this.path = new Path();
        this.lottieDrawable = lottieDrawable;
        this.animationOwner = animationOwner;
        this.name = (String)repeaterContentData.name;
        this.isReversed = repeaterContentData.reversed;
        this.copies = repeaterContentData.copies.createAnimation();
        animationOwner.addAnimation(this.copies);
        this.copies.addUpdateListener(this);
        this.offset = ((ListSupplier)repeaterContentData.offset).createAnimation();
        animationOwner.addAnimation(this.offset);
        this.offset.addUpdateListener(this);
        final ShapeContentSpec shapeContentSpec = (ShapeContentSpec)repeaterContentData.transform;
        // getClass throws NullPointerException here when the transform data is null, before any
        // transform is built.
        shapeContentSpec.getClass();
        this.transform = new AnimatedTransform(shapeContentSpec);
        this.transform.addAnimationsToLayer(animationOwner);
        this.transform.addListener(this);
    }

    @Override
    public final void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void setContents(final List list, final List list2) {
        this.contents.setContents(list, list2);
    }

    @Override
    public final void resolveKeyPath(final KeyPath keyPath, final int n, final ArrayList list, final KeyPath keyPath2) {
        PathGeometry.collectMatches(keyPath, n, list, keyPath2, this);
        // Besides this repeater, each child that is itself a ContentGroup is matched against the
        // key path.
        for (int i = 0; i < this.contents.contents.size(); ++i) {
            final NamedListCallback content = (NamedListCallback) this.contents.contents.get(i);
            if (content instanceof ContentGroup) {
                PathGeometry.collectMatches(keyPath, n, list, keyPath2, (ContentGroup)content);
            }
        }
    }

    @Override
    public final void getBounds(final RectF rectF, final Matrix matrix, final boolean b) {
        this.contents.getBounds(rectF, matrix, b);
    }

    @Override
    public final void absorbContent(final ListIterator listIterator) {
        if (this.contents != null) {
            return;
        }
        // Walks back to this repeater; the items before it are the ones it repeats.
        while (listIterator.hasPrevious() && listIterator.previous() != this) {}
        final ArrayList list = new ArrayList();
        // Each collected item is removed from the caller's list so it is not drawn again on its
        // own. Example: [A, B, R] collects B then A and leaves [R]. Items after R stay.
        while (listIterator.hasPrevious()) {
            list.add(listIterator.previous());
            listIterator.remove();
        }
        // The items were gathered backwards, so reversing restores their original order, [A, B].
        Collections.reverse(list);
        this.contents = new ShapeContentGroup(this.lottieDrawable, this.animationOwner, "Repeater", this.isReversed, list, null);
    }

    @Override
    public final void addValueCallback(final LottieValueCallback callback, final Object o) {
        // The transform gets the first chance at the property; copies and offset are matched by
        // identity only when it declines.
        if (this.transform.applyValueCallback(callback, o)) {
            return;
        }
        if (o == DrawingDefaults.REPEATER_COPIES) {
            this.copies.setValueCallback(callback);
        }
        else if (o == DrawingDefaults.REPEATER_OFFSET) {
            this.offset.setValueCallback(callback);
        }
    }

    @Override
    public final void draw(final Canvas canvas, final Matrix matrix, final int i, final DrawingDecorator decorator) {
        final float floatValue = (float)this.copies.getValue();
        final float floatValue2 = (float)this.offset.getValue();
        final AnimatedTransform transform = this.transform;
        final float n = (Float) transform.startOpacity.getValue() / 100.0f;
        final float n2 = (Float) transform.endOpacity.getValue() / 100.0f;
        // Copies are drawn from the highest index down to 0, so copy 0 is drawn last. A copies
        // value of 3.7 truncates to indices 2, 1 and 0.
        int i2 = (int)floatValue - 1;
        while (i2 >= 0) {
            this.matrix.set(matrix);
            this.matrix.preConcat(this.transform.getMatrixForRepeater(i2 + floatValue2));
            // The fraction is index divided by copies and never reaches 1. Example: copies = 4
            // gives 0.75, 0.5, 0.25 and 0 for indices 3 down to 0.
            final float lerp = PathGeometry.lerp(n, n2, i2 / floatValue);
            // The interpolated opacity scales the incoming alpha; for example, 0.5 with alpha 255
            // draws a copy at 127.
            final int n3 = (int)(lerp * i);
            this.contents.draw(canvas, this.matrix, n3, decorator);
            --i2;
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Path getPath() {
        final Path path = this.contents.getPath();
        // The shared path is reset because it is reused on every call.
        this.path.reset();
        final float floatValue = (float)this.copies.getValue();
        final float floatValue2 = (float)this.offset.getValue();
        for (int i = (int)floatValue - 1; i >= 0; --i) {
            // Unlike draw, no parent matrix is applied, so the path holds each copy in local
            // coordinates.
            final Matrix repeaterMatrix = this.transform.getMatrixForRepeater(i + floatValue2);
            this.matrix.set(repeaterMatrix);
            this.path.addPath(path, this.matrix);
        }
        return this.path;
    }
}
