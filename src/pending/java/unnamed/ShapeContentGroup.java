/*
 * Groups animated shape contents under an optional animated transform, and passes drawing, bounds,
 * path building, key-path lookup and value callbacks on to them. The first constructor builds the
 * children from model items and uses the first ShapeContentSpec item as the transform. The second
 * constructor stores the children, registers the transform's animations with the owner, and lets
 * ListIteratorAction children act on the list. draw, getBounds and getPath reuse the same matrix
 * field, and each one overwrites it before use. Children are walked from last to first when
 * drawing, measuring and building paths.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeContentGroup implements ShapeDrawer, PathProvider, KeyPathElement2, KeyPathElement {
    /**
     * Filled by getPathKeys on its first call and never rebuilt afterwards.
     */
    public ArrayList pathCache;
    /**
     * Paint for the offscreen layer. draw sets its alpha and decorator each time it isolates.
     */
    public final KgmacMac pointsPaint = new KgmacMac(11, false);
    public final RectF bounds = new RectF();
    /**
     * Opens the offscreen layer in draw and restores it after the children are drawn.
     */
    public final ContentsFilter contentsFilter = new ContentsFilter();
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    /**
     * Scratch rectangle that receives each child's bounds before they are merged.
     */
    public final RectF contentBounds = new RectF();
    public final String name;
    public final com.airbnb.lottie.b drawable;
    public final boolean hidden;
    public final ArrayList contents;
    /**
     * Stays null when the group has no ShapeContentSpec item.
     */
    public AnimatedTransform transform;

    public ShapeContentGroup(com.airbnb.lottie.b bVar, AnimationOwner animationOwner, ShapeGroupModel shapeGroupModel, AnimationContext animationContext) {
        this(bVar, animationOwner, shapeGroupModel.name, shapeGroupModel.hidden, createContents(bVar, animationOwner, shapeGroupModel.items, animationContext), findTransform(shapeGroupModel.items));
    }

    /**
     * Items whose createAnimation returns null are dropped. For example, 3 items with one null
     * give 2 contents.
     */
    private static ArrayList createContents(com.airbnb.lottie.b bVar, AnimationOwner animationOwner, List list, AnimationContext animationContext) {
        ArrayList arrayList = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            NamedListCallback createAnimation = ((AnimationFactory) list.get(i)).createAnimation(bVar, animationContext, animationOwner);
            if (createAnimation != null) {
                arrayList.add(createAnimation);
            }
        }
        return arrayList;
    }

    /**
     * Only the first ShapeContentSpec in list order is used. Returns null when there is none.
     */
    private static ShapeContentSpec findTransform(List list) {
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            if (obj instanceof ShapeContentSpec) {
                return (ShapeContentSpec) obj;
            }
        }
        return null;
    }

    public ShapeContentGroup(com.airbnb.lottie.b bVar, AnimationOwner animationOwner, String str, boolean z, ArrayList arrayList, ShapeContentSpec shapeContentSpec) {
        this.name = str;
        this.drawable = bVar;
        this.hidden = z;
        this.contents = arrayList;
        if (shapeContentSpec != null) {
            AnimatedTransform animatedTransform = new AnimatedTransform(shapeContentSpec);
            this.transform = animatedTransform;
            // Registers the transform's animations with the owner, then passes this group to
            // applyProgress.
            animatedTransform.addAnimationsTo(animationOwner);
            this.transform.applyProgress(this);
        }
        // Collects ListIteratorAction children while scanning from the end, so they are stored
        // reversed. The second loop walks backwards and so applies them in list order. For
        // example, [A, M1, B, M2] is stored as [M2, M1], and M1 runs before M2. Each action gets
        // an iterator positioned after the last element.
        ArrayList arrayList2 = new ArrayList();
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            NamedListCallback namedListCallback = (NamedListCallback) arrayList.get(size);
            if (namedListCallback instanceof ListIteratorAction) {
                arrayList2.add((ListIteratorAction) namedListCallback);
            }
        }
        for (int size2 = arrayList2.size() - 1; size2 >= 0; size2--) {
            ((ListIteratorAction) arrayList2.get(size2)).applyTo(arrayList.listIterator(arrayList.size()));
        }
    }

    @Override
    public final void invalidate() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void apply(List list, List list2) {
        // Walks the children from last to first. Each child receives the incoming list plus the
        // children after it, and a view of the children before it. For example, with [A, B, C], C
        // gets (list, [A, B]), B gets (list + C, [A]) and A gets (list + C + B, []).
        ArrayList arrayList = this.contents;
        ArrayList arrayList2 = new ArrayList(arrayList.size() + list.size());
        arrayList2.addAll(list);
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            NamedListCallback namedListCallback = (NamedListCallback) arrayList.get(size);
            namedListCallback.apply(arrayList2, arrayList.subList(0, size));
            arrayList2.add(namedListCallback);
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2) {
        String str = this.name;
        if (keyPath.matches(i, str) || "__container".equals(str)) {
            if (!"__container".equals(str)) {
                KeyPath keyPath3 = new KeyPath(keyPath2);
                keyPath3.keys.add(str);
                if (keyPath.fullyResolvesTo(i, str)) {
                    KeyPath keyPath4 = new KeyPath(keyPath3);
                    keyPath4.resolvedElement = this;
                    arrayList.add(keyPath4);
                }
                keyPath2 = keyPath3;
            }
            if (keyPath.propagatesTo(i, str)) {
                int incrementDepthBy = keyPath.incrementDepthBy(i, str) + i;
                int i2 = 0;
                while (true) {
                    ArrayList arrayList2 = this.contents;
                    if (i2 >= arrayList2.size()) {
                        return;
                    }
                    NamedListCallback namedListCallback = (NamedListCallback) arrayList2.get(i2);
                    if (namedListCallback instanceof KeyPathElement) {
                        ((KeyPathElement) namedListCallback).resolveKeyPath(keyPath, incrementDepthBy, arrayList, keyPath2);
                    }
                    i2++;
                }
            }
        }
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        // preConcat applies the group transform before the parent matrix, so child bounds are
        // measured in parent space.
        Matrix matrix2 = this.matrix;
        matrix2.set(matrix);
        AnimatedTransform animatedTransform = this.transform;
        if (animatedTransform != null) {
            matrix2.preConcat(animatedTransform.getMatrix());
        }
        RectF rectF2 = this.contentBounds;
        rectF2.set(0.0f, 0.0f, 0.0f, 0.0f);
        ArrayList arrayList = this.contents;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            NamedListCallback namedListCallback = (NamedListCallback) arrayList.get(size);
            if (namedListCallback instanceof ShapeDrawer) {
                ((ShapeDrawer) namedListCallback).getBounds(rectF2, matrix2, z);
                // rectF only grows by union and is never reset here, so the caller must pass it
                // already initialized.
                rectF.union(rectF2);
            }
        }
    }

    public final List getPathKeys() {
        // Keeps the PathProvider children in list order.
        if (this.pathCache == null) {
            this.pathCache = new ArrayList();
            int i = 0;
            while (true) {
                ArrayList arrayList = this.contents;
                if (i >= arrayList.size()) {
                    break;
                }
                NamedListCallback namedListCallback = (NamedListCallback) arrayList.get(i);
                if (namedListCallback instanceof PathProvider) {
                    this.pathCache.add((PathProvider) namedListCallback);
                }
                i++;
            }
        }
        return this.pathCache;
    }

    @Override
    public final void addValueCallback(LottieValueCallback callback, Object obj) {
        AnimatedTransform animatedTransform = this.transform;
        if (animatedTransform != null) {
            animatedTransform.setValueCallback(callback, obj);
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i, DrawingDecorator drawingDecorator) {
        int i2;
        if (this.hidden) {
            return;
        }
        Matrix matrix2 = this.matrix;
        matrix2.set(matrix);
        AnimatedTransform animatedTransform = this.transform;
        if (animatedTransform != null) {
            matrix2.preConcat(animatedTransform.getMatrix());
            BaseKeyframeAnimation baseKeyframeAnimation = animatedTransform.opacity;
            // Scales the incoming alpha by the opacity percent, using 100 when there is no opacity
            // animation. For example, opacity 50 and alpha 200 give about 100, and the int cast
            // truncates the result.
            i = (int) ((((baseKeyframeAnimation == null ? 100 : ((Integer) baseKeyframeAnimation.getValue()).intValue()) / 100.0f) * i) / 255.0f * 255.0f);
        }
        com.airbnb.lottie.b bVar = this.drawable;
        // Several drawing children with partial alpha or a color filter are drawn through one offscreen layer
        boolean isolated = (bVar.t && hasMultipleContents() && i != 255) || (drawingDecorator != null && bVar.u && hasMultipleContents());
        // When isolated, the children draw fully opaque and the layer paint applies the group
        // alpha once, so overlapping children do not show through each other.
        if (isolated) {
            i2 = 255;
        } else {
            i2 = i;
        }
        ContentsFilter contentsFilter = this.contentsFilter;
        if (isolated) {
            RectF rectF = this.bounds;
            rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
            getBounds(rectF, matrix, true);
            KgmacMac kgmacMac = this.pointsPaint;
            // The layer paint takes alpha i. It takes the decorator only when the decorator's
            // color alpha is above zero. The children then draw with no decorator.
            kgmacMac.lengthBits = i;
            if (drawingDecorator != null) {
                if (Color.alpha(drawingDecorator.color) > 0) {
                    kgmacMac.delegate = drawingDecorator;
                } else {
                    kgmacMac.delegate = null;
                }
                drawingDecorator = null;
            } else {
                kgmacMac.delegate = null;
            }
            canvas = contentsFilter.applyFilter(canvas, rectF, kgmacMac);
        } else if (drawingDecorator != null) {
            // When not isolated, a new decorator built from the caller's gets this group's alpha,
            // and the caller's object keeps its own alpha.
            drawingDecorator = new DrawingDecorator(drawingDecorator);
            drawingDecorator.setAlpha(i2);
        }
        ArrayList arrayList = this.contents;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            Object obj = arrayList.get(size);
            if (obj instanceof ShapeDrawer) {
                ((ShapeDrawer) obj).draw(canvas, matrix2, i2, drawingDecorator);
            }
        }
        // Restores the layer opened by applyFilter, so each opened layer is closed once the
        // children are drawn.
        if (isolated) {
            contentsFilter.restore();
        }
    }

    @Override
    public final Path getPath() {
        // Unlike draw and getBounds, the path uses only the group transform and no parent matrix.
        Matrix matrix = this.matrix;
        matrix.reset();
        AnimatedTransform animatedTransform = this.transform;
        if (animatedTransform != null) {
            matrix.set(animatedTransform.getMatrix());
        }
        Path path = this.path;
        path.reset();
        if (this.hidden) {
            // A hidden group returns the reset, empty path. The same Path object is returned on
            // every call, so a later call clears what an earlier caller holds.
            return path;
        }
        ArrayList arrayList = this.contents;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            NamedListCallback namedListCallback = (NamedListCallback) arrayList.get(size);
            if (namedListCallback instanceof PathProvider) {
                path.addPath(((PathProvider) namedListCallback).getPath(), matrix);
            }
        }
        return path;
    }

    public final boolean hasMultipleContents() {
        // Counts ShapeDrawer children and returns as soon as there are two. For example, [drawer,
        // path-only, drawer] returns true at index 2.
        int i = 0;
        int i2 = 0;
        while (true) {
            ArrayList arrayList = this.contents;
            if (i >= arrayList.size()) {
                return false;
            }
            if ((arrayList.get(i) instanceof ShapeDrawer) && (i2 = i2 + 1) >= 2) {
                return true;
            }
            i++;
        }
    }

    @Override
    public final String getName() {
        throw null;
    }
}
